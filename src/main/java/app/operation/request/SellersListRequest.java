/*
 * Holds the filters, paging and sort of one sellers list request as public fields. The constructor
 * passes the operation id to OperationRequest and copies each other argument into the field of the
 * same name.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.OperationRequest;

/** Filters of the sellers list (op 113); every null field is left out of the query. */
public class SellersListRequest extends OperationRequest {
    public Boolean blackListed;
    public Boolean deleted;
    public Long entityId;
    public String name;
    public String address;
    public Long agentId;
    public Long storeId;
    public EntityTypes entityType;
    public Integer offset;
    public Integer limit;
    public String sortBy;
    public String sortDir;

    /**
     * The two Booleans, then agentId and storeId as two adjacent Longs, mean that a swap between
     * same-typed neighbours still compiles; keep the argument order in step with the fields.
     */
    public SellersListRequest(Integer operationId, Boolean blackListed, Boolean deleted, Long entityId, String name,
            String address, Long agentId, Long storeId, EntityTypes entityType, Integer offset, Integer limit,
            String sortBy, String sortDir) {
        super(operationId);
        this.blackListed = blackListed;
        this.deleted = deleted;
        this.entityId = entityId;
        this.name = name;
        this.address = address;
        this.agentId = agentId;
        this.storeId = storeId;
        this.entityType = entityType;
        this.offset = offset;
        this.limit = limit;
        this.sortBy = sortBy;
        this.sortDir = sortDir;
    }
}
