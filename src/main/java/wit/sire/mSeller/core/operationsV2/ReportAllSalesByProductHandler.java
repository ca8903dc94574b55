/*
 * Turns a sales-by-product reply into a StoreReportSalesDay, stores it in the shared
 * SalesReportCache, and reports the outcome to the listener as a UiResult. A single-day request is
 * stored under a slot equal to its age in whole days, capped at 2, but only while the cache holds
 * fewer than two days; any other request goes to slot 2. When fetchPreviousDay is set, this
 * handler does not notify the listener. It starts a second handler for yesterday, with the same
 * listener and context, and that handler notifies once its own reply is processed.
 */
package wit.sire.mSeller.core.operationsV2;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import app.util.DesHelper;
import app.operation.request.CredentialsRequest;
import app.seller.report.AppContext;
import app.seller.report.SalesReportCache;
import app.task.base.TaskHandler;
import app.model.item.StockItem;
import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.ReportSaleDay;
import wit.sire.mSeller.common.model.StoreReportSalesDay;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.ReportAllSalesGroupedByProductResponse;

public class ReportAllSalesByProductHandler extends TaskHandler {
    /**
     * When true, a successful single-day reply starts one follow-up request for yesterday; the
     * follow-up handler has it cleared, so the chain stops there.
     */
    public boolean fetchPreviousDay = false;
    public SalesReportCache dataStore = SalesReportCache.instance;
    public String startDate;
    public String endDate;

