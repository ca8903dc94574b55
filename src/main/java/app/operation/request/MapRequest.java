package app.operation.request;

import wit.sire.mSeller.common.model.MapRepresentationType;
import wit.sire.mSeller.common.model.OperationRequest;

@SuppressWarnings("serial")
public class MapRequest extends OperationRequest {
	
	public Long storeId ;
	public Long sellerId ;
	public Integer limit ;
	public String key ;
	public MapRepresentationType representation ;

	/**
	 * Every value is stored as given, so a null limit or key stays null and no range is checked
	 * here.
	 */
	public MapRequest(Integer operationId, Long storeId, Long sellerId, Integer limit, String key, MapRepresentationType representation) {
		super(operationId) ;
		this.storeId = storeId ;
		this.sellerId = sellerId ;
		this.limit = limit ;
		this.key = key ;
		this.representation = representation ;
	}

}
