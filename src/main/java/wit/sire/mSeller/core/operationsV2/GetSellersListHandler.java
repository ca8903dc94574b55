/*
 * Handles a sellers-list reply in one of two forms, chosen by communication class. Success means
 * code 0, or else 200, was found and removed. Class 2 replies reach the listener as a
 * SellersListReply result object. Other successful replies are loaded into SellerIndex, and the
 * listener gets only codes and message.
 */
package wit.sire.mSeller.core.operationsV2;

import app.seller.report.SellerIndex;
import app.task.base.TaskHandler;

import java.util.Collections;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.GetSellersListResponse;
import wit.sire.mSeller.common.protocol.response.SellersListReply;

public class GetSellersListHandler extends TaskHandler {

    @Override
    public void onResult(OperationResponse response) {
        if (response != null && response.getErrorCodes() != null) {
            boolean success = response.getErrorCodes().remove(0)
                    || response.getErrorCodes().remove(200);

            if (success) {
                if(response.getCommunicationClass().intValue() == 2){
                    SellersListReply reply = (SellersListReply) response.getResponseData();
                    UiResult result = new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage());
                    result.setObjectResult(reply);
                    if (enabled)
                        listener.onResult(result);
                }else{
                    GetSellersListResponse _response = (GetSellersListResponse) response.getResponseData();

                    // The shared index is loaded before the listener is called, so a listener can
                    // read the new sellers from SellerIndex at once.
                    SellerIndex.instance.load(_response.getSellers());

                    if (enabled)
                        listener.onResult(new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage()));
                }
            } else {
                // A failed reply is reported with the single code -1, replacing the codes the
                // response carried.
                if (enabled)
                    listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Collections.singletonList(-1)), false,
                            response.getErrorMessage()));
            }
        } else {
            if (enabled)
                listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Collections.singletonList(-1)), false,
                        response != null ? response.getErrorMessage() : null));
        }
    }
}
