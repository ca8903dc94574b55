/*
 * Carries seller data for display: plafond amounts, plafond rule details, username and seller
 * type, on top of what AbstractSellerInfo keeps. The constructor fills the identity and plafond
 * amounts, and the rule fields are filled together only through setPlafondRule. Some getter names
 * differ from their fields: the reposition count and the reposition end date are read through
 * getPlafondRepositionCount and getPlafondRepositionLimit.
 */
package wit.sire.mSeller.common.model;

import java.util.Date;

public class SellerInfo extends AbstractSellerInfo {

	/**
	 * the seller's plafond;
	 */
	private Double plafond;
	/**
	 * The seller's consumed plafond;
	 */
	private Double consumedPlafond;
	/**
	 * The details of the plafond rule
	 */
	private Double plafondLimit;
	private String plafondLimitUnits;
	private Integer plafondValidity;
	private Integer plafondReposition;
	private Date plafondRepositionEndDate;
	private Integer plafondRuleDefinition;
	/**
	 * The seller's username
	 */
	private String sellerUsername;
	/**
	 * The seller type
	 */
	private Integer sellerType;

	public SellerInfo(Long id, String name, String sellerNumber, Double plafond,
			Double consumedPlafond, Integer sellerType, Boolean blackListStatus) {

		// The id, name and blacklist status go to the superclass.
		super(id, name, blackListStatus);

		this.plafond = plafond;
		this.consumedPlafond = consumedPlafond;
		// The sellerNumber argument becomes the username.
		this.sellerUsername = sellerNumber;
		this.sellerType = sellerType;
		// Assigns the inherited blackListStatus field directly as well as passing it to the
		// superclass constructor.
		this.blackListStatus = blackListStatus;
	}

	public Double getConsumedPlafond() {
		return consumedPlafond;
	}

	public Double getPlafond() {
		return plafond;
	}

	public Double getPlafondLimit() {
		return plafondLimit;
	}

	public String getPlafondLimitUnits() {
		return plafondLimitUnits;
	}

	public Integer getPlafondRepositionCount() {
		return plafondReposition;
	}

	public Date getPlafondRepositionLimit() {
		return plafondRepositionEndDate;
	}

	/**
	 * Unboxes to int, so this throws NullPointerException until setPlafondRule has stored a
	 * non-null definition.
	 */
	public int getPlafondRuleDefinition() {
		return plafondRuleDefinition;
	}

	public Integer getPlafondValidity() {
		return plafondValidity;
	}

	public Integer getSellerType() {
		return sellerType;
	}

	public String getSellerUserName() {
		return sellerUsername;
	}

	public void setConsumedPlafond(Double consumedPlafond) {
		this.consumedPlafond = consumedPlafond;
	}

	public void setPlafond(Double plafond) {
		this.plafond = plafond;
	}

	/**
	 * Sets all six rule fields at once. Any argument may be null and replaces the earlier value.
	 */
	public void setPlafondRule(Double plafondLimit, String plafondUnits, Integer plafondValidity,
			Integer plafondReposition, Date plafondRepositionEndDate, Integer plafondRuleDefinition) {

		this.plafondLimit = plafondLimit;
		this.plafondLimitUnits = plafondUnits;
		this.plafondValidity = plafondValidity;
		this.plafondReposition = plafondReposition;
		this.plafondRepositionEndDate = plafondRepositionEndDate;
		this.plafondRuleDefinition = plafondRuleDefinition;
	}

	public void setSellerType(Integer sellerType) {
		this.sellerType = sellerType;
	}

	public void setSellerUsername(String sellerUsername) {
		this.sellerUsername = sellerUsername;
	}
}
