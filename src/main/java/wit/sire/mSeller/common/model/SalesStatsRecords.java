/*
 * Groups three sales measures: a credit amount, a currency amount and a count of sales. Jackson
 * uses the no-argument constructor and the setters to fill it, and JSON properties with no
 * matching field are ignored.
 */
package wit.sire.mSeller.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesStatsRecords {

	private CreditValue credit;
	private CurrencyValue currency;
	private long salesNumber;

	/**
	 * Starts from empty credit and currency objects and a zero count, so a freshly built instance,
	 * including one created by Jackson, never returns null from its getters.
	 */
	public SalesStatsRecords() {
		credit = new CreditValue();
		currency = new CurrencyValue();
		this.salesNumber = 0;
	}

	/**
	 * Wraps the raw long amounts in new value objects.
	 */
	public SalesStatsRecords(long credit, long currency, long salesNumber) {
		this.credit = new CreditValue(credit);
		this.currency = new CurrencyValue(currency);
		this.salesNumber = salesNumber;
	}

	/**
	 * Stores the given objects by reference, so the caller's instances are shared, and nulls are
	 * accepted.
	 */
	public SalesStatsRecords(CreditValue credit, CurrencyValue currency, long salesNumber) {
		this.credit = credit;
		this.currency = currency;
		this.salesNumber = salesNumber;
	}

	public CreditValue getCredit() {
		return credit;
	}

	public CurrencyValue getCurrency() {
		return currency;
	}

	public long getSalesNumber() {
		return salesNumber;
	}

	public void setCredit(CreditValue credit) {
		this.credit = credit;
	}

	public void setCurrency(CurrencyValue currency) {
		this.currency = currency;
	}

	public void setSalesNumber(long salesNumber) {
		this.salesNumber = salesNumber;
	}
}
