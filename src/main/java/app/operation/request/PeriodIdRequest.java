package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsPeriodType;

/** Identifier store; the period arguments are not stored */
public class PeriodIdRequest extends OperationRequest {
    public Long identifier;
    /**
     * After construction only identifier and the operation id remain; the period values cannot be
     * read back.
     */
    public PeriodIdRequest(Integer operationId, Long identifier, StatsPeriodType periodType, Long fromTime, Long toTime) {
        super(operationId);
        this.identifier = identifier;
    }
}
