package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsPeriodType;

/** Agent id store; the period arguments are not stored */
public class PeriodIdRequest extends OperationRequest {
    public Long agentId;
    /**
     * After construction only agentId and the operation id remain; the period values cannot be
     * read back.
     */
    public PeriodIdRequest(Integer operationId, Long agentId, StatsPeriodType periodType, Long fromTime, Long toTime) {
        super(operationId);
        this.agentId = agentId;
    }
}
