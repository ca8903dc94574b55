/*
 * Keeps one day's StockItem entries and answers per-subtype questions by scanning the whole list
 * on every call, so each result covers every item added so far. The day totals, sale count and
 * date strings are separate fields filled through setters and are never derived from the items.
 * Every item must carry a non-null subType, since each scan calls equalsIgnoreCase on it.
 */
package wit.sire.mSeller.common.model;

import app.model.item.StockItem;

import java.util.ArrayList;

/**
 * Holds one day's StockItem entries. Every per-code query below matches subType against code
 * ignoring case, and a null code matches nothing.
 */
public class ReportSaleDay{
	
	/**
	 * Day totals start at zero rather than null, so the getters give 0.0 and 0 before any setter
	 * runs.
	 */
	private Double dayTotalCurrency = 0.0 ;
	private Double dayTotalUtt = 0.0 ;
	private Long dayNumSales = 0L;
	private String startDate;
	private String endDate;
	private ArrayList<StockItem> items = new ArrayList<StockItem>();
	
	/**
	 * Returns a new list holding the matching items in insertion order, and an empty list when
	 * nothing matches.
	 */
	public ArrayList<StockItem> getProductsSubType( String code) {
		ArrayList<StockItem> subtypes = new ArrayList<StockItem>();
		for (StockItem item : items) {
			if(item.subType.equalsIgnoreCase(code)) subtypes.add(item);
		}
		
		return subtypes;
	}
	
	/**
	 * Sums totalCurrency over the matching items and returns 0.0 when nothing matches.
	 */
	public double productTotalAkz(String code) {
		Double total = 0.0;
		for (StockItem item : items) {
			if(item.subType.equalsIgnoreCase(code)) total+=item.totalCurrency;
		}
		return total;
	}
	
	/**
	 * Same scan as productTotalAkz but sums totalUnits; for example, items of 10.0 and 2.5 units
	 * under one code give 12.5.
	 */
	public double productTypeTotalUTT(String code) {
		Double total = 0.0;
		for (StockItem item : items) {
			if(item.subType.equalsIgnoreCase(code)) total+=item.totalUnits;
		}
		return total;
	}
	
	public long unitsSoldBySubtype(String code) {
		long total = 0;
		for (StockItem item : items) {
			// Each matching item's salesCount is added as its unit count.
			if(item.subType.equalsIgnoreCase(code)) total+=Integer.valueOf(item.salesCount);
		}
		return total;
	}

	public ReportSaleDay() {
		super();
	}
	
	public void add(StockItem item){
		items.add(item);
	}

	public Long getDayNumberOfSales() {
		return dayNumSales;
	}

	public Double getDayTotalCurrency() {
		return dayTotalCurrency;
	}

	public Double getDayTotalUtt() {		
		return dayTotalUtt;
	}
	
	public String getendDate() {
		return endDate;
	}

	public String getstartDate() {
		return startDate;
	}
	

	public void setDayNumberOfSales(Long dayNumberOfSales) {
		this.dayNumSales = dayNumberOfSales;
	}

	public void setDayTotalCurrency(Double dayTotalCurrency) {
		this.dayTotalCurrency = dayTotalCurrency;
	}

	public void setDayTotalUtt(Double dayTotalUtt) {
		this.dayTotalUtt = dayTotalUtt;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}	
}
