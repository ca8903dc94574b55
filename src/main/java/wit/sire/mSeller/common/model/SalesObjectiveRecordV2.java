/*
 * Holds one sales objective result for a product and a period: the target amount, the amount
 * reached, and the percentage reached, which is worked out once in the full constructor. The
 * objective type decides how the two long amounts are read. The typed getters wrap them as
 * CreditValue or CurrencyValue, or return them as a plain count, and throw IllegalStateException
 * when the type does not match. The setters never recompute accomplishmentDegree, so after
 * changing salesValue or salesObjective it must be set as well or it keeps the old figure.
 */
package wit.sire.mSeller.common.model;

import java.io.Serializable;

public class SalesObjectiveRecordV2 implements Serializable {

	private static final long serialVersionUID = -5391864656824984076L;
	private long objectiveId;
	private StatsPeriodType intervalType;
	private StatsGoalsAggregators objectiveType; 
	private Product product;
	private long salesObjective;
	private long salesValue;
	/**
	 * Percentage of the objective reached, as a float where 100.0 means the target was met
	 * exactly.
	 */
	private float accomplishmentDegree;

	public SalesObjectiveRecordV2() { }

	public SalesObjectiveRecordV2(long objectiveId, StatsPeriodType periodType, 
			StatsGoalsAggregators objectiveType, Product product,
			long salesObjective, long salesValue) {
		this.objectiveId = objectiveId;
		this.intervalType = periodType;
		this.objectiveType = objectiveType;
		this.product = product;
		this.salesObjective = salesObjective;
		this.salesValue = salesValue;
		// Floating-point division, so 75 sold against an objective of 300 gives 0.25 * 100 = 25.0.
		// An objective of 0 gives Infinity, or NaN when salesValue is also 0, rather than
		// throwing.
		this.accomplishmentDegree = (float)salesValue / (float)salesObjective * 100.0f; 
	}
	
	public float getAccomplishmentDegree() {
		return accomplishmentDegree;
	}

	public StatsPeriodType getIntervalType() {
		return intervalType;
	}
	
	/**
	 * Only valid for TOTAL_UNITS objectives. The check calls equals on objectiveType, so a record
	 * whose type was never set throws NullPointerException here.
	 */
	public CreditValue getObjectiveCreditValue() {
		if (!this.objectiveType.equals(StatsGoalsAggregators.TOTAL_UNITS)) {
			throw new IllegalStateException("Objective value type not defined for credit units");
		}
		return new CreditValue(this.salesObjective);
	}
	
	/**
	 * Only valid for TOTAL_CURRENCY objectives. The raw target amount is wrapped unchanged in a
	 * new CurrencyValue.
	 */
	public CurrencyValue getObjectiveCurrencyValue() {
		if (!this.objectiveType.equals(StatsGoalsAggregators.TOTAL_CURRENCY)) {
			throw new IllegalStateException("Objective value type not defined for currency");
		}
		return new CurrencyValue(this.salesObjective);
	}
	
	public long getObjectiveId() {
		return objectiveId;
	}

	/**
	 * Only valid for TOTAL_SALES objectives, where the target is a count and is returned as the
	 * raw long.
	 */
	public long getObjectiveSalesNumberValue() {
		if (!this.objectiveType.equals(StatsGoalsAggregators.TOTAL_SALES)) {
			throw new IllegalStateException("Objective value type not defined for the number of sales");
		}
		return salesObjective;
	}

	public StatsGoalsAggregators getObjectiveType() {
		return objectiveType;
	}

	public Product getProduct() {
		return product;
	}
	
	/**
	 * Same type rule as getObjectiveCreditValue, but it wraps the achieved amount instead of the
	 * target.
	 */
	public CreditValue getSalesCreditValue() {
		if (!this.objectiveType.equals(StatsGoalsAggregators.TOTAL_UNITS)) {
			throw new IllegalStateException("Objective value type not defined for credit units");
		}
		return new CreditValue(this.salesValue);
	}
	
	public CurrencyValue getSalesCurrencyValue() {
		if (!this.objectiveType.equals(StatsGoalsAggregators.TOTAL_CURRENCY)) {
			throw new IllegalStateException("Objective value type not defined for currency");
		}
		return new CurrencyValue(this.salesValue);
	}
	
	/**
	 * Returns the achieved count only when the objective counts sales; the untyped getSalesValue
	 * returns the same number with no check.
	 */
	public long getSalesNumberValue() {
		if (!this.objectiveType.equals(StatsGoalsAggregators.TOTAL_SALES)) {
			throw new IllegalStateException("Objective value type not defined for the number of sales");
		}
		return salesValue;
	}

	public long getSalesObjective() {
		return salesObjective;
	}

	public long getSalesValue() {
		return salesValue;
	}

	/**
	 * Overrides the percentage computed by the constructor; nothing checks that it agrees with the
	 * two amounts.
	 */
	public void setAccomplishmentDegree(float accomplishmentDegree) {
		this.accomplishmentDegree = accomplishmentDegree;
	}

	public void setIntervalType(StatsPeriodType periodType) {
		this.intervalType = periodType;
	}

	public void setObjectiveId(long objectiveId) {
		this.objectiveId = objectiveId;
	}

	public void setObjectiveType(StatsGoalsAggregators objectiveType) {
		this.objectiveType = objectiveType;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public void setSalesObjective(long salesObjective) {
		this.salesObjective = salesObjective;
	}

	public void setSalesValue(long salesValue) {
		this.salesValue = salesValue;
	}
}
