/*
 * Copies the current user's balance and plafond figures from a reply into the app-wide user
 * record. Only code 0 counts as success. On success, balance, remaining, total and sales from
 * GetPlafondResponse are written to AppContext.instance.userInfo, with remaining going to the
 * current plafond. If no user is loaded the figures are dropped, yet the listener still hears
 * success.
 */
package wit.sire.mSeller.core.operationsV2;

import app.seller.report.AppContext;
import app.task.base.TaskHandler;

import java.util.Collections;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.model.UserInfo;
import wit.sire.mSeller.common.protocol.response.GetPlafondResponse;

public class GetPlafondHandler extends TaskHandler {

    @Override
    public void onResult(OperationResponse response) {
        if (response != null && response.getErrorCodes() != null) {
            boolean success = response.getErrorCodes().remove(0);

            if (success) {
                UserInfo userInfo = AppContext.instance.userInfo;
                if (userInfo != null) {
                    userInfo.setBalance(((GetPlafondResponse)response.getResponseData()).getBalance());
                    userInfo.setCurrentPlafond(((GetPlafondResponse)response.getResponseData()).getRemaining());
                    userInfo.setTotalPlafond(((GetPlafondResponse)response.getResponseData()).getTotal());
                    userInfo.setTotalSales(((GetPlafondResponse)response.getResponseData()).getSales());
                    // userInfo is the object read from AppContext above, so this assignment stores
                    // back the same reference.
                    AppContext.instance.userInfo = userInfo;
                }
            }

            // The result carries no figures; after success they are only in
            // AppContext.instance.userInfo.
            if (enabled)
                listener.onResult(new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage()));
        } else {
            // A null response or null code set becomes a failure with code -1, with the response's
            // message when there is one.
            if (enabled)
                listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Collections.singletonList(-1)), false,
                        response != null ? response.getErrorMessage() : null));
        }
    }
}
