/*
 * Turns a sales-by-product report reply into a ReportSaleDay and stores it in the shared
 * ReportDayCache. Once the list is long enough, slots 0 and 1 take reports 0 and 1 days old, and
 * slot 2 takes older or ranged reports. While fewer than two days are cached, a new handler
 * fetches yesterday with the same listener, and this one returns without reporting. Any failure is
 * reported as code -1.
 */
package wit.sire.mSeller.core.operationsV2;

import android.os.AsyncTask;

import app.common.Helpers;
import app.util.DesHelper;
import app.operation.request.CustomerTextRequest;
import app.seller.report.AppContext;
import app.seller.report.ReportDayCache;
import app.task.base.TaskHandler;
import app.model.item.StockItem;
import app.seller.report.task.ReportTask;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.ReportSaleDay;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.model.UserInfo;
import wit.sire.mSeller.common.protocol.response.ReportMySalesGroupedByProductResponse;

public class PersonalReportsHandler extends TaskHandler {

    /**
     * Shared singleton; its days list is read and written by every instance, including the chained
     * one.
     */
    public ReportDayCache reportCache = ReportDayCache.instance;

    /**
     * Set before the request runs. forCurrentDay compares the two, and a single-day report takes
     * its cache slot from startDate.
     */
    public String startDate;
    public String endDate;

    @Override
    public void onResult(OperationResponse response) {
        if (response == null || response.getErrorCodes() == null) {
            if (enabled)
                listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, (response != null ? response.getErrorMessage() : null)));
            return;
        }

        boolean result = response.getErrorCodes().remove(0);

        if (result) {
            // endDate is read as a regular expression that must match all of startDate; for two
            // equal digit strings this is true.
            boolean forCurrentDay = startDate.matches(endDate);

            if (forCurrentDay) {
                ReportMySalesGroupedByProductResponse data = (ReportMySalesGroupedByProductResponse) response.getResponseData();
                ReportSaleDay day = new ReportSaleDay();
                // Stays Integer.MAX_VALUE when startDate cannot be parsed, which sends the day to
                // slot 2.
                Integer daysAgo = Integer.MAX_VALUE;
                day.setDayNumberOfSales(data.getTotalSalesCount());
                day.setDayTotalUtt(data.getTotalSalesUnits());
                day.setDayTotalCurrency(data.getTotalSalesCurrency());
                day.setEndDate(startDate);
                day.setStartDate(startDate);
                if (data.getProductNames() != null) {
                    // The per-product arrays are parallel and indexed by the product name count,
                    // so each must be at least that long.
                    int length = data.getProductNames().length;
                    for (int index = 0; index < length; index++) {
                        day.add(new StockItem(data.getTypes()[index], data.getSubtypes()[index],
                                data.getProductNames()[index], data.getValuesUnits()[index],
                                data.getValuesCurrency()[index], data.getCounts()[index],
                                data.getTotalValuesUnits()[index], data.getTotalValuesCurrency()[index]));
                    }
                }
                if (!startDate.isEmpty()) {
                    try {
                        // Whole days elapsed, truncated by integer division by the milliseconds in
                        // a day. For example, 90,000,000 ms since the parsed start gives 1, so
                        // with two days cached the report replaces slot 1.
                        daysAgo = (int) ((AppContext.instance.currentTimeMillis() - ReportDayCache.df.parse(startDate).getTime()) / 86400000L);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (daysAgo > 1) {
                        // Reports older than a day, or with unparsable dates, replace slot 2 once
                        // three days are cached; otherwise they are appended.
                        if (reportCache.days.size() > 2) {
                            reportCache.days.set(2, day);
                        } else {
                            reportCache.days.add(day);
                        }
                    } else if (reportCache.days.size() >= 2) {
                        reportCache.days.set(daysAgo, day);
                    } else {
                        reportCache.days.add(day);
                    }
                } else if (reportCache.days.size() > 2) {
                    reportCache.days.set(2, day);
                } else {
                    reportCache.days.add(day);
                }

                // Yesterday is fetched by a new handler sharing this listener and context. Its
                // start and end dates are equal, so it takes the single-day path.
                if (reportCache.days.size() < 2) {
                    // also request the report of the previous day
                    PersonalReportsHandler handler = new PersonalReportsHandler();
                    Calendar calendar = DesHelper.currentCalendar();
                    calendar.setTimeInMillis(AppContext.instance.currentTimeMillis());
                    calendar.add(Calendar.DATE, -1);
                    Date from = calendar.getTime();
                    Date to = calendar.getTime();
                    handler.requestType = 24;
                    handler.listener = listener;
                    handler.context = context;
                    AppContext ac = AppContext.instance;
                    UserInfo user = ac.userInfo;
                    // This pattern must agree with ReportDayCache.df, because the chained
                    // handler parses its startDate with that format.
                    DateFormat format = new SimpleDateFormat(ac.getConfig().properties
                            .getProperty("report_date_format", "dd''MM''yyyy"), Locale.getDefault());
                    String fromText;
                    if (from != null) {
                        fromText = format.format(from);
                    } else {
                        fromText = "";
                    }
                    handler.startDate = fromText;
                    String toText = "";
                    if (to != null) {
                        toText = format.format(to);
                    }
                    handler.endDate = toText;
                    CustomerTextRequest request = new CustomerTextRequest(handler.requestType, Helpers.userIdAsLong(user), fromText, toText, "0");
                    handler.task = new ReportTask(handler);
                    handler.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
                    // No result is sent here; the chained handler notifies the listener instead.
                    return;
                }
            } else {
                ReportMySalesGroupedByProductResponse data = (ReportMySalesGroupedByProductResponse) response.getResponseData();
                ReportSaleDay day = new ReportSaleDay();
                if (startDate != null) {
                    day.setStartDate(startDate);
                } else {
                    day.setStartDate("");
                }
                if (endDate != null) {
                    day.setEndDate(endDate);
                } else {
                    day.setEndDate("");
                }
                day.setDayNumberOfSales(data.getTotalSalesCount());
                day.setDayTotalUtt(data.getTotalSalesUnits());
                day.setDayTotalCurrency(data.getTotalSalesCurrency());
                if (data.getProductNames() != null) {
                    int length = data.getProductNames().length;
                    for (int index = 0; index < length; index++) {
                        day.add(new StockItem(data.getTypes()[index], data.getSubtypes()[index],
                                data.getProductNames()[index], data.getValuesUnits()[index],
                                data.getValuesCurrency()[index], data.getCounts()[index],
                                data.getTotalValuesUnits()[index], data.getTotalValuesCurrency()[index]));
                    }
                }
                // Ranged reports are appended when at most two days are cached, otherwise they
                // replace index 2.
                if (reportCache.days.size() <= 2) {
                    reportCache.days.add(day);
                } else {
                    reportCache.days.set(2, day);
                }
            }

            // Success is reported only after the cache is updated, so the cache already holds the
            // new day when the listener is called.
            if (!enabled) return;
            listener.onResult(new UiResult(requestType, response.getErrorCodes(), result, response.getErrorMessage()));
        } else {
            // Any failure is reduced to code -1; the server's other codes are dropped, but the
            // error message is kept.
            if (!enabled) return;
            listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, (response != null ? response.getErrorMessage() : null)));
        }
    }

}
