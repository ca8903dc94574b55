package wit.sire.mSeller.common.protocol.response;

/**
 * GetPlafondResponse
 */
public class GetPlafondResponse extends SmsResponse {

	/*
	int responseStatus
	long requestID
	long timeStamp
	int version
	int scsp flags
	double plafond Balance
	double plafond Total
	double plafond Sales
	double Plafond Remaining
	*/
	private Double balance;
	/**
	 * These four amounts are stored exactly as received. No relation between them, such as
	 * remaining equalling total minus sales, is computed or checked here.
	 */
	private Double total;
	private Double sales;
	private Double remaining;

	/**
	 * Instantiates a new gets the plafond response.
	 *
	 * @param responseStatus the response status
	 * @param requestID the request id
	 * @param timeStamp the time stamp
	 * @param version the version
	 * @param scspFlags the scsp flags
	 * @param balance the balance
	 * @param total the total
	 * @param sales the sales
	 * @param remaining the remaining
	 */
	public GetPlafondResponse(Integer responseStatus, Long requestID, Long timeStamp, Integer version, Integer scspFlags, Double balance, Double total, Double sales, Double remaining) {
		// The plafond arguments follow the wire order: balance, total, sales, remaining. All four
		// are Doubles, so a swapped pair still compiles.
		super(responseStatus, requestID, timeStamp, version, scspFlags);
		this.balance = balance;
		this.total = total;
		this.sales = sales;
		this.remaining = remaining;
	}

	/**
	 * Gets the balance.
	 *
	 * @return the balance
	 */
	public Double getBalance() {
		return balance;
	}

	/**
	 * Gets the remaining.
	 *
	 * @return the remaining
	 */
	public Double getRemaining() {
		return remaining;
	}

	/**
	 * Gets the sales.
	 *
	 * @return the sales
	 */
	public Double getSales() {
		return sales;
	}

	/**
	 * Gets the total.
	 *
	 * @return the total
	 */
	public Double getTotal() {
		return total;
	}
	
	/**
	 * Sets the balance.
	 *
	 * @param balance the new balance
	 */
	public void setBalance(Double balance) {
		this.balance = balance;
	}

	/**
	 * Sets the remaining.
	 *
	 * @param remaining the new remaining
	 */
	public void setRemaining(Double remaining) {
		this.remaining = remaining;
	}

	/**
	 * Sets the sales.
	 *
	 * @param sales the new sales
	 */
	public void setSales(Double sales) {
		this.sales = sales;
	}

	/**
	 * Sets the total.
	 *
	 * @param total the new total
	 */
	public void setTotal(Double total) {
		this.total = total;
	}


}
