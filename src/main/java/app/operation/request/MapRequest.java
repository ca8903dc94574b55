package app.operation.request;

import wit.sire.mSeller.common.model.MapRepresentationType;
import wit.sire.mSeller.common.model.OperationRequest;

@SuppressWarnings("serial")
public class MapRequest extends OperationRequest {
	
	public Long fromDate ;
	public Long toDate ;
	public Integer region ;
	public String site ;
	public MapRepresentationType representation ;

	/**
	 * Every value is stored as given, so a null region or site stays null and no range is checked
	 * here.
	 */
	public MapRequest(Integer operationId, Long fromDate, Long toDate, Integer region, String site, MapRepresentationType representation) {
		super(operationId) ;
		this.fromDate = fromDate ;
		this.toDate = toDate ;
		this.region = region ;
		this.site = site ;
		this.representation = representation ;
	}

}
