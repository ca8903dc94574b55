package app.operation.request;

import wit.sire.mSeller.common.model.MapRepresentationType;
import wit.sire.mSeller.common.model.OperationRequest;

public class MapBoundsRequest extends OperationRequest {
    public Long entityId;
    public String name;
    public Long minLat;
    public Long minLng;
    public Long maxLat;
    public Long maxLng;
    public MapRepresentationType representation;
    /**
     * Bounds run min latitude, min longitude, max latitude, max longitude; all are Long, so a
     * misordered corner still compiles.
     */
    public MapBoundsRequest(Integer operationId, Long entityId, String name, Long minLat, Long minLng, Long maxLat, Long maxLng, MapRepresentationType representation) {
        super(operationId);
        this.entityId = entityId;
        this.name = name;
        this.minLat = minLat;
        this.minLng = minLng;
        this.maxLat = maxLat;
        this.maxLng = maxLng;
        this.representation = representation;
    }
}
