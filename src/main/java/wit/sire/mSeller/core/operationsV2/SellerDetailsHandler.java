/*
 * Delivers a seller-details reply to the listener. Only code 0 counts as success here; 200 is not
 * accepted, unlike the heat-map and PIN handlers. For communication class 2, just the seller taken
 * from the SellerDetailsReply is attached to the UiResult, not the whole reply. A successful reply
 * of another class arrives with success true and no object.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.SellerDetailsReply;

public class SellerDetailsHandler extends TaskHandler {
    @Override
    public void onResult(final OperationResponse result) {
        if (result != null && result.getErrorCodes() != null) {
            final boolean success = result.getErrorCodes().remove(0);
            if (success) {
                // The class decides whether the data is cast to SellerDetailsReply; the cast fails
                // if the data has another type.
                if (result.getCommunicationClass() == 2) {
                    final SellerDetailsReply data = (SellerDetailsReply) result.getResponseData();
                    final UiResult uiResult = new UiResult(this.requestType, result.getErrorCodes(),
                            success, result.getErrorMessage());
                    uiResult.setObjectResult(data.getSeller());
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
                if (!this.enabled) {
                    return;
                }
                // Code 0 was absent, so the remaining codes go out with success false and no
                // object.
                this.listener.onResult(new UiResult(this.requestType, result.getErrorCodes(),
                        success, result.getErrorMessage()));
            }
        } else {
            if (!this.enabled) {
                return;
            }
            this.listener.onResult(new UiResult(this.requestType,
                    new LinkedHashSet(Arrays.asList(-1)), false,
                    (result != null) ? result.getErrorMessage() : null));
        }
    }
}
