/*
 * Sales report result grouped by product, carried over the SmsResponse path. Per-product data
 * arrives as eight arrays (types, subtypes, unit and currency values, counts, product names, unit
 * and currency totals). Overall figures arrive as six boxed scalars, split into variable-sales
 * totals and all-sales totals, each given as a count, a unit amount and a currency amount.
 * Everything is set once by the constructor and can then be replaced field by field; no value is
 * computed or checked here.
 */
package wit.sire.mSeller.common.protocol.response;

public class ReportAllSalesGroupedByProductResponse extends SmsResponse {
	
	/**
	 * The eight array fields are stored and returned by reference, not copied, so changing an
	 * element through a getter changes this response. Nothing here checks that the arrays have the
	 * same length, so any code that reads index i across them depends on the sender.
	 */
	private Long[] counts;
	private String[] productNames;
	private String[] subtypes;
	private Double[] totalCurrency;
	private Long totalSalesCount;
	private Double totalSalesCurrency;
	private Double totalSalesUnits;
	private Double[] totalUnits;
	private Long totalVariableSalesCount;
	private Double totalVariableSalesCurrency;
	private Double totalVariableSalesUnits;
	private String[] types;
	private Double[] valuesCurrency;
	private Double[] valuesUnits;

	/**
	 * Mind the argument order: the eight arrays come before the totals, and the three
	 * variable-sales totals come before the three all-sales totals, which is the reverse of the
	 * assignment order below. The parameter valueUnits fills valuesUnits.
	 */
	public ReportAllSalesGroupedByProductResponse(Integer resultCode, Long resultDetailsCode, Long conversationID,
			Integer externalNumber, Integer internalNumber, String[] types, String[] subtypes, Double[] valueUnits,
			Double[] valuesCurrency, Long[] counts, String[] productNames, Double[] totalUnits, Double[] totalCurrency,
			Long totalVariableSalesCount, Double totalVariableSalesUnits, Double totalVariableSalesCurrency, Long totalSalesCount,
			Double totalSalesUnits, Double totalSalesCurrency) {
		super(resultCode, resultDetailsCode, conversationID, externalNumber, internalNumber);
		this.types = types;
		this.subtypes = subtypes;
		this.valuesUnits = valueUnits;
		this.valuesCurrency = valuesCurrency;
		this.counts = counts;
		this.productNames = productNames;
		this.totalUnits = totalUnits;
		this.totalCurrency = totalCurrency;
		this.totalSalesCount = totalSalesCount;
		this.totalSalesUnits = totalSalesUnits;
		this.totalSalesCurrency = totalSalesCurrency;
		this.totalVariableSalesCount = totalVariableSalesCount;
		this.totalVariableSalesUnits = totalVariableSalesUnits;
		this.totalVariableSalesCurrency = totalVariableSalesCurrency;
	}

	public Long[] getCounts() {
		return counts;
	}

	public String[] getProductNames() {
		return productNames;
	}

	public String[] getSubtypes() {
		return subtypes;
	}

	public Double[] getTotalCurrency() {
		return totalCurrency;
	}

	public Long getTotalSalesCount() {
		return totalSalesCount;
	}

	public Double getTotalSalesCurrency() {
		return totalSalesCurrency;
	}

	public Double getTotalSalesUnits() {
		return totalSalesUnits;
	}

	public Double[] getTotalUnits() {
		return totalUnits;
	}
	
	
	public Long getTotalVariableSalesCount() {
		return totalVariableSalesCount;
	}

	public Double getTotalVariableSalesCurrency() {
		return totalVariableSalesCurrency;
	}

	public Double getTotalVariableSalesUnits() {
		return totalVariableSalesUnits;
	}

	public String[] getTypes() {
		return types;
	}

	public Double[] getValuesCurrency() {
		return valuesCurrency;
	}

	public Double[] getValuesUnits() {
		return valuesUnits;
	}

	public void setCounts(Long[] counts) {
		this.counts = counts;
	}

	public void setProductNames(String[] productNames) {
		this.productNames = productNames;
	}

	public void setSubtypes(String[] subTypes) {
		this.subtypes = subTypes;
	}

	public void setTotalCurrency(Double[] totalCurrency) {
		this.totalCurrency = totalCurrency;
	}

	public void setTotalSalesCount(Long totalSalesCount) {
		this.totalSalesCount = totalSalesCount;
	}

	public void setTotalSalesCurrency(Double totalSalesCurrency) {
		this.totalSalesCurrency = totalSalesCurrency;
	}

	public void setTotalSalesUnits(Double totalSalesUnits) {
		this.totalSalesUnits = totalSalesUnits;
	}
	
	/**
	 * Despite the parameter name totalItems, this replaces totalUnits.
	 */
	public void setTotalUnits(Double[] totalItems) {
		this.totalUnits = totalItems;
	}
	
	public void setTotalVariableSalesCount(Long totalVariableSalesCount) {
		this.totalVariableSalesCount = totalVariableSalesCount;
	}

	public void setTotalVariableSalesCurrency(Double totalVariableSalesCurrency) {
		this.totalVariableSalesCurrency = totalVariableSalesCurrency;
	}

	public void setTotalVariableSalesUnits(Double totalVariableSalesUnits) {
		this.totalVariableSalesUnits = totalVariableSalesUnits;
	}


	public void setTypes(String[] types) {
		this.types = types;
	}

	public void setValuesCurrency(Double[] valuesCurrency) {
		this.valuesCurrency = valuesCurrency;
	}

	/**
	 * Replaces the whole valuesUnits array; nothing is merged with the previous contents.
	 */
	public void setValuesUnits(Double[] values) {
		this.valuesUnits = values;
	}

	

}