    @Override
    public void onResult(final OperationResponse result) {
        if (result != null && result.getErrorCodes() != null) {
            // Removes code 0 from the error codes and treats its presence as success, so the codes
            // sent on to the listener never contain 0.
            final boolean success = result.getErrorCodes().remove(0);
            if (success) {
                // matches treats endDate as a regular expression, so for date strings without
                // regex metacharacters it is true exactly when the two strings are equal;
                // startDate must be non-null here.
                if (this.startDate.matches(this.endDate) && this.dataStore.storeSales.size() < 2) {
                    final SalesReportCache cache = this.dataStore;
                    final ReportAllSalesGroupedByProductResponse data = (ReportAllSalesGroupedByProductResponse) result.getResponseData();
                    final String reportDate = this.startDate;
                    final ReportSaleDay day = new StoreReportSalesDay();
                    // Stays at Integer.MAX_VALUE if parsing fails, which sends the day to slot 2
                    // below.
                    Integer daysAgo = Integer.MAX_VALUE;
                    day.setDayNumberOfSales(data.getTotalSalesCount());
                    day.setDayTotalUtt(data.getTotalSalesUnits());
                    day.setDayTotalCurrency(data.getTotalSalesCurrency());
                    day.setStartDate(reportDate);
                    day.setEndDate(reportDate);
                    // The per-product arrays are read in parallel by index, so each must be at
                    // least as long as getProductNames().
                    if (data.getProductNames() != null) {
                        final int length = data.getProductNames().length;
                        for (int index = 0; index < length; index++) {
                            day.add(new StockItem(data.getTypes()[index], data.getSubtypes()[index],
                                    data.getProductNames()[index], data.getValuesUnits()[index],
                                    data.getValuesCurrency()[index], data.getCounts()[index],
                                    data.getTotalUnits()[index], data.getTotalCurrency()[index]));
                        }
                    }
                    if (!reportDate.isEmpty()) {
                        // whole days between now and the report date, stored under at most slot 2
                        try {
                            // Example: a date parsed as midnight two days ago, with the clock now
                            // at 10:00, gives 58 h / 24 h = 2 after integer division.
                            daysAgo = (int) ((AppContext.instance.currentTimeMillis()
                                    - SalesReportCache.dateFormat.parse(reportDate).getTime()) / 86400000L);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // An age above 2, including the MAX_VALUE left by a failed parse,
                        // collapses into slot 2.
                        final Integer slot = daysAgo <= 2 ? daysAgo : 2;
                        ((SparseArray) cache.storeSales).append(slot, day);
                    } else {
                        ((SparseArray) cache.storeSales).append(2, day);
                    }
                    // The chained handler checks the cache size again when its reply arrives, so
                    // if two days are cached by then, it stores its day in slot 2 through the
                    // range branch.
                    if (fetchPreviousDay) {
                        final ReportAllSalesByProductHandler responseHandler = new ReportAllSalesByProductHandler();
                        final Calendar todayCalendar = DesHelper.currentCalendar();
                        todayCalendar.setTimeInMillis(AppContext.instance.currentTimeMillis());
                        // from and to are the same instant one calendar day back, so the follow-up
                        // is a single-day request.
                        todayCalendar.add(Calendar.DAY_OF_MONTH, -1);
                        final StatusCallback callback = this.listener;
                        final Context context = this.context;
                        final Date from = todayCalendar.getTime();
                        final Date to = todayCalendar.getTime();
                        responseHandler.requestType = 23;
                        responseHandler.listener = callback;
                        responseHandler.context = context;
                        responseHandler.fetchPreviousDay = false;
                        final AppContext settings = AppContext.instance;
                        // If SalesReportCache.dateFormat cannot parse strings in this configured
                        // format, the follow-up's day falls into slot 2.
                        final DateFormat format = new SimpleDateFormat(settings.getConfig().properties
                                .getProperty("report_date_format", "dd''MM''yyyy"), Locale.getDefault());
                        final String start;
                        if (from != null) {
                            start = format.format(from);
                        } else {
                            start = "";
                        }
                        responseHandler.startDate = start;
                        String end = "";
                        if (to != null) {
                            end = format.format(to);
                        }
                        responseHandler.endDate = end;
                        final OperationRequest[] request = {new CredentialsRequest(responseHandler.requestType, start, end, "0")};
                        final ReportTask task = new ReportTask(responseHandler);
                        responseHandler.task = task;
                        // THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks
                        // instead of queueing it on the serial executor.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
                        return;
                    }
                    // While disabled, the cache is still updated but the listener is not told.
                    if (!this.enabled)
                        return;
                    this.listener.onResult(new UiResult(requestType, result.getErrorCodes(),
                            success, result.getErrorMessage()));
                    return;
                }
                final Date today = new Date();
                today.setTime(0L);
                // A multi-day request, or a single-day one once two days are cached, is stored in
                // slot 2 with its own dates, replacing whatever slot 2 held.
                final SalesReportCache cache = this.dataStore;
                final ReportAllSalesGroupedByProductResponse data = (ReportAllSalesGroupedByProductResponse) result.getResponseData();
                final String start = this.startDate;
                final String end = this.endDate;
                final ReportSaleDay day = new StoreReportSalesDay();
                if (start != null) {
                    day.setStartDate(start);
                } else {
                    day.setStartDate("");
                }
                if (end != null) {
                    day.setEndDate(end);
                } else {
                    day.setEndDate("");
                }
                day.setDayNumberOfSales(data.getTotalSalesCount());
                day.setDayTotalUtt(data.getTotalSalesUnits());
                day.setDayTotalCurrency(data.getTotalSalesCurrency());
                if (data.getProductNames() != null) {
                    final int length = data.getProductNames().length;
                    for (int index = 0; index < length; index++) {
                        day.add(new StockItem(data.getTypes()[index], data.getSubtypes()[index],
                                data.getProductNames()[index], data.getValuesUnits()[index],
                                data.getValuesCurrency()[index], data.getCounts()[index],
                                data.getTotalUnits()[index], data.getTotalCurrency()[index]));
                    }
                }
                ((SparseArray) cache.storeSales).append(2, day);

                if (!this.enabled)
                    return;
                this.listener.onResult(new UiResult(requestType, result.getErrorCodes(),
                        success, result.getErrorMessage()));
                return;
            }
            // A reply without code 0 leaves the cache untouched and is forwarded with success
            // false and its remaining codes.
            if (!this.enabled)
                return;
            this.listener.onResult(new UiResult(requestType, result.getErrorCodes(),
                    false, result.getErrorMessage()));
            return;
        }
        // A missing result or code set is reported as failure with the single code -1, plus the
        // result's message when there is one.
        if (!this.enabled)
            return;
        this.listener.onResult(new UiResult(this.requestType,
                new LinkedHashSet(Arrays.asList(-1)), false,
                (result != null) ? result.getErrorMessage() : null));
    }
}
