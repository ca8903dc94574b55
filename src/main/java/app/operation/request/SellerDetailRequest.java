package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

@SuppressWarnings("serial")
public class SellerDetailRequest extends OperationRequest {
	
	public Long storeId ;
	public String startDate ;
	public String endDate ;
	public String keyword ;
	public String filterValue ;

	/**
	 * Dates are kept as strings exactly as given; nothing here parses or checks them.
	 */
	public SellerDetailRequest(Integer operationId, Long storeId, String startDate, String endDate, String keyword, String filterValue) {
		super(operationId) ;
		this.storeId = storeId ;
		this.startDate = startDate ;
		this.endDate = endDate ;
		this.keyword = keyword ;
		this.filterValue = filterValue ;
	}

}
