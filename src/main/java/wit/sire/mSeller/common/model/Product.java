/*
 * Models a sellable product read from JSON, with its type, subtype, price bounds and favourite
 * settings, and checks whether a requested sale amount is allowed. Two products are equal when id,
 * case-insensitive name, units and currency amounts all match, and hashCode folds the name's case
 * the same way so the two stay consistent. compareTo, by contrast, orders by currency amount
 * alone. setType and setSubType copy the id and name from the nested objects into the flat fields,
 * and validateRateAKZ depends on MULTIPLE_VALUE, which is read once from application settings when
 * the class loads.
 */
package wit.sire.mSeller.common.model;

import app.util.AppSettings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Jackson skips unknown JSON properties during deserialization instead of failing it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Product implements Serializable, Comparable<Product> {

	private static final long serialVersionUID = 7135795389133531932L;

	/**
	 * Set once by the static block below and shared by all products.
	 */
	private static final int MULTIPLE_VALUE;

	private ConfigType confType;

	private Boolean deleted;
	private Boolean enabledProduct;
	private Long maxCurrency;

	private Long minCurrency;

	private Long refillType;

	private String sapReference;

	private String serverProfileId;

	private ProductSubType subType;

	private Long subTypeId;

	private ProductType type;

	private Long typeId;
	private Long version;
	private String name;
	private Long productId;
	private Double amountUnits;
	private Double amountCurrency;
	private Boolean isFreeProduct;
	private Boolean favorites;
	private String favoriteName;
	private String typeName;
	private String subTypeName;

	// Multiple that free-value amounts must respect; defaults to 1 when the setting is missing or invalid
	static {
		int multiple = 1;
		String property = AppSettings.properties.getProperty("rate.multipleof");
		try {
			// A missing property gives null, which parseInt rejects with NumberFormatException,
			// and the empty catch then keeps the default of 1. With "50", every free amount must
			// be divisible by 50.
			multiple = Integer.parseInt(property);
		} catch (Exception e) {
		}
		MULTIPLE_VALUE = multiple;
	}

	
	public Product() {
		
	}


	/**
	 * Only the nine listed fields are set; the type and subtype objects, price bounds,
	 * enabledProduct, deleted and version stay null.
	 */
	public Product(String name, Long productId, Double amountUnits,
			Double amountCurrency, Boolean isFreeProduct, Boolean favorites, String favoriteName,
			String typeName, String subTypeName) {
		super();
		
		this.name = name;
		this.productId = productId;
		this.amountUnits = amountUnits;
		this.amountCurrency = amountCurrency;
		this.isFreeProduct = isFreeProduct;
		this.favorites = favorites;
		this.favoriteName = favoriteName;
		this.typeName = typeName;
		this.subTypeName = subTypeName;
	}

	@Override
	public int compareTo(Product o) {
		// Orders by amountCurrency ascending, so two products with the same price compare as 0
		// even when equals is false. A null amountCurrency on either side throws
		// NullPointerException.
		return getAmountCurrency().compareTo(o.getAmountCurrency());
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == null || (obj instanceof Product == false)) {
			return false;

		} else {
			if (obj == this)
				return true;

			// All four compared fields are dereferenced or unboxed, so a null productId, name,
			// amountUnits or amountCurrency on either product throws NullPointerException.
			Product tmp = (Product) obj;
			boolean eqId = (tmp.getProductId().longValue() == productId
					.longValue());
			boolean eqName = (tmp.getName().compareToIgnoreCase(getName()) == 0);
			boolean eqAmUnits = (tmp.getAmountUnits().compareTo(getAmountUnits()) == 0);
			boolean eqAmCurrency = (tmp.getAmountCurrency()
					.compareTo(getAmountCurrency()) == 0);
			return (eqId && eqName && eqAmUnits && eqAmCurrency);
		}

	}

	@Override
	public int hashCode() {
		// Starts from the id and folds each name character through upper case and then lower case,
		// as compareToIgnoreCase does, so names that differ only in case hash alike. For example,
		// id 7 and name "A" give 31*7+97 = 314 before the amounts are mixed in.
		int result = (productId == null) ? 0 : productId.hashCode();
		if (name != null) {
			for (int i = 0; i < name.length(); i++) {
				result = 31 * result
						+ Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
			}
		}
		result = 31 * result + ((amountUnits == null) ? 0 : amountUnits.hashCode());
		result = 31 * result + ((amountCurrency == null) ? 0 : amountCurrency.hashCode());
		return result;
	}

	/**
	 * @return the amountCurrency
	 */
	public Double getAmountCurrency() {
		return amountCurrency;
	}

	/**
	 * @return the amountUnits
	 */
	public Double getAmountUnits() {
		return amountUnits;
	}

	/**
	 * @return the confType
	 */
	public ConfigType getConfType() {
		return confType;
	}

	/**
	 * @return the deleted
	 */
	public Boolean getDeleted() {
		return deleted;
	}

	public Boolean getEnabledProduct() {
		return enabledProduct;
	}

	/**
	 * @return the favoriteName
	 */
	public String getFavoriteName() {
		return favoriteName;
	}

	/**
	 * @return the favorites
	 */
	public Boolean getFavorites() {
		return favorites;
	}

	/**
	 * @return the isFreeProduct
	 */
	public Boolean getIsFreeProduct() {
		return isFreeProduct;
	}

	public Long getMaxCurrency() {
		return maxCurrency;
	}

	public Long getMinCurrency() {
		return minCurrency;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the productId
	 */
	public Long getProductId() {
		return productId;
	}

	public Long getRefillType() {
		return refillType;
	}

	public final String getSapReference() {
		return sapReference;
	}

	public String getServerProfileId() {
		return serverProfileId;
	}

	public ProductSubType getSubType() {
		return subType;
	}

	public Long getSubTypeId() {
		return subTypeId;
	}

	/**
	 * @return the subtypeName
	 */
	public String getSubTypeName() {
		return subTypeName;
	}

	public ProductType getType() {
		return type;
	}

	public Long getTypeId() {
		return typeId;
	}

	/**
	 * @return the typeName
	 */
	public String getTypeName() {
		return typeName;
	}

	public Long getVersion() {
		return version;
	}

	/**
	 * @param amountCurrency
	 *            the amountCurrency to set
	 */
	public void setAmountCurrency(Double amountCurrency) {
		this.amountCurrency = amountCurrency;
	}

	/**
	 * @param amountUnits
	 *            the amountUnits to set
	 */
	public void setAmountUnits(Double amountUnits) {
		this.amountUnits = amountUnits;
	}

	/**
	 * @param confType
	 *            the confType to set
	 */
	public void setConfType(ConfigType confType) {
		this.confType = confType;
	}

	/**
	 * @param deleted
	 *            the deleted to set
	 */
	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public void setEnabledProduct(Boolean enabled_product) {
		this.enabledProduct = enabled_product;
	}

	public void setFavoriteName(String favoriteName) {
		this.favoriteName = favoriteName;
	}

	public void setFavorites(Boolean isProductFavorite) {
		this.favorites = isProductFavorite;
	}

	/**
	 * @param isFreeProduct
	 *            the isFreeProduct to set
	 */
	public void setIsFreeProduct(Boolean isFreeProduct) {
		this.isFreeProduct = isFreeProduct;
	}

	public void setMaxCurrency(Long maxCurrency) {
		this.maxCurrency = maxCurrency;
	}

	public void setMinCurrency(Long minCurrency) {
		this.minCurrency = minCurrency;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param prodId
	 *            the productId to set
	 */
	public void setProductId(Long prodId) {
		this.productId = prodId;
	}

	public void setRefillType(Long refillType) {
		this.refillType = refillType;
	}

	public final void setSapReference(String sapReference) {
		this.sapReference = sapReference;
	}

	public void setServerProfileId(String serverProfileId) {
		this.serverProfileId = serverProfileId;
	}

	public void setSubType(ProductSubType subType) {
		this.subType = subType;
		// A null subtype clears the object but leaves the earlier subTypeId and subTypeName in
		// place.
		if (subType != null) {
			this.subTypeId = subType.getProductSubTypeId();
			this.subTypeName = subType.getName();
		}
	}

	public void setSubTypeId(Long subTypeId) {
		this.subTypeId = subTypeId;
	}

	/**
	 * @param subtypeName
	 *            the subtypeName to set
	 */
	public void setSubTypeName(String subtypeName) {
		this.subTypeName = subtypeName;
	}

	public void setType(ProductType type) {
		this.type = type;
		// Copies the same way as setSubType: a null type leaves typeId and typeName unchanged.
		if (type != null) {
			this.typeId = type.getTypeId();
			this.typeName = type.getTypeName();
		}
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	/**
	 * @param typeName
	 *            the typeName to set
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

	@Override
	public String toString() {
		// A null enabledProduct prints as Disabled, and null type or subtype names print as the
		// text null.
		return (getTypeName() + " . " + getSubTypeName() + " . " + getName()
				+ ": " + getAmountUnits() + " units. " + ((getEnabledProduct() != null && 
		getEnabledProduct()) ? "Enabled" : "Disabled"));
	}

	public boolean validateRateAKZ(long amount) {
		// For free-value products, amountUnits acts as the inclusive minimum and amountCurrency as
		// the maximum, and the amount must be a multiple of MULTIPLE_VALUE. With 100, 5000 and 50,
		// an amount of 150 passes and 175 fails. Otherwise only the exact price passes, for
		// example 500 for 500.0. minCurrency and maxCurrency are not consulted, and a null
		// isFreeProduct throws NullPointerException on unboxing.
		if (isFreeProduct)
			return ((amount >= amountUnits.doubleValue()
					&& amount <= amountCurrency.doubleValue() && amount
					% MULTIPLE_VALUE == 0));
		else
			return (amount == amountCurrency.doubleValue());

	}

}
