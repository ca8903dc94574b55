/*
 * Reply holding a sales objective and a sales value and deriving an accomplishment percentage,
 * value divided by objective times 100. For example, value 750 and objective 1000 give 75.0.
 * Division is in float, so a zero objective gives Infinity, or NaN when the value is also zero,
 * rather than an exception. The three-argument constructor computes the percentage at once. The
 * setters recompute it only after both have run.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import wit.sire.mSeller.common.model.CreditValue;
import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true )
public class SalesGlobalObjectiveReply extends Reply {

	private long salesObjective;
	private long salesValue;
	private float accomplishmentDegree;

	// Set by the setters; the degree is only calculated once both values have been received.
	public boolean salesValueMapped = false;
	public boolean salesObjectiveMapped = false;

	/**
	 * With no arguments, the status defaults to StatusCode.OK.
	 */
	public SalesGlobalObjectiveReply(){
		this(StatusCode.OK);
	}

	public SalesGlobalObjectiveReply(final StatusCode statusCode) {
		super(statusCode);
	}

	public SalesGlobalObjectiveReply(final StatusCode statusCode, final long salesObjective, final long salesValue) {
		super(statusCode);
		this.salesObjective = salesObjective;
		this.salesValue = salesValue;
		// Computes the percentage directly but leaves both mapped flags false. A single later
		// setter call therefore will not recompute it.
		this.accomplishmentDegree = ((float) salesValue / (float) salesObjective) * 100;
	}

	/**
	 * Setter order does not matter: whichever runs second triggers the calculation, and every
	 * later setter call recalculates.
	 */
	private void calculateAccomplishmentDegree(){
		if(this.salesObjectiveMapped && this.salesValueMapped){
			this.accomplishmentDegree = ((float) this.salesValue / (float) this.salesObjective) * 100;
		}
	}

	public float getAccomplishmentDegree() {
		return accomplishmentDegree;
	}

	/**
	 * JsonIgnore keeps these derived wrappers out of the JSON produced or read by Jackson.
	 */
	@JsonIgnore
	public CreditValue getObjectiveCreditValue(){
		return new CreditValue(this.salesObjective);
	}

	@JsonIgnore
	public CreditValue getSalesCreditValue(){
		return new CreditValue(this.salesValue);
	}

	public long getSalesObjective() {
		return salesObjective;
	}

	public long getSalesValue() {
		return salesValue;
	}

	/**
	 * A value set here is overwritten by the next setSalesObjective or setSalesValue call once
	 * both flags are true.
	 */
	public void setAccomplishmentDegree(float accomplishmentDegree) {
		this.accomplishmentDegree = accomplishmentDegree;
	}

	public void setSalesObjective(long salesObjective) {
		this.salesObjective = salesObjective;
		this.salesObjectiveMapped = true;
		calculateAccomplishmentDegree();
	}

	public void setSalesValue(long salesValue) {
		this.salesValue = salesValue;
		this.salesValueMapped = true;
		calculateAccomplishmentDegree();
	}
}
