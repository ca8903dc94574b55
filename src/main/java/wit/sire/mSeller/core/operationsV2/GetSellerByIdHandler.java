/*
 * Replaces the shared seller cache with the single seller returned for an id lookup. onResult
 * needs response data as well as codes, and treats only code 0 as success. It takes the first
 * sub-agent from the GetSellersListV2Response as a SellerInfo, makes SellerCache.sellers a new
 * one-element list and rebuilds sellersById from it, so every other cached seller is dropped. An
 * empty sub-agent list is reported as a failure with code 404, and any other failure uses -1.
 */
package wit.sire.mSeller.core.operationsV2;

import androidx.collection.LongSparseArray;

import app.util.DesHelper;
import app.seller.report.AppContext;
import app.seller.report.SellerCache;
import app.task.base.TaskHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import wit.sire.mSeller.common.model.AbstractSellerInfo;
import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.SellerInfo;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.GetSellersListV2Response;

public class GetSellerByIdHandler extends TaskHandler {

    @Override
    public void onResult(OperationResponse response) {
        // The guard checks the response data and the error codes.
        if (response != null && response.getErrorCodes() != null && response.getResponseData() != null) {
            boolean success = response.getErrorCodes().remove(0);
            if (success) {
                if (((GetSellersListV2Response) response.getResponseData()).getSubAgents().size() > 0) {
                    // Only the first entry is used, and further entries in the reply are ignored.
                    // The entry must be a SellerInfo, or the cast throws ClassCastException.
                    SellerInfo sellerInfo = (SellerInfo) ((GetSellersListV2Response) response.getResponseData()).getSubAgents().get(0);
                    List<SellerInfo> new_sellers = new ArrayList<>();
                    new_sellers.add(sellerInfo);

                    SellerCache sellerCache = SellerCache.instance;
                    Calendar calendar = DesHelper.currentCalendar();
                    calendar.setTimeInMillis(AppContext.instance.currentTimeMillis());

                    // replace the cached sellers and rebuild the id lookup
                    ArrayList cachedSellers = new ArrayList<>();
                    // The list is put in the cache before it is filled. The loop below reads it
                    // back through sellerCache.sellers, so the id lookup is built from exactly
                    // this one-seller list.
                    sellerCache.sellers = cachedSellers;
                    cachedSellers.addAll(new_sellers);
                    // A fresh LongSparseArray replaces the old lookup. append behaves like put
                    // when a key is not larger than the last one, so insertion order does not
                    // matter.
                    sellerCache.sellersById = new LongSparseArray<>();
                    for (AbstractSellerInfo cachedSeller : sellerCache.sellers) {
                        sellerCache.sellersById.append(cachedSeller.getSellerId(), (SellerInfo) cachedSeller);
                    }
                    // The sort uses the sellers' natural ordering. With a single seller it leaves
                    // the list unchanged.
                    Collections.sort(sellerCache.sellers);

                    // This branch and the 404 branch call the listener only when enabled.
                    UiResult result = new UiResult(requestType, response.getErrorCodes(), true, response.getErrorMessage());
                    if (enabled)
                        listener.onResult(result);
                } else {
                    // The 404 code is put in a new set, so the response's own codes are not passed
                    // on in this case.
                    Set<Integer> error_codes = new LinkedHashSet<>();
                    error_codes.add(404);
                    UiResult result = new UiResult(requestType, error_codes, false, response.getErrorMessage());
                    if (enabled)
                        listener.onResult(result);
                }
            } else {
                // A failed reply is reported with -1 only, dropping whatever codes the response
                // carried.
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
