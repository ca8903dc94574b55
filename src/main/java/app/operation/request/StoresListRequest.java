/*
 * Holds the filters, paging and sort of one stores list request as public fields. The constructor
 * passes the operation id to OperationRequest and copies each other argument into the field of the
 * same name.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** Filters of the stores list (op 105); every null field is left out of the query. */
public class StoresListRequest extends OperationRequest {
    public Boolean blackListed;
    public Boolean deleted;
    public Long entityId;
    public String name;
    public String address;
    public Long parentId;
    public Long topHierarchyEntity;
    public Integer offset;
    public Integer limit;
    public String sortBy;
    public String sortDir;

    /**
     * parentId and topHierarchyEntity are adjacent Longs, as are the two leading Booleans, so
     * arguments swapped by mistake still compile.
     */
    public StoresListRequest(Integer operationId, Boolean blackListed, Boolean deleted, Long entityId, String name,
            String address, Long parentId, Long topHierarchyEntity, Integer offset, Integer limit, String sortBy,
            String sortDir) {
        super(operationId);
        this.blackListed = blackListed;
        this.deleted = deleted;
        this.entityId = entityId;
        this.name = name;
        this.address = address;
        this.parentId = parentId;
        this.topHierarchyEntity = topHierarchyEntity;
        this.offset = offset;
        this.limit = limit;
        this.sortBy = sortBy;
        this.sortDir = sortDir;
    }
}
