package wit.sire.mSeller.common.protocol.response;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import wit.sire.mSeller.common.model.Product;

/**
 * The product catalog at a given version. The wire comment describes refill and voucher products
 * as lists, but here each kind is held as a map from a String key to a list of products.
 */
public class GetProductCatalogResponse extends SmsResponse {

	/*
	int responseStatus
	long requestID
	long timeStamp
	int version
	int scsp flags
	long Product Catalog Version
	list<REFILL PRODUCT> Refill Product List
	list<VOUCHER PRODUCT> Voucher Product List
	REFILL PRODUCT
	long Product Id
	string Product Name
	string Product Sub Type?
	VOUCHER PRODUCT
	long Product Id
	string Product Name
	string Product Sub Type?
	long Variable Amount Difference
	
	*/
	private Long currentVersion;
	/**
	 * LinkedHashMap keeps keys in insertion order, so iteration shows groups in the order the
	 * builder added them. A plain HashMap would lose that order.
	 */
	private LinkedHashMap<String, LinkedList<Product>> refillProducts;
	private LinkedHashMap<String, LinkedList<Product>> voucherProducts;

	/**
	 * Instantiates a new gets the product catalog response.
	 *
	 * @param responseStatus the response status
	 * @param requestID the request id
	 * @param timeStamp the time stamp
	 * @param version the version
	 * @param scspFlags the scsp flags
	 * @param ProductCatalogVersion the product catalog version
	 * @param RefillProductList the refill product list
	 * @param VoucherProductList the voucher product list
	 */
	public GetProductCatalogResponse(Integer responseStatus, Long requestID, Long timeStamp, Integer version, Integer scspFlags, 
			Long ProductCatalogVersion, LinkedHashMap<String, LinkedList<Product>> RefillProductList, LinkedHashMap<String, LinkedList<Product>> VoucherProductList
			) {
		// Both maps are stored by reference, not copied. Either may be null, and callers must
		// allow for that.
		super(responseStatus, requestID, timeStamp, version, scspFlags);
		this.currentVersion = ProductCatalogVersion;
		this.refillProducts = RefillProductList;
		this.voucherProducts = VoucherProductList;
	}
	
	/**
	 * Gets the current version.
	 *
	 * @return the current version
	 */
	public Long getCurrentVersion() {
		return currentVersion;
	}
	
	/**
	 * Gets the refill products.
	 *
	 * @return the refill products
	 */
	public LinkedHashMap<String, LinkedList<Product>> getRefillProducts() {
		// Returns the live map, so changes made through it alter this response.
		return refillProducts;
	}
	
	/**
	 * Gets the voucher products.
	 *
	 * @return the voucher products
	 */
	public LinkedHashMap<String, LinkedList<Product>> getVoucherProducts() {
		return voucherProducts;
	}

	/**
	 * Sets the current version.
	 *
	 * @param currentVersion the new current version
	 */
	public void setCurrentVersion(Long currentVersion) {
		this.currentVersion = currentVersion;
	}

	
	/**
	 * Sets the refill products.
	 *
	 * @param refillProducts the refillProducts to set
	 */
	public void setRefillProducts(LinkedHashMap<String, LinkedList<Product>> refillProducts) {
		this.refillProducts = refillProducts;
	}

	/**
	 * Sets the voucher products.
	 *
	 * @param voucherProducts the voucherProducts to set
	 */
	public void setVoucherProducts(LinkedHashMap<String, LinkedList<Product>> voucherProducts) {
		this.voucherProducts = voucherProducts;
	}





}
