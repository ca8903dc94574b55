package wit.sire.mSeller.common.model;

import app.seller.report.AppContext;

/**
 * The first level of classification of a product.
 */
public class ProductType {

	private Long typeId;
	private String typeName;

	public ProductType() {}

	public Long getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * The type name in the app's language: the string resource named by typeName, or typeName
	 * itself when there is none.
	 */
	public String getTypeNameInt() {
		return AppContext.instance.getStringByKey(typeName);
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
