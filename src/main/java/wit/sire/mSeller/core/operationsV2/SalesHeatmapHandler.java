/*
 * Delivers a sales heat-map reply to the listener. Code 0 or 200 means success, and for
 * communication class 2 the HeatMapSaleReportReply is attached as the UiResult's object result. A
 * successful reply of any other class is forwarded with success true but no object, so the
 * listener has to cope with a missing payload.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.HeatMapSaleReportReply;

public class SalesHeatmapHandler extends TaskHandler {
    @Override
    public void onResult(final OperationResponse result) {
        if (result != null && result.getErrorCodes() != null) {
            boolean success = result.getErrorCodes().remove(0);
            // Short-circuits, so 200 is removed only when 0 is absent; a reply holding both codes
            // keeps 200 in the forwarded set.
            success = (success || result.getErrorCodes().remove(200));
            if (success) {
                // Only class 2 is read as a heat-map reply; the cast fails if its data has another
                // type.
                if (result.getCommunicationClass() == 2) {
                    final HeatMapSaleReportReply data = (HeatMapSaleReportReply) result.getResponseData();
                    final UiResult uiResult = new UiResult(this.requestType, result.getErrorCodes(),
                            success, result.getErrorMessage());
                    uiResult.setObjectResult(data);
                    if (!this.enabled) {
                        return;
                    }
                    this.listener.onResult(uiResult);
                    return;
                } else {
                    if (!this.enabled) {
                        return;
                    }
                    this.listener.onResult(new UiResult(this.requestType, result.getErrorCodes(),
                            success, result.getErrorMessage()));
                }
            } else {
                // Neither 0 nor 200 was present, so the remaining codes go out with success false.
                if (!this.enabled) {
                    return;
                }
                this.listener.onResult(new UiResult(this.requestType, result.getErrorCodes(),
                        success, result.getErrorMessage()));
            }
        } else {
            if (!this.enabled) {
                return;
            }
            // A missing result or code set is reported with the single code -1.
            this.listener.onResult(new UiResult(this.requestType,
                    new LinkedHashSet(Arrays.asList(-1)), false,
                    (result != null) ? result.getErrorMessage() : null));
        }
    }
}
