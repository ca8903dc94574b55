package app.operation.request;

import wit.sire.mSeller.common.model.DeviceType;
import wit.sire.mSeller.common.model.MapRepresentationType;
import wit.sire.mSeller.common.model.OperationRequest;

public class DeviceRequest extends OperationRequest {
    public Long toDate;
    public String serial;
    public String imei;
    public String msisdn;
    public DeviceType deviceType;
    public Long agentId;
    public Long storeId;
    public Long topHierarchyEntity;
    public MapRepresentationType representation;
    /**
     * Ten positional arguments: serial, imei and msisdn are all String, and agentId,
     * storeId and topHierarchyEntity all Long, so swaps within either run still compile.
     */
    public DeviceRequest(Integer operationId, Long toDate, String serial, String imei, String msisdn,
            DeviceType deviceType, Long agentId, Long storeId, Long topHierarchyEntity, MapRepresentationType representation) {
        super(operationId);
        this.toDate = toDate;
        this.serial = serial;
        this.imei = imei;
        this.msisdn = msisdn;
        this.deviceType = deviceType;
        this.agentId = agentId;
        this.storeId = storeId;
        this.topHierarchyEntity = topHierarchyEntity;
        this.representation = representation;
    }
}
