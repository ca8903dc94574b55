/*
 * An SmsResponse that passes its five header values to the superclass and keeps the given
 * SaleDetail list, set only here and read by getSales.
 */
package wit.sire.mSeller.common.protocol.response;

import java.util.List;

import wit.sire.mSeller.common.model.SaleDetail;

/**
 * A page of sales.
 */
public class GetSalesListResponse extends SmsResponse {

	private List<SaleDetail> sales;

	public GetSalesListResponse(Integer opCode, Long sequenceNumber, Long activityId, Integer fragmentId, Integer totalFragments, List<SaleDetail> sales) {
		super(opCode, sequenceNumber, activityId, fragmentId, totalFragments);
		this.sales = sales;
	}

	public List<SaleDetail> getSales() {
		return sales;
	}
}
