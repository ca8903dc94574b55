/*
 * An SmsResponse that passes its five header values to the superclass constructor and keeps the
 * given SellerInfo list, set only here and read by getSellers.
 */
package wit.sire.mSeller.common.protocol.response;

import java.util.List;

import wit.sire.mSeller.common.model.SellerInfo;

/**
 * A page of sellers.
 */
public class GetSellersListResponse extends SmsResponse {

	private List<SellerInfo> sellers;

	public GetSellersListResponse(Integer opCode, Long sequenceNumber, Long activityId, Integer fragmentId, Integer totalFragments, List<SellerInfo> sellers) {
		super(opCode, sequenceNumber, activityId, fragmentId, totalFragments);
		this.sellers = sellers;
	}

	public List<SellerInfo> getSellers() {
		return sellers;
	}
}
