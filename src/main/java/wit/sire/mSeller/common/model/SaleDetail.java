/*
 * Plain holder for one sale: transaction id, unit value, product classification and name, sale
 * date, error code and MSISDN, filled by the constructor and changeable through setters.
 */
package wit.sire.mSeller.common.model;

import java.util.Date;

public class SaleDetail {
	private Long transactionId;
	private Double valueUnits;
	private String productType;
	private String productSubType;
	private String productName;
	/**
	 * The Date object is stored and returned by reference, so a caller that changes it after
	 * construction or after getSaleDate also changes this record.
	 */
	private Date saleDate;
	private Integer saleErrorCode;
	private String msisdn;

	
	/**
	 * Assigns every argument unchanged with no checks; the errorCode argument becomes
	 * saleErrorCode, and any boxed argument may be null, which its getter then returns as is.
	 */
	public SaleDetail(Long transationId, Double valueUnits, String productType,
			String productSubType, String productName, Date saleDate,
			Integer errorCode, String msisdn) {
		
		this.transactionId=transationId;;
		this.valueUnits=valueUnits;
		this.productType=productType;
		this.productSubType=productSubType;
		this.productName=productName;
		this.saleDate=saleDate;
		this.saleErrorCode=errorCode;
		this.msisdn=msisdn;

	}

	
	public String getMsisdn() {
		return msisdn;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductSubType() {
		return productSubType;
	}

	public String getProductType() {
		return productType;
	}

	public Date getSaleDate() {
		return saleDate;
	}

	public Integer getSaleErrorCode() {
		return saleErrorCode;
	}
	
	public Long getTransactionId() {
		return transactionId;
	}
	
	public Double getValueUnits() {
		return valueUnits;
	}
		
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public void setProductSubType(String productSubType) {
		this.productSubType = productSubType;
	}
	
	public void setProductType(String productType) {
		this.productType = productType;
	}
	
	public void setSaleDate(Date saleDate) {
		this.saleDate = saleDate;
	}
	
	public void setSaleErrorCode(Integer saleErrorCode) {
		this.saleErrorCode = saleErrorCode;
	}
	
	public void setTransactionId(Long transactionId) {
		this.transactionId = transactionId;
	}
	
	public void setValueUnits(Double valueUnits) {
		this.valueUnits = valueUnits;
	}
	
}
