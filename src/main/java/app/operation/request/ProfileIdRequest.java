/*
 * Request keyed by a single profile id, stored as given, null included.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class ProfileIdRequest extends OperationRequest {
	public Long profileId;
	
	public ProfileIdRequest(Integer opCode, Long profileId){
		super(opCode);
		this.profileId = profileId;
	}
}
