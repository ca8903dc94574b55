/*
 * Adds each seller from a sales-by-seller reply to a day entry already held in the shared
 * SalesReportCache, sorts that entry's seller list, and reports the outcome to the listener as a
 * UiResult. The day entry must exist before this runs, because this handler only adds sellers to
 * it and never creates it.
 */
package wit.sire.mSeller.core.operationsV2;

import app.seller.report.SalesReportCache;
import app.task.base.TaskHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.ReportSellerInfo;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.ReportAllSalesGroupedBySellerResponse;

public class ReportAllSalesBySellerHandler extends TaskHandler {
    public SalesReportCache dataStore = SalesReportCache.instance;

    @Override
    public void onResult(final OperationResponse result) {
        if (result != null && result.getErrorCodes() != null) {
            final boolean success = result.getErrorCodes().remove(0);
            if (success) {
                final SalesReportCache cache = this.dataStore;
                final ReportAllSalesGroupedBySellerResponse data = (ReportAllSalesGroupedBySellerResponse) result.getResponseData();
                if (data.getSellerIds() != null) {
                    // All sellers go into the one entry at the key daysAgo(null) returns;
                    // storeSales.get must find an entry there, or addSeller is called on null.
                    final int dayIndex = cache.daysAgo(null);
                    final Long[] sellerIds = data.getSellerIds();
                    final int length = sellerIds.length;
                    // sellerIndex advances together with index, so the name, quantity, currency
                    // and unit arrays are read at the same position as sellerIds and must be at
                    // least as long.
                    int sellerIndex = 0;
                    for (int index = 0; index < length; index++) {
                        final long sellerId = sellerIds[index];
                        final ReportSellerInfo info = new ReportSellerInfo(sellerId, data.getSellerNames()[sellerIndex],
                                data.getSoldQuantity()[sellerIndex], data.getSalesCurrency()[sellerIndex],
                                data.getSalesUnits()[sellerIndex]);
                        sellerIndex++;
                        cache.storeSales.get(dayIndex).addSeller(info);
                    }
                    // Sorted once, after every seller has been added.
                    cache.storeSales.get(dayIndex).sortReportSellerList();
                }
                if (this.enabled)
                    this.listener.onResult(new UiResult(requestType, result.getErrorCodes(),
                            success, result.getErrorMessage()));
                return;
            }
            // Without code 0, the cache is left unchanged and the remaining codes are sent with
            // success false.
            if (this.enabled)
                this.listener.onResult(new UiResult(requestType, result.getErrorCodes(),
                        false, result.getErrorMessage()));
            return;
        }
        if (!this.enabled)
            return;
        this.listener.onResult(new UiResult(requestType,
                new LinkedHashSet(Arrays.asList(-1)), false,
                (result != null) ? result.getErrorMessage() : null));
    }

    /**
     * Only stores the flag; while it is false, onResult still updates the cache but sends nothing
     * to the listener.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
