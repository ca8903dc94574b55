/*
 * Carries an entity id plus a current and a new password for one operation; the constructor passes
 * the operation id to the superclass and copies each argument unchanged.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

public class AccountNameRequest extends OperationRequest {
    public Long entityId;
    public String currentPassword;
    public String newPassword;
    /**
     * currentPassword and newPassword are both String, so swapped arguments still compile.
     */
    public AccountNameRequest(Integer operationId, Long entityId, String currentPassword, String newPassword) {
        super(operationId);
        this.entityId = entityId;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }
}
