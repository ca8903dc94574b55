package wit.sire.mSeller.common.protocol.response;

/**
 * Holds the same four plafond amounts, in the same constructor order, as GetPlafondResponse.
 */
public class GetSellerPlafondResponse extends SmsResponse {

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
	private Double total;
	private Double sales;
	private Double remaining;


	/**
	 * Argument order: balance, total, sales, remaining. All are Doubles, so a transposed call
	 * still compiles.
	 */
	public GetSellerPlafondResponse(Integer responseStatus, Long requestID, Long timeStamp, Integer version, Integer scspFlags, Double balance, Double total, Double sales, Double remaining) {
		super(responseStatus, requestID, timeStamp, version, scspFlags);
		this.balance = balance;
		this.total = total;
		this.sales = sales;
		this.remaining = remaining;
	}

	public Double getBalance() {
		return balance;
	}

	public Double getRemaining() {
		return remaining;
	}

	public Double getSales() {
		return sales;
	}

	public Double getTotal() {
		return total;
	}
	
	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public void setRemaining(Double remaining) {
		this.remaining = remaining;
	}

	public void setSales(Double sales) {
		this.sales = sales;
	}

	public void setTotal(Double total) {
		this.total = total;
	}

}
