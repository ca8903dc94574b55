/*
 * Pairs an entity id with an entity type for one operation; both are stored as given, so either
 * may be null.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.OperationRequest;

public class EntityTypedRequest extends OperationRequest {
    public Long entityId;
    public EntityTypes entityType;
    public EntityTypedRequest(Integer operationId, Long entityId, EntityTypes entityType) {
        super(operationId);
        this.entityId = entityId;
        this.entityType = entityType;
    }
}
