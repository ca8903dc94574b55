/*
 * Stores the remaining plafond from a reply and copies it onto the logged-in user's own entry in
 * SellerIndex. Only code 0 counts as success. The value lands in the public remainingPlafond
 * field, and the UiResult carries just the codes, the success flag and the message.
 */
package wit.sire.mSeller.core.operationsV2;

import app.seller.report.AppContext;
import app.seller.report.SellerIndex;
import app.task.base.TaskHandler;

import java.util.Collections;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.SellerInfo;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.GetSellerPlafondResponse;

public class GetSellerPlafondHandler extends TaskHandler {

    /**
     * Set only on success. After a failed call it keeps the value from the previous call.
     */
    public Double remainingPlafond;

    @Override
    public void onResult(OperationResponse response) {
        if (response != null && response.getErrorCodes() != null) {
            boolean success = response.getErrorCodes().remove(0);

            if (success){
                remainingPlafond = ((GetSellerPlafondResponse) response.getResponseData()).getRemaining();

                SellerIndex sellerIndex = SellerIndex.instance;

                // The user id string from AppContext is parsed as a long to find the entry. A
                // non-numeric id throws NumberFormatException here.
                SellerInfo seller = sellerIndex.sellersById.get(Long.parseLong(AppContext.instance.userInfo.getUserId()));

                if(seller != null){
                    seller.setPlafond(remainingPlafond);

                    // The same object is put back under its own id, so the lookup points to it as
                    // before.
                    SellerIndex.instance.sellersById.put(seller.getSellerId(), seller);
                }
            }

            if (enabled)
                listener.onResult(new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage()));
        } else {
            if (enabled)
                listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Collections.singletonList(-1)), false,
                        response != null ? response.getErrorMessage() : null));
        }
    }
}
