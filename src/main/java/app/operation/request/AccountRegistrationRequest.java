package app.operation.request;

import wit.sire.mSeller.common.model.AccountTypes;
import wit.sire.mSeller.common.model.OperationRequest;

public class AccountRegistrationRequest extends OperationRequest {
    public Long entityId;
    public String name;
    public String address;
    public String nif;
    public AccountTypes accountType;
    /**
     * name, address and nif are three Strings in a row, so swapped arguments still compile.
     */
    public AccountRegistrationRequest(Integer operationId, Long entityId, String name, String address, String nif,
            AccountTypes accountType) {
        super(operationId);
        this.entityId = entityId;
        this.name = name;
        this.address = address;
        this.nif = nif;
        this.accountType = accountType;
    }
}
