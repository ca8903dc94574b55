package app.operation.request;

import wit.sire.mSeller.common.model.AccountTypes;
import wit.sire.mSeller.common.model.OperationRequest;

public class AccountRegistrationRequest extends OperationRequest {
    public Long entityId;
    public String name;
    public String email;
    public String phone;
    public AccountTypes accountType;
    /**
     * name, email and phone are three Strings in a row, so swapped arguments still compile.
     */
    public AccountRegistrationRequest(Integer operationId, Long entityId, String name, String email, String phone,
            AccountTypes accountType) {
        super(operationId);
        this.entityId = entityId;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.accountType = accountType;
    }
}
