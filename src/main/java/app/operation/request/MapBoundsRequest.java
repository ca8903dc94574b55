/*
 * Collects a cutoff date, a seller name and id, agent, store and top-hierarchy ids, and a map
 * representation type for one operation. The constructor passes the operation id up and copies
 * each argument unchanged, so any of them may be null.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.MapRepresentationType;
import wit.sire.mSeller.common.model.OperationRequest;

public class MapBoundsRequest extends OperationRequest {
    /**
     * Boxed Long, so an absent date stays null.
     */
    public Long toDate;
    public String sellerName;
    public Long sellerId;
    public Long agentId;
    public Long storeId;
    public Long topHierarchyEntity;
    public MapRepresentationType representation;
    /**
     * sellerId, agentId, storeId and topHierarchyEntity are all Long, so a misordered id still
     * compiles.
     */
    public MapBoundsRequest(Integer operationId, Long toDate, String sellerName, Long sellerId, Long agentId, Long storeId, Long topHierarchyEntity, MapRepresentationType representation) {
        super(operationId);
        this.toDate = toDate;
        this.sellerName = sellerName;
        this.sellerId = sellerId;
        this.agentId = agentId;
        this.storeId = storeId;
        this.topHierarchyEntity = topHierarchyEntity;
        this.representation = representation;
    }
}
