/*
 * Merges one seller's details from a reply into the shared seller caches and reports the outcome.
 * onResult treats only code 0 as success and looks the seller id up in SellerCache. It then either
 * updates the SellerInfo it found in place or builds a new one from the same fields, and in both
 * cases adds the seller to SellerIndex. The listener gets only codes, the success flag and the
 * message, and the merged seller is read from the public seller field.
 */
package wit.sire.mSeller.core.operationsV2;

import app.seller.report.SellerCache;
import app.seller.report.SellerIndex;
import app.task.base.TaskHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.AbstractSellerInfo;
import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.SellerInfo;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.GetEntityDetailsResponse;

public class GetEntityDetailsHandler extends TaskHandler {

    /**
     * Holds the seller last built or updated by onResult. The field is not cleared between calls,
     * so when SellerCache has no seller list the lookup is skipped and the value from an earlier
     * call is the one tested below.
     */
    public SellerInfo seller;

    @Override
    public void onResult(OperationResponse response) {
        if (response != null && response.getErrorCodes() != null) {
            boolean success = response.getErrorCodes().remove(0);
            if (success) {
                GetEntityDetailsResponse r = (GetEntityDetailsResponse) response.getResponseData();
                SellerCache sellerCache = SellerCache.instance;

                // The id lookup runs only when the cache list exists. An entry that is not a
                // SellerInfo is treated as absent, which leads to a new SellerInfo being built.
                if (sellerCache.sellers != null) {
                    AbstractSellerInfo abstractSellerInfo = sellerCache.sellersById.get(r.getSellerId());
                    seller = abstractSellerInfo instanceof SellerInfo ? (SellerInfo) abstractSellerInfo : null;
                }
                if (seller != null) {
                    seller.setPlafond(r.getCurrentPlafond());
                    seller.setConsumedPlafond(r.getSpentPlafond());
                    seller.setBlackListStatus(r.getBlacklistStatus());
                    seller.setSellerName(r.getSellerName());
                    seller.setSellerType(r.getEntityType());
                    seller.setSellerUsername(r.getSellerUsername());
                    seller.setPlafondRule(r.getPlafondLimit(), r.getLimitUnits(), r.getValidity(), r.getReposition(), r.getRepositionEndDate(), r.getPlafondRuleType());
                } else {
                    // A seller missing from the cache is built from the same reply fields used by
                    // the update path, so both paths leave the seller in the same state.
                    seller = new SellerInfo(r.getSellerId(), r.getSellerName(), r.getSellerUsername(),
                            r.getCurrentPlafond(), r.getSpentPlafond(), r.getEntityType(), r.getBlacklistStatus());
                    seller.setPlafondRule(r.getPlafondLimit(), r.getLimitUnits(), r.getValidity(), r.getReposition(), r.getRepositionEndDate(), r.getPlafondRuleType());

                    SellerIndex sellerIndex = SellerIndex.instance;
                    // The index is given an empty list when it has none. Only the new-seller path
                    // does this before addSeller runs.
                    if (sellerIndex.sellers == null) {
                        sellerIndex.load(new ArrayList<>());
                    }
                }
                // Runs on both paths, so an updated seller is also added to SellerIndex again.
                SellerIndex.instance.addSeller(seller);
            }

            // The listener is notified on failure too, with the codes that remain after 0 was
            // removed.
            if (enabled)
                listener.onResult(new UiResult(requestType, response.getErrorCodes(), success, response.getErrorMessage()));
        } else {
            if (enabled)
                listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Collections.singletonList(-1)), false,
                        response != null ? response.getErrorMessage() : null));
        }
    }
}
