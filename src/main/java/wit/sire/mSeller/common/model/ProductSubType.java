package wit.sire.mSeller.common.model;

/**
 * Class identifies the sub type of each product, a sub type can have more than one product associated
 * Is the second level of classification of a product.
 *
 */
public class ProductSubType {

	private Long productSubTypeId;
	/**
	 *  name that identifying the sub type
	 */
	private String name;
	/**
	 * define the number of products that are contain in this sub type
	 */
	private Long productCount;
	
	/**
	 * Leaves every field null, including productCount.
	 */
	public ProductSubType() {}
	
	/**
	 * 
	 * @param productSubTypeId - identifier of product sub type to be set
	 * @param name - name to be set
	 */
	public ProductSubType(Long productSubTypeId, String name) {
		this.productSubTypeId = productSubTypeId;
		this.name = name;
		// A new sub type starts with a product count of zero.
		this.productCount = Long.valueOf("0");
	}
	/**
	 * 
	 * @return name that identifying the sub type
	 */
	public String getName() {
		return name;
	}
	/**
	 * 
	 * @return number of products that are contain in this sub type
	 */
	public Long getProductCount() {
		return productCount;
	}
	/**
	 * 
	 * @return identifier of product sub type
	 */
	public Long getProductSubTypeId() {
		return productSubTypeId;
	}
	/**
	 * 
	 * @param name - name to be set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 
	 * @param productCount - number of products that are contain in this sub type
	 */
	public void setProductCount(Long productCount) {
		this.productCount = productCount;
	}

	/**
	 * 
	 * @param productSubTypeId - identifier of product sub type to be set
	 */
	public void setProductSubTypeId(Long productSubTypeId) {
		this.productSubTypeId = productSubTypeId;
	}

}
