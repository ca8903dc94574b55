/*
 * Holds list filters and a page number as public fields, set after construction with a null
 * operation id.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

@SuppressWarnings("serial")
public class PagedListRequest extends OperationRequest {
	
	public boolean active ;
	public String name ;
	public Long storeId ;
	public Long sellerId ;
	public int page ;
	
	protected PagedListRequest(){
		super(null) ;
	}

}
