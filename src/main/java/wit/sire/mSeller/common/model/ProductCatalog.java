package wit.sire.mSeller.common.model;

import app.seller.report.AppContext;
import app.seller.core.util.DateFormats;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Class with a description about products that contains a value of refill and a value of voucher, this information have information about product id, value, sub type of product and type of product.
 *
 *
 */

public class ProductCatalog implements Serializable {
	private static String TAG = "ProductCatalog";
	/**
	 * attribute that have the serial versionUID of class 'ProductCatalog'
	 */
	private static final long serialVersionUID = -7243658064248844497L;
	/**
	 * contains the product string separator use for build the product catalog
	 */
	private final String CATALOG_ELEMENTS_SEPARATOR;
	/**
	 * contains the product string separator use for build the product catalog
	 */
	private final String PRODUCT_TYPE_SEPARATOR;
	/**
	 * contains the product string separator use for build the product type catalog
	 */
	private final String PRODUCT_ELEMENTS_SEPARATOR;
	/**
	 * contains the String identification for products of type voucher
	 */
	private final String VOUCHER_TYPE_PREFIX;
	/**
	 * contains the String identification for products of type RF
	 */
	private final String REFILL_TYPE_PREFIX;
	/**
	 * contains the minimum charge product of UTT
	 */
	private int minChargeUtt;
	/**
	 * contains the maximum charge product of UTT
	 */
	private int maxChargeUtt;
	/**
	 * contains the minimum charge product of AKZ
	 */
	private int minChargeAkz;
	/**
	 * contains the maximum charge product of AKZ
	 */
	private int maxChargeAkz;

	/**
	 * version of product's catalog
	 */
	private Long version;

	/**
	 * list of products that have refill
	 */
	private LinkedHashMap<String, LinkedList<Product>> refillProducts = new LinkedHashMap<String, LinkedList<Product>>();

