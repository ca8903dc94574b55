/*
 * Keeps the filters, paging and sort of one sale terminals request as public fields. These cover
 * device identifiers, state and type, sales score, terminal and agent ids, and the hierarchy
 * entity. The constructor hands the operation id to OperationRequest and copies the other kept
 * arguments into the fields of the same names.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.DeviceType;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.TecState;

/**
 * Filters of the sale terminals list (op 114); every null field is left out of the query. storeId and
 * sellerId are taken but not sent.
 */
public class TecSaleListRequest extends OperationRequest {
    public Boolean blackListed;
    public Boolean deleted;
    public Long serial;
    public String imei;
    public String imsi;
    public String iccid;
    public String msisdn;
    public TecState tecState;
    public Long deviceId;
    public DeviceType deviceType;
    public Double avgSalesScore;
    public Long tecId;
    public Long agentId;
    public Long topHierarchyEntity;
    public Integer offset;
    public Integer limit;
    public String sortBy;
    public String sortDir;

    /**
     * There are twenty-one positional arguments, with runs of same-typed neighbours: four Strings
     * from imei to msisdn, and five Longs from tecId to topHierarchyEntity. A misplaced value
     * still compiles, so keep the order exact.
     */
    public TecSaleListRequest(Integer operationId, Boolean blackListed, Boolean deleted, Long serial, String imei,
            String imsi, String iccid, String msisdn, TecState tecState, Long deviceId, DeviceType deviceType,
            Double avgSalesScore, Long tecId, Long agentId, Long storeId, Long sellerId, Long topHierarchyEntity,
            Integer offset, Integer limit, String sortBy, String sortDir) {
        super(operationId);
        this.blackListed = blackListed;
        this.deleted = deleted;
        this.serial = serial;
        this.imei = imei;
        this.imsi = imsi;
        this.iccid = iccid;
        this.msisdn = msisdn;
        this.tecState = tecState;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.avgSalesScore = avgSalesScore;
        this.tecId = tecId;
        this.agentId = agentId;
        // storeId and sellerId come between agentId and this value in the argument list, so a Long
        // passed one slot off lands here without any error.
        this.topHierarchyEntity = topHierarchyEntity;
        this.offset = offset;
        this.limit = limit;
        this.sortBy = sortBy;
        this.sortDir = sortDir;
    }
}
