package app.operation.request;

import wit.sire.mSeller.common.model.DeviceType;
import wit.sire.mSeller.common.model.MapRepresentationType;
import wit.sire.mSeller.common.model.OperationRequest;

public class DeviceRequest extends OperationRequest {
    public Long entityId;
    public String name;
    public String description;
    public String address;
    public DeviceType deviceType;
    public Long latitude;
    public Long longitude;
    public Long radius;
    public MapRepresentationType representation;
    /**
     * Ten positional arguments: name, description and address are all String, and latitude,
     * longitude and radius all Long, so swaps within either run still compile.
     */
    public DeviceRequest(Integer operationId, Long entityId, String name, String description, String address,
            DeviceType deviceType, Long latitude, Long longitude, Long radius, MapRepresentationType representation) {
        super(operationId);
        this.entityId = entityId;
        this.name = name;
        this.description = description;
        this.address = address;
        this.deviceType = deviceType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.representation = representation;
    }
}
