/*
 * Collects the sales list from a reply into the public sales field and tells the listener whether
 * the call worked. Only code 0 counts as success. The UiResult carries no sales, so callers read
 * the field after the callback.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.SaleDetail;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.GetSalesListResponse;

public class GetSalesListHandler extends TaskHandler {

    public List<SaleDetail> sales;

    @Override
    public void onResult(OperationResponse response) {
        if (response != null && response.getErrorCodes() != null) {
            boolean success = response.getErrorCodes().remove(0);

            if (success) {
                // Each success replaces the list with a fresh one, so sales from an earlier call
                // are not kept. A reply with a null list leaves the field empty rather than null.
                // On failure the field keeps its previous value.
                this.sales = new LinkedList<>();
                if ((((GetSalesListResponse) response.getResponseData()).getSales()) != null){
                    sales.addAll(((GetSalesListResponse) response.getResponseData()).getSales());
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
