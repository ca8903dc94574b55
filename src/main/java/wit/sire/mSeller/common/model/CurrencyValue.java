package wit.sire.mSeller.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An amount in the local currency, as the server sends it: {"currency": n}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrencyValue {

	private long currency;

	public CurrencyValue() {
		super();
	}

	public CurrencyValue(long currency) {
		super();
		this.currency = currency;
	}

	public long getCurrency() {
		return currency;
	}

	public void setCurrency(long currency) {
		this.currency = currency;
	}

}