	/**
	 * list of products that have voucher
	 */
	private LinkedHashMap<String, LinkedList<Product>> voucherProducts = new LinkedHashMap<String, LinkedList<Product>>();
	/**
	 * To create the catalog of product using the information provided
	 */
	public ProductCatalog() {
		// Separators and prefixes are read once here, from the same property keys Profiles uses,
		// and fall back to the defaults when a key is absent.
		Properties props = AppContext.instance.getConfig().properties;

		CATALOG_ELEMENTS_SEPARATOR = props.getProperty("param_separator", ";");
		PRODUCT_TYPE_SEPARATOR = props.getProperty("elements_separator", "'");
		PRODUCT_ELEMENTS_SEPARATOR = props.getProperty(
				"sub_elements_separator", "#");
		VOUCHER_TYPE_PREFIX = props.getProperty("voucher_product_type", "V");
		REFILL_TYPE_PREFIX = props.getProperty("refill_product_type", "CD");

		try {
			minChargeUtt = Integer.parseInt(props.getProperty("min_charge_utt",
					"50"));
			maxChargeUtt = Integer.parseInt(props.getProperty("max_charge_utt",
					"7500"));
			minChargeAkz = Integer.parseInt(props.getProperty("min_charge_akz",
					"360"));
			maxChargeAkz = Integer.parseInt(props.getProperty("max_charge_akz",
					"54000"));
		} catch (NumberFormatException e) {
			DateFormats.debug(TAG,
					"Error when parsing variable product limits", e);
			minChargeUtt = 50;
			maxChargeUtt = 7500;
			minChargeAkz = 360;
			maxChargeAkz = 54000;
		}
	}
	/**
	 * get a String with the list of products in the catalog in the next format:
	 * version;{refill prefix}'S1#N1#ID1#VR1#VA1#F1#NF#NP#N2#ID2#...'S2#...;{voucher prefix}'S3#...
	 * <p>
	 * S is the product sub type, N the name, ID the product id, VR the value
	 * in units, VA the value in currency and F whether the product is free.
	 * Numbers use the current locale, at most two fraction digits and '.' as
	 * grouping separator.
	 * <p>
	 * For a product to be considered as a favorite, the field NF must
	 * have the value 1. When it does not have the value 1, it is considered
	 * that the product is not a favorite.
	 * <p>
	 * The field NP will have the nick name of the product if and only
	 * if the field NF is equal to 1; otherwise it is empty.
	 *
	 * @return product repesentation in string
	 */
	public String toStringRepresentation() {
		Locale currentLocale = AppContext.locale;
		if (currentLocale == null) {
			currentLocale = Locale.getDefault();
		}
		// This formatter setup must stay identical to the one in updateFromStringRepresentation,
		// or parsed values will differ from written ones. With ',' as the locale decimal
		// separator, 1234.5 is written as "1.234,5".
		DecimalFormat dformat = (DecimalFormat) DecimalFormat
				.getInstance(currentLocale);
		dformat.setMaximumFractionDigits(2);
		dformat.setMinimumFractionDigits(0);
		dformat.setGroupingUsed(true);
		DecimalFormatSymbols symbols = dformat.getDecimalFormatSymbols();
		symbols.setGroupingSeparator('.');
		dformat.setDecimalFormatSymbols(symbols);

		StringBuilder res = new StringBuilder();
		// Without a version nothing is written and the result is an empty string.
		if (version != null) {
			res.append(version);
			res.append(CATALOG_ELEMENTS_SEPARATOR);
			// The type prefix is written even when the map is empty, so the output still has the
			// three parts the parser requires; an empty catalog of version 7 gives "7;CD;V" with
			// default settings.
			res.append(REFILL_TYPE_PREFIX);
			if (refillProducts != null && refillProducts.size() > 0) {
				for (String subtype : refillProducts.keySet()) {
					res.append(PRODUCT_TYPE_SEPARATOR);
					res.append(subtype);
					for (Product prod : refillProducts.get(subtype)) {
						res.append(PRODUCT_ELEMENTS_SEPARATOR);
						res.append(prod.getName());
						res.append(PRODUCT_ELEMENTS_SEPARATOR);
						res.append(prod.getProductId());
						res.append(PRODUCT_ELEMENTS_SEPARATOR);
						res.append(dformat.format(prod.getAmountUnits()));
						res.append(PRODUCT_ELEMENTS_SEPARATOR);
						res.append(dformat.format(prod.getAmountCurrency()));
						res.append(PRODUCT_ELEMENTS_SEPARATOR);
						res.append(prod.getIsFreeProduct() ? "1" : "0");
						res.append(PRODUCT_ELEMENTS_SEPARATOR);
						res.append(prod.getFavorites() ? "1" : "0");
						res.append(PRODUCT_ELEMENTS_SEPARATOR);
						// The nickname is written only for favorites; otherwise the field is left
						// empty so every product keeps the same field count.
						res.append(prod.getFavorites()
								&& prod.getFavoriteName() != null ? prod
								.getFavoriteName() : "");
					}
				}
			}
			res.append(CATALOG_ELEMENTS_SEPARATOR);
			res.append(VOUCHER_TYPE_PREFIX);
			if (voucherProducts != null && voucherProducts.size() > 0) {
				for (String subtype : voucherProducts.keySet()) {
					res.append(PRODUCT_TYPE_SEPARATOR);
					res.append(subtype);
					for (Product prod : voucherProducts.get(subtype)) {
						res.append(PRODUCT_ELEMENTS_SEPARATOR);
						res.append(prod.getName());
						res.append(PRODUCT_ELEMENTS_SEPARATOR);
						res.append(prod.getProductId());
						res.append(PRODUCT_ELEMENTS_SEPARATOR);
						res.append(dformat.format(prod.getAmountUnits()));
						res.append(PRODUCT_ELEMENTS_SEPARATOR);
						res.append(dformat.format(prod.getAmountCurrency()));
						res.append(PRODUCT_ELEMENTS_SEPARATOR);
						res.append(prod.getIsFreeProduct() ? "1" : "0");
						res.append(PRODUCT_ELEMENTS_SEPARATOR);
						res.append(prod.getFavorites() ? "1" : "0");
						res.append(PRODUCT_ELEMENTS_SEPARATOR);
						res.append(prod.getFavorites()
								&& prod.getFavoriteName() != null ? prod
								.getFavoriteName() : "");
					}
				}
			}
		}
		return res.toString();
	}
	/**
	 * Method to restore the information of products from a string representation 
	 * of all products
	 * @param stringProfiles string representation of the products
	 * @see #toStringRepresentation()
	 */
	public void updateFromStringRepresentation(String stringProfiles) {
		Locale currentLocale = AppContext.locale;
		if (currentLocale == null) {
			currentLocale = Locale.getDefault();
		}
		DecimalFormat dformat = (DecimalFormat) DecimalFormat
				.getInstance(currentLocale);
		dformat.setMaximumFractionDigits(2);
		dformat.setMinimumFractionDigits(0);
		dformat.setGroupingUsed(true);
		DecimalFormatSymbols symbols = dformat.getDecimalFormatSymbols();
		symbols.setGroupingSeparator('.');
		dformat.setDecimalFormatSymbols(symbols);

		// String.split treats the separator as a regular expression. The defaults ";", "'" and "#"
		// have no special meaning in one.
		String[] topLevelElements = stringProfiles.split(CATALOG_ELEMENTS_SEPARATOR);
		// With fewer than three parts the current version and maps are left unchanged.
		if (topLevelElements.length < 3) {
			DateFormats.error(TAG, "Faound invalid catalog info");
		} else {
			try {
				// The version is parsed before the maps are replaced, so an unparsable version
				// keeps the previous catalog.
				version = Long.parseLong(topLevelElements[0]);
			} catch (NumberFormatException e) {
				DateFormats.debug(TAG,
						"Could not parse the TEC catalog version", e);
				return;
			}

			refillProducts = new LinkedHashMap<String, LinkedList<Product>>();
			voucherProducts = new LinkedHashMap<String, LinkedList<Product>>();

			String[] refillProds = topLevelElements[1]
					.split(PRODUCT_TYPE_SEPARATOR);
			String[] voucherProds = topLevelElements[2]
					.split(PRODUCT_TYPE_SEPARATOR);

			// Element 0 is the type prefix, so subtypes start at index 1.
			for (int i = 1; i < refillProds.length; i++) {
				String[] details = refillProds[i]
						.split(PRODUCT_ELEMENTS_SEPARATOR);
				String subTypeName = details[0];
				LinkedList<Product> products = new LinkedList<Product>();
				// Fields are read in the order toStringRepresentation writes them: name, id,
				// units, currency, free flag, favorite flag, then an optional nickname.
				for (int index = 1; index < details.length - 1;) {
					String name = details[index++];

					// An unparsable id, units or currency value is logged and left null, and the
					// product is still added.
					Long id = null;
					try {
						id = Long.parseLong(details[index++]);
					} catch (NumberFormatException e) {
						DateFormats.debug(TAG,
								"Could not parse the product id", e);
					}

					Double units = null;
					try {
						units = dformat.parse(details[index++]).doubleValue();
					} catch (ParseException e) {
						DateFormats.debug(TAG,
								"Could not parse the product value units", e);
					}

					Double currency = null;
					try {
						currency = dformat.parse(details[index++])
								.doubleValue();
					} catch (ParseException e) {
						DateFormats
								.debug(TAG,
										"Could not parse the product value currency",
										e);
					}

					Boolean isFree = details[index++].equalsIgnoreCase("1");
					Boolean isFav = details[index++].equalsIgnoreCase("1");
					String favName = "";
					// The nickname is read only when it is present. String.split
					// drops trailing empty fields, so an empty trailing nickname leaves favName as
					// "".
					if (index < details.length) {
						favName = details[index++];
					}

					Product prod = new Product(name, id, units, currency,
							isFree, isFav, favName, REFILL_TYPE_PREFIX,
							subTypeName);
					products.add(prod);
				}
				// A repeated subtype keeps its first position in the map, and the products parsed
				// earlier for it go after the new ones.
				if (refillProducts.containsKey(subTypeName)) {
					products.addAll(refillProducts.get(subTypeName));
				}
				refillProducts.put(subTypeName, products);
			}

			for (int i = 1; i < voucherProds.length; i++) {
				String[] details = voucherProds[i]
						.split(PRODUCT_ELEMENTS_SEPARATOR);
				String subTypeName = details[0];
				LinkedList<Product> products = new LinkedList<Product>();
				for (int index = 1; index < details.length - 1;) {
					String name = details[index++];

					Long id = null;
					try {
						id = Long.parseLong(details[index++]);
					} catch (NumberFormatException e) {
						DateFormats.debug(TAG,
								"Could not parse the product id", e);
					}

					Double units = null;
					try {
						units = dformat.parse(details[index++]).doubleValue();
					} catch (ParseException e) {
						DateFormats.debug(TAG,
								"Could not parse the product value units", e);
					}

					Double currency = null;
					try {
						currency = dformat.parse(details[index++])
								.doubleValue();
					} catch (ParseException e) {
						DateFormats
								.debug(TAG,
										"Could not parse the product value currency",
										e);
					}

					Boolean isFree = details[index++].equalsIgnoreCase("1");
					Boolean isFav = details[index++].equalsIgnoreCase("1");
					String favName = "";
					if (index < details.length) {
						favName = details[index++];
					}

					Product prod = new Product(name, id, units, currency,
							isFree, isFav, favName, VOUCHER_TYPE_PREFIX,
							subTypeName);
					products.add(prod);
				}
				if (voucherProducts.containsKey(subTypeName)) {
					products.addAll(voucherProducts.get(subTypeName));
				}
				voucherProducts.put(subTypeName, products);
			}

		}
	}
	/**
	 * @param catalogVersion - TEC product catalog version
	 * @param refProdList - Map containing all Refill products, indexed by product sub type
	 * @param voucherProdList - Map containing all Voucher products, indexed
	 * by product sub type
	 */
	public ProductCatalog(Long catalogVersion,
			LinkedHashMap<String, LinkedList<Product>> refProdList,
			LinkedHashMap<String, LinkedList<Product>> voucherProdList) {
		// this() loads the separators and limits. The given maps are stored as they are, not
		// copied.
		this();
		this.version = catalogVersion;
		this.refillProducts = refProdList;
		this.voucherProducts = voucherProdList;
	}
	/**
	 * 
	 * @return list with all products on catalog, sorted by product id
	 */
	public List<Product> getAllProducts() {
		List<Product> result = new ArrayList<Product>();

		for (LinkedList<Product> prodList : this.refillProducts.values()) {
			result.addAll(prodList);
		}

		for (LinkedList<Product> prodList : this.voucherProducts.values()) {
			result.addAll(prodList);
		}
		
		//sort list
		Collections.sort(result, new Comparator<Product>(){
			@Override
			public int compare(Product p1, Product p2){
				return p1.getProductId().compareTo(p2.getProductId());
			}
		});

		return result;
	}
	/**
	 * 
	 * @param id - id to product we need to search
	 * @return  product corresponding id to the productId requested.Return null, if
 *         the id is not in the catalog.
	 */
	public Product getProductById(Long id) {
		Product result = null;

		// break leaves only the inner loop. If an id is repeated, the match in the last refill
		// subtype that has it wins, and vouchers are searched only when no refill product matches.
		for (String type : refillProducts.keySet()) {
			for (Product currProd : refillProducts.get(type)) {
				if (currProd.getProductId() == id.longValue()) {
					result = currProd;
					break;
				}
			}
		}

		if (result == null) {
			for (String type : voucherProducts.keySet()) {
				for (Product currProd : voucherProducts.get(type)) {
					if (currProd.getProductId() == id.longValue()) {
						result = currProd;
						break;
					}
				}
			}
		}

		return result;
	}
	/**
	 * 
	 * @return Map containing all Refill products, indexed by product sub type
	 * 
	 */
	public LinkedHashMap<String, LinkedList<Product>> getRefillProducts() {
		return refillProducts;
	}
	/**
	 * 
	 * @return identification for products of type RF
	 */
	public String getRefillTypePrefix() {
		return REFILL_TYPE_PREFIX;
	}
	/**
	 * 
	 * @return get the current version of product's catalog
	 */
	public Long getVersion() {
		return version;
	}
	/**
	 * 
	 * @return Map containing all Voucher products, indexed by product sub type
	 */
	public LinkedHashMap<String, LinkedList<Product>> getVoucherProducts() {
		return voucherProducts;
	}
	/**
	 * 
	 * @return identification for products of type voucher
	 */
	public String getVoucherTypePrefix() {
		return VOUCHER_TYPE_PREFIX;
	}
	/**
	 * 
	 * @param refillProducts - Map containing all Refill products, indexed by product
	 * sub type
	 */
	public void setRefillProducts(
			LinkedHashMap<String, LinkedList<Product>> refillProducts) {
		this.refillProducts = refillProducts;
	}
	/**
	 * 
	 * @param version - set current version of product's catalog
	 */
	public void setVersion(Long version) {
		this.version = version;
	}
	/**
	 * 
	 * @param voucherProducts - Map containing all Voucher products, indexed by product
	 * sub type
	 */
	public void setVoucherProducts(
			LinkedHashMap<String, LinkedList<Product>> voucherProducts) {
		this.voucherProducts = voucherProducts;
	}
	/**
	 * This method will validate the rate of UTT for recharge against the
	 * configured minimum and maximum UTT charge (both inclusive).
	 * @param rate for product's UTT
	 * @return boolean value indicating whether the product's UTT is valid or not.
	 */
	public boolean validateRateUTT(int rate) {
		// With the default limits 50 and 7500 are both accepted, while 49 and 7501 are rejected.
		return rate >= minChargeUtt && rate <= maxChargeUtt;
	}

}
