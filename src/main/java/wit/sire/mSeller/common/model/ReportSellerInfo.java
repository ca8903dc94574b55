/*
 * Seller row for sales reports that adds sold quantity, sales value, units and an optional day
 * breakdown to SellerInfo, and orders rows by sales value.
 */
package wit.sire.mSeller.common.model;

public class ReportSellerInfo extends SellerInfo {
	
	

	private long quantitySold;
	private Double salesValue;
	private Double soldUnits;
	private ReportSaleDay day;
	
	
	public ReportSellerInfo (long sellerId,String description, long quantitySold, Double salesValue, Double soldUnits) {
		super(sellerId,description,"",0.0,0.0,0,false);
		
		this.quantitySold = quantitySold;
		this.salesValue = salesValue;
		this.soldUnits = soldUnits;
	}
	

	@Override
	public int compareTo(AbstractSellerInfo sellerInfo) {
		
		// Compares the argument's value to this one, so sorting puts larger values first, for
		// example 500.0 before 200.0; the argument must be a ReportSellerInfo with a non-null
		// salesValue.
		return ((ReportSellerInfo)sellerInfo).getSalesValue().compareTo(this.salesValue);
		
	}
	
	public ReportSaleDay getReportSaleDay() {
		
		return this.day;
	}
	
	public Double getSalesValue() {
		
		return salesValue;		
	}
	
	
	public long getSoldQuantity(){
		return this.quantitySold;
	}
	
	
	public double getSoldUnits() {
		return soldUnits;
	}
	

	public void setReportSaleDay(ReportSaleDay d) {
		this.day = d ;
	}

}
