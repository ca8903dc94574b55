package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** RequestParams (fromId | toId | limit) */
public class ListQueryRequest extends OperationRequest {
    public Long fromId;
    public Long toId;
    public Long limit;
    public String keyword;
    public String sortOrder;
    /**
     * keyword comes first here, unlike the field order; fromId, toId and limit are all Long, so
     * swaps compile.
     */
    public ListQueryRequest(Integer operationId, String keyword, Long fromId, Long toId, Long limit, String sortOrder) {
        super(operationId);
        this.fromId = fromId;
        this.toId = toId;
        this.limit = limit;
        this.keyword = keyword;
        this.sortOrder = sortOrder;
    }
}
