package app.operation.request;

import wit.sire.mSeller.common.model.StatsPeriodType;

public class TecSalesRecordsRequest extends StatsPeriodDetailRequest {
    /**
     * Same arguments as SellerSalesRecordsRequest; forwards to StatsPeriodDetailRequest unchanged.
     */
    public TecSalesRecordsRequest(Integer operationId, Long entityId, StatsPeriodType periodType, Long fromTime, Long toTime) {
        super(operationId, entityId, periodType, fromTime, toTime);
    }
}
