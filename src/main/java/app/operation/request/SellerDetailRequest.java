package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

@SuppressWarnings("serial")
public class SellerDetailRequest extends OperationRequest {
	
	public Long subAgentId ;
	public String name ;
	public String address ;
	public String nif ;
	public String phoneNumber ;

	/**
	 * name, address, nif and phoneNumber are kept exactly as given; nothing here parses or checks them.
	 */
	public SellerDetailRequest(Integer operationId, Long subAgentId, String name, String address, String nif, String phoneNumber) {
		super(operationId) ;
		this.subAgentId = subAgentId ;
		this.name = name ;
		this.address = address ;
		this.nif = nif ;
		this.phoneNumber = phoneNumber ;
	}

}
