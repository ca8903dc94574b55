package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** The stores a seller can be moved to (op 119): sellerId goes in the path, the rest filter the list. */
public class SellerStoresForTransferRequest extends OperationRequest {
    public Long sellerId;
    public Long entityId;
    public String name;
    public Integer offset;
    public Integer limit;
    public String sortBy;
    public String sortDir;

    public SellerStoresForTransferRequest(Integer operationId, Long sellerId, Long entityId, String name,
            Integer offset, Integer limit, String sortBy, String sortDir) {
        super(operationId);
        this.sellerId = sellerId;
        this.entityId = entityId;
        this.name = name;
        this.offset = offset;
        this.limit = limit;
        this.sortBy = sortBy;
        this.sortDir = sortDir;
    }
}
