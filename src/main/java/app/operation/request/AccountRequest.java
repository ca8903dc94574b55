/*
 * Holds an entity id, a name, an address and an account type for one operation, and passes the
 * operation id up to OperationRequest. The fields are public and not final, so later writes bypass
 * the constructor.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.AccountTypes;
import wit.sire.mSeller.common.model.OperationRequest;

public class AccountRequest extends OperationRequest {
    public Long entityId;
    public String name;
    public String address;
    public AccountTypes accountType;
    /**
     * name and address are both String, so swapping them still compiles.
     */
    public AccountRequest(Integer operationId, Long entityId, String name, String address, AccountTypes accountType) {
        super(operationId);
        this.entityId = entityId;
        this.name = name;
        this.address = address;
        this.accountType = accountType;
    }
}
