/*
 * Carries a seller's billing progress toward an objective as a Reply: the billed value and the
 * objective, each with and without tax, an objective percentage, a degree of accomplishment, the
 * amount still missing and a nullable flag for reaching the maximum objective. The full
 * constructor fills everything at once and derives the accomplishment degree from the
 * tax-exclusive pair. The other constructors leave the numbers at zero until setters fill them.
 * Unknown JSON properties are ignored when reading, and the two mapped flags are public fields as
 * well as bean properties.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BillingGlobalObjectiveReply extends Reply {

    private long billingValueWithoutTax;
    private long billingObjectiveWithoutTax;

    private long billingValueWithTax;
    private long billingObjectiveWithTax;

    /**
     * Both flags start false; only the full constructor sets one of them, billingObjectiveMapped,
     * and it leaves billingValueMapped false.
     */
    public boolean billingValueMapped;
    public boolean billingObjectiveMapped;

    private float billingObjectivePercentage;
    private float accomplishmentDegree;

    private double missingValueToObjective;

    /**
     * Boxed, so it stays null unless the full constructor or setMaximumObjectiveAchieved assigns
     * it; callers unboxing the getter's result must expect null.
     */
    private Boolean isMaximumObjectiveAchieved;

    public BillingGlobalObjectiveReply() {
        // Status defaults to OK, and both mapped flags are then set false explicitly after
        // delegating.
        this(StatusCode.OK);
        this.billingValueMapped = false;
        this.billingObjectiveMapped = false;
    }

    public BillingGlobalObjectiveReply(final StatusCode statusCode) {

        super(statusCode);

    }

    /**
     * In both tax modes the objective comes before the value, while missingValue arrives as a
     * float and is widened into the double field.
     */
    public BillingGlobalObjectiveReply(final StatusCode statusCode, final long billingObjectiveWithoutTax, final long billingValueWithoutTax, final long billingObjectiveWithTax, final long billingValueWithTax, final float billingObjectivePercentage, final float missingValue, boolean isMaximumObjectiveAchieved) {

        super(statusCode);
        this.billingObjectiveWithoutTax = billingObjectiveWithoutTax;
        this.billingValueWithoutTax = billingValueWithoutTax;
        this.billingObjectiveWithTax = billingObjectiveWithTax;
        this.billingValueWithTax = billingValueWithTax;
        this.billingObjectivePercentage = billingObjectivePercentage;
        // The degree is value over objective as a percentage in float arithmetic. For example, 750
        // billed against 1000 gives 0.75 × 100 = 75.0. A zero objective yields Infinity, or NaN
        // when the value is also zero, rather than an exception. Longs above 2^24 lose precision
        // in the float cast.
        this.accomplishmentDegree = (float)((float)(this.billingValueWithoutTax) / (float)(this.billingObjectiveWithoutTax) * 100f);
        this.missingValueToObjective = missingValue;
        this.isMaximumObjectiveAchieved = isMaximumObjectiveAchieved;

        this.billingObjectiveMapped = true;
    }

    private void calculateAccomplishmentDegree() {

        if (this.billingObjectiveMapped && this.billingValueMapped) {
            this.accomplishmentDegree = (float)((float)(this.billingValueWithoutTax) / (float)(this.billingObjectiveWithoutTax) * 100f);

        }

    }

    public float getAccomplishmentDegree() {
        return this.accomplishmentDegree;
    }

    public float getBillingObjectivePercentage() {
        return this.billingObjectivePercentage;
    }

    public long getBillingObjectiveWithTax() {
        return this.billingObjectiveWithTax;
    }

    public long getBillingObjectiveWithoutTax() {
        return this.billingObjectiveWithoutTax;
    }

    public long getBillingValueWithTax() {
        return this.billingValueWithTax;
    }

    public long getBillingValueWithoutTax() {
        return this.billingValueWithoutTax;
    }

    public double getMissingValueToObjective() {
        return this.missingValueToObjective;
    }

    public boolean isBillingObjectiveMapped() {
        return this.billingObjectiveMapped;
    }

    public boolean isBillingValueMapped() {
        return this.billingValueMapped;
    }

    public Boolean isMaximumObjectiveAchieved() {
        return this.isMaximumObjectiveAchieved;
    }

    /**
     * The value and objective setters do not recompute the degree, so after changing them the
     * caller sets it here.
     */
    public void setAccomplishmentDegree(final float accomplishmentDegree) {
        this.accomplishmentDegree = accomplishmentDegree;
    }

    public void setBillingObjectiveMapped(final boolean billingObjectiveMapped) {
        this.billingObjectiveMapped = billingObjectiveMapped;
    }

    public void setBillingObjectivePercentage(final float billingObjectivePercentage) {
        this.billingObjectivePercentage = billingObjectivePercentage;
    }

    public void setBillingObjectiveWithTax(final long billingObjectiveWithTax) {
        this.billingObjectiveWithTax = billingObjectiveWithTax;
    }

    public void setBillingObjectiveWithoutTax(final long billingObjectiveWithoutTax) {
        this.billingObjectiveWithoutTax = billingObjectiveWithoutTax;
    }

    public void setBillingValueMapped(final boolean billingValueMapped) {
        this.billingValueMapped = billingValueMapped;
    }

    public void setBillingValueWithTax(final long billingValueWithTax) {
        this.billingValueWithTax = billingValueWithTax;
    }

    public void setBillingValueWithoutTax(final long billingValueWithoutTax) {
        this.billingValueWithoutTax = billingValueWithoutTax;
    }

    public void setMaximumObjectiveAchieved(final boolean isMaximumObjectiveAchieved) {
        this.isMaximumObjectiveAchieved = isMaximumObjectiveAchieved;
    }

    /**
     * @param missingValueToObjective
     *            the missingValueToObjective to set
     */
    public void setMissingValueToObjective(final double missingValueToObjective) {
        this.missingValueToObjective = missingValueToObjective;
    }

}
