/*
 * Turns a my-sales-by-product reply into a ReportSaleDay, stores it in the DaySalesBucket returned
 * by SalesReportCache.dayReport(0L) at the index daysAgo(null) gives, and then notifies the
 * listener. The bucket's count tracks filled slots: it grows only when an empty slot is filled, so
 * fetching the same day again replaces the entry without counting it twice.
 */
package wit.sire.mSeller.core.operationsV2;

import app.seller.report.DaySalesBucket;
import app.seller.report.SalesReportCache;
import app.task.base.TaskHandler;
import app.model.item.StockItem;

import java.util.Arrays;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.ReportSaleDay;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.ReportMySalesGroupedByProductResponse;

public class SellerPersonalReportHandler extends TaskHandler {

    public SalesReportCache dataStore = SalesReportCache.instance;

    @Override
    public void onResult(final OperationResponse result) {
        if (result != null && result.getErrorCodes() != null) {
            final boolean success = result.getErrorCodes().remove(0);
            if (success) {
                final SalesReportCache cache = this.dataStore;
                final ReportMySalesGroupedByProductResponse data = (ReportMySalesGroupedByProductResponse) result.getResponseData();
                final DaySalesBucket bucket = cache.dayReport(0L);
                final ReportSaleDay day = new ReportSaleDay();
                final int dayIndex = cache.daysAgo(null);
                day.setDayNumberOfSales(data.getTotalSalesCount());
                day.setDayTotalUtt(data.getTotalSalesUnits());
                day.setDayTotalCurrency(data.getTotalSalesCurrency());
                // Dates are left null, whereas the store-wide product handler stores real dates or
                // empty strings.
                day.setEndDate(null);
                day.setStartDate(null);
                if (data.getProductNames() != null) {
                    final int length = data.getProductNames().length;

                    // Parallel arrays read by index, so each must be at least as long as
                    // getProductNames(); this reply supplies the totals through
                    // getTotalValuesUnits and getTotalValuesCurrency.
                    for (int index = 0; index < length; ++index) {
                        day.add(new StockItem(data.getTypes()[index], data.getSubtypes()[index],
                                data.getProductNames()[index], data.getValuesUnits()[index],
                                data.getValuesCurrency()[index], data.getCounts()[index],
                                data.getTotalValuesUnits()[index], data.getTotalValuesCurrency()[index]));
                    }
                }

                // count only days that were not filled before
                if (bucket.days.get(dayIndex) == null) {
                    ++bucket.count;
                }

                // Overwrites any earlier entry at this index, which is why count was raised only
                // for an empty slot.
                bucket.days.set(dayIndex, day);
                // While disabled, the bucket is still updated but the listener is not told.
                if (!this.enabled) {
                    return;
                }
                this.listener.onResult(new UiResult(this.requestType, result.getErrorCodes(),
                        success, result.getErrorMessage()));
                return;
            }
            if (!this.enabled) {
                return;
            }
            // A reply without code 0 is reported with the single code -1 in place of the server's
            // remaining codes, though the server's message is kept.
            this.listener.onResult(new UiResult(this.requestType,
                    new LinkedHashSet(Arrays.asList(-1)), false, result.getErrorMessage()));
            return;
        }
        if (!this.enabled) {
            return;
        }
        this.listener.onResult(new UiResult(this.requestType,
                new LinkedHashSet(Arrays.asList(-1)), false,
                (result != null) ? result.getErrorMessage() : null));
    }
}
