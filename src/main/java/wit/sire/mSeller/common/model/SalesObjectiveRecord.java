/*
 * Holds one sales objective for a product and period: the target, the value reached and their
 * ratio as a percentage. The objectiveType decides which typed getter may be used, whether credit
 * units, currency or number of sales, and each is guarded by a check that throws
 * IllegalStateException on a mismatch. The percentage is computed once in the seven-argument
 * constructor and afterwards changes only through its own setter.
 */
package wit.sire.mSeller.common.model;

import java.io.Serializable;

public class SalesObjectiveRecord implements Serializable {
	private static final long serialVersionUID = -5391864656824984076L;

	private StatsPeriodType intervalType;

	private String productSubType;
	
	private String productType;
	
	private String productName; 
	
	private long objectiveId;
	
	private Long productId;
	
	private long salesValue;
	
	private long salesObjective;
	
	private StatsGoalsAggregators objectiveType;
	
	/**
	 * Changing salesValue or salesObjective through their setters leaves this value as it was.
	 */
	private float accomplishmentDegree;
	
	
	
	public SalesObjectiveRecord() {
	}
	
	

	/**
	 * productType and productSubType are not parameters here and stay null until their setters
	 * run.
	 */
	public SalesObjectiveRecord(long objectiveId, StatsPeriodType intervalType,
			StatsGoalsAggregators objectiveType,Long productId, String productName, long salesObjective,
			long salesValue) {
		super();
		this.objectiveId = objectiveId;
		this.intervalType = intervalType;
		this.objectiveType = objectiveType;
		this.productId=productId;
		this.productName= productName;
		this.salesObjective = salesObjective;
		this.salesValue = salesValue;
		// Float division times 100: a value of 45 against an objective of 60 gives 75.0, while an
		// objective of 0 gives infinity, or NaN when the value is also 0, without any exception.
		this.accomplishmentDegree  = ((float)salesValue / (float)salesObjective) * 100;
	}



	public float getAccomplishmentDegree() {
		return accomplishmentDegree;
	}

	public StatsPeriodType getIntervalType() {
		return intervalType;
	}

	/**
	 * Allowed only for TOTAL_UNITS objectives; objectiveType must be set, because a null type
	 * throws NullPointerException on the equals call, which is the case after the no-argument
	 * constructor until setObjectiveType runs.
	 */
	public CreditValue getObjectiveCreditValue() {
		if(!this.objectiveType.equals(StatsGoalsAggregators.TOTAL_UNITS))
			throw new IllegalStateException("Objective value type not defined for credit units");
		return new CreditValue(this.salesObjective);
	}
	
	public CurrencyValue getObjectiveCurrencyValue() {
		if(!this.objectiveType.equals(StatsGoalsAggregators.TOTAL_CURRENCY))
			throw new IllegalStateException("Objective value type not defined for currency");
		return new CurrencyValue(this.salesObjective);
	}
	
	
	
	
	public long getObjectiveId() {
		return objectiveId;
	}

	/**
	 * Returns the raw objective count for TOTAL_SALES objectives and throws for any other type.
	 */
	public long getObjectiveSalesNumberValue() {
		if(!this.objectiveType.equals(StatsGoalsAggregators.TOTAL_SALES))
			throw new IllegalStateException("Objective value type not defined for the number of sales");
		return (long)this.salesObjective;
	}


	public StatsGoalsAggregators getObjectiveType() {
		return objectiveType;
	}
	
	public Long getProductId() {
		return productId;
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
	
	public CreditValue getSalesCreditValue() {
		if(!this.objectiveType.equals(StatsGoalsAggregators.TOTAL_UNITS))
			throw new IllegalStateException("Objective value type not defined for credit units");
		return new CreditValue(this.salesValue);
	}
	
	/**
	 * Mirrors getObjectiveCurrencyValue but wraps the achieved salesValue instead of the target.
	 */
	public CurrencyValue getSalesCurrencyValue() {
		if(!this.objectiveType.equals(StatsGoalsAggregators.TOTAL_CURRENCY))
			throw new IllegalStateException("Objective value type not defined for currency");
		return new CurrencyValue(this.salesValue);
	}
	
	public long getSalesNumberValue() {
		
		if(!this.objectiveType.equals(StatsGoalsAggregators.TOTAL_SALES))
			throw new IllegalStateException("Objective value type not defined for the number of sales");
		return (long)this.salesValue;
	}

	public long getSalesObjective() {
		return salesObjective;
	}
	
	public long getSalesValue() {
		return salesValue;
	}
	
	public void setAccomplishmentDegree(float accomplishmentDegree) {
		this.accomplishmentDegree = accomplishmentDegree;
	}
	

	public void setIntervalType(StatsPeriodType intervalType) {
		this.intervalType = intervalType;
	}

	public void setObjectiveId(long objectiveId) {
		this.objectiveId = objectiveId;
	}
	
	public void setObjectiveType(StatsGoalsAggregators objectiveType) {
		this.objectiveType = objectiveType;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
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
	
	public void setSalesObjective(long salesObjective) {
		this.salesObjective = salesObjective;
	}
	
	
	public void setSalesValue(long salesValue) {
		this.salesValue = salesValue;
	}
	
	

}
