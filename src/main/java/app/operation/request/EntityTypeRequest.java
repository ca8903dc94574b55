/*
 * Pairs an entity id and a name with an entity type for one operation; the constructor forwards
 * the operation id upward and stores each value unchecked.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.OperationRequest;

public class EntityTypeRequest extends OperationRequest {
    public Long entityId;
    public String name;
    public EntityTypes entityType;
    public EntityTypeRequest(Integer operationId, Long entityId, String name, EntityTypes entityType) {
        super(operationId);
        this.entityId = entityId;
        this.name = name;
        this.entityType = entityType;
    }
}
