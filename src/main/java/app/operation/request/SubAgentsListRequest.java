/*
 * Keeps the filters, paging and sort of a sub-agents list request as public fields, copying the
 * constructor arguments into them after handing the operation id to OperationRequest. Besides the
 * shared list filters, it carries a nif, an sapReference, a balance and an account type.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.AccountTypes;
import wit.sire.mSeller.common.model.OperationRequest;

/** Filters of the sub-agents list (op 183); every null field is left out of the query. */
public class SubAgentsListRequest extends OperationRequest {
    public Boolean blackListed;
    public Boolean deleted;
    public Long entityId;
    public String name;
    public String address;
    public Long parentId;
    public String nif;
    public String sapReference;
    public Long balance;
    public AccountTypes type;
    public Integer offset;
    public Integer limit;
    public String sortBy;
    public String sortDir;

    /**
     * balance is a Long that sits between a String and the AccountTypes value. Like every other
     * argument it is matched by position only, and the three Strings before it can be swapped
     * without a compile error.
     */
    public SubAgentsListRequest(Integer operationId, Boolean blackListed, Boolean deleted, Long entityId,
            String name, String address, Long parentId, String nif, String sapReference, Long balance,
            AccountTypes type, Integer offset, Integer limit, String sortBy, String sortDir) {
        super(operationId);
        this.blackListed = blackListed;
        this.deleted = deleted;
        this.entityId = entityId;
        this.name = name;
        this.address = address;
        this.parentId = parentId;
        this.nif = nif;
        this.sapReference = sapReference;
        this.balance = balance;
        this.type = type;
        this.offset = offset;
        this.limit = limit;
        this.sortBy = sortBy;
        this.sortDir = sortDir;
    }
}
