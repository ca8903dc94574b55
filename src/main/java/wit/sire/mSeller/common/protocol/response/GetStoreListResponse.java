/*
 * An SmsResponse that hands its five header values to the superclass constructor and keeps the
 * given list of Entity stores in a private field.
 */
package wit.sire.mSeller.common.protocol.response;

import java.util.List;

import wit.sire.mSeller.common.model.Entity;

/**
 * A page of stores.
 */
public class GetStoreListResponse extends SmsResponse {

	private List<Entity> stores;

	public GetStoreListResponse(Integer opCode, Long sequenceNumber, Long activityId, Integer fragmentId, Integer totalFragments, List<Entity> stores) {
		super(opCode, sequenceNumber, activityId, fragmentId, totalFragments);
		this.stores = stores;
	}
}
