/*
 * Shows one seller's sales records for a single period (0 today, 1 week, 2 month) in three
 * sections, voice, sms and data, each built from the same child layout. loadPeriod first looks in
 * the app-wide records cache under that period's key. On a miss it shows spinners and starts a
 * SellerSalesRecordsHandler request that reports to onResult, which stores the reply under this
 * tab's key and calls the matching load method. Each load method reads the reply back from the
 * cache and routes every record to a section by its product subtype id. The static selectedPeriod
 * is shared by all instances and with the pager that creates them.
 */
package app.dashboard.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.cache.TimedLruCache;
import app.ui.base.BaseFragment;
import app.map.view.EntityListener;
import app.seller.report.AppContext;
import app.util.NumberFormats;
import app.spinner.picker.AlertDialog;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.SalesProductSubTypeAggregationRecord;
import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.Reply;
import wit.sire.mSeller.common.protocol.response.SalesRecordsReply;
import wit.sire.mSeller.core.operationsV2.SellerSalesRecordsHandler;
import wit.sire.mSeller.ui.custom.AutoAdjustTextView;

public class SellerRecordsFragment extends BaseFragment implements EntityListener {
    /**
     * Last period asked for, written by loadPeriod and the pager's addTab; being static, every
     * instance reads and overwrites the same value, and it is saved and restored with instance
     * state.
     */
    public static int selectedPeriod;
    /**
     * Slots per section, filled by the bind methods: 0 product name, 1 credits, 2 currency, 3
     * aggregator name, 4 date.
     */
    public AutoAdjustTextView[] voiceValues = new AutoAdjustTextView[5];
    public AutoAdjustTextView[] smsValues = new AutoAdjustTextView[5];
    public AutoAdjustTextView[] dataValues = new AutoAdjustTextView[5];
    /**
     * Records of the last reply bound, replaced on every load.
     */
    public List<SalesProductSubTypeAggregationRecord> records;
    public LinearLayout voiceContentLayout, smsContentLayout, dataContentLayout;
    public LinearLayout voiceEmptyLayout, smsEmptyLayout, dataEmptyLayout;
    public View rootView;
    /**
     * One key per period in the shared records cache; loadPeriod, onResult and the load methods
     * must use the same key for a period, or a stored reply is never found.
     */
    public String todayCacheKey = "SELLERS_RECORDS_TODAY";
    public String lastWeekCacheKey = "SELLERS_RECORDS_LAST_WEEK";
    public String lastMonthCacheKey = "SELLERS_RECORDS_LAST_MONTH";
    /**
     * Parsed from the logged-in user's id in onCreateView and sent with every request.
     */
    public long sellerId;
    /**
     * Holds only the newest request, since each cache miss in loadPeriod replaces it;
     * onDestroyView, onResume and the cancel button act on that one.
     */
    public SellerSalesRecordsHandler salesHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three sections share one child layout, so each lookup first finds the section and
        // then the same child id inside it.
        rootView = inflater.inflate(R.layout.records_fragment, container, false);

        //voice container
        ImageView voice_icon = rootView.findViewById(R.id.records_voice).findViewById(R.id.record_product_logo);
        voice_icon.setImageResource(R.drawable.recordes_voz);

        TextView resume_of = rootView.findViewById(R.id.records_voice).findViewById(R.id.records_resumeof);
        resume_of.setTextColor(getResources().getColor(R.color.dashboard_orange));
        resume_of.setText(R.string.records_voice);

        voiceValues[0] = rootView.findViewById(R.id.records_voice).findViewById(R.id.records_top_value);
        // Only the top value takes the section colour; the other slots are not recoloured here.
        voiceValues[0].setTextColor(getResources().getColor(R.color.dashboard_orange));

        voiceValues[1] = rootView.findViewById(R.id.records_voice).findViewById(R.id.records_credits_value);
        voiceValues[2] = rootView.findViewById(R.id.records_voice).findViewById(R.id.records_currency_value);
        voiceValues[3] = rootView.findViewById(R.id.records_voice).findViewById(R.id.records_type_name);
        voiceValues[4] = rootView.findViewById(R.id.records_voice).findViewById(R.id.records_date);

        ImageView voice_type_icon = rootView.findViewById(R.id.records_voice).findViewById(R.id.records_type_icon);
        voice_type_icon.setImageResource(R.drawable.recordes_icon_vendedor);

        TextView type_desc = rootView.findViewById(R.id.records_voice).findViewById(R.id.records_type_description);
        type_desc.setText(getResources().getString(R.string.records_seller_label));

        //sms container
        ImageView sms_icon = rootView.findViewById(R.id.records_sms).findViewById(R.id.record_product_logo);
        sms_icon.setImageResource(R.drawable.recordes_sms);

        TextView resume_of_sms = rootView.findViewById(R.id.records_sms).findViewById(R.id.records_resumeof);
        resume_of_sms.setTextColor(getResources().getColor(R.color.dashboard_green));
        resume_of_sms.setText(R.string.records_sms);

        smsValues[0] = rootView.findViewById(R.id.records_sms).findViewById(R.id.records_top_value);
        smsValues[0].setTextColor(getResources().getColor(R.color.dashboard_green));

        smsValues[1] = rootView.findViewById(R.id.records_sms).findViewById(R.id.records_credits_value);
        smsValues[2] = rootView.findViewById(R.id.records_sms).findViewById(R.id.records_currency_value);
        smsValues[3] = rootView.findViewById(R.id.records_sms).findViewById(R.id.records_type_name);
        smsValues[4] = rootView.findViewById(R.id.records_sms).findViewById(R.id.records_date);

        ImageView sms_type_icon = rootView.findViewById(R.id.records_sms).findViewById(R.id.records_type_icon);
        sms_type_icon.setImageResource(R.drawable.recordes_icon_vendedor);

        TextView sms_type_desc = rootView.findViewById(R.id.records_sms).findViewById(R.id.records_type_description);
        sms_type_desc.setText(getResources().getString(R.string.records_seller_label));

        //data container
        ImageView data_icon = rootView.findViewById(R.id.records_data).findViewById(R.id.record_product_logo);
        data_icon.setImageResource(R.drawable.recordes_dados);

        TextView resume_of_data = rootView.findViewById(R.id.records_data).findViewById(R.id.records_resumeof);
        resume_of_data.setTextColor(getResources().getColor(R.color.dashboard_blue));
        resume_of_data.setText(R.string.records_data);

        dataValues[0] = rootView.findViewById(R.id.records_data).findViewById(R.id.records_top_value);
        dataValues[0].setTextColor(getResources().getColor(R.color.dashboard_blue));

        dataValues[1] = rootView.findViewById(R.id.records_data).findViewById(R.id.records_credits_value);
        dataValues[2] = rootView.findViewById(R.id.records_data).findViewById(R.id.records_currency_value);
        dataValues[3] = rootView.findViewById(R.id.records_data).findViewById(R.id.records_type_name);
        dataValues[4] = rootView.findViewById(R.id.records_data).findViewById(R.id.records_date);

        ImageView data_type_icon = rootView.findViewById(R.id.records_data).findViewById(R.id.records_type_icon);
        data_type_icon.setImageResource(R.drawable.recordes_icon_vendedor);

        TextView data_type_desc = rootView.findViewById(R.id.records_data).findViewById(R.id.records_type_description);
        data_type_desc.setText(getResources().getString(R.string.records_seller_label));

        // showTabLayout and showNoData swap these content and empty layouts, so both rely on these
        // fields being set here.
        voiceContentLayout = rootView.findViewById(R.id.records_voice).findViewById(R.id.records_data_placeholder);
        voiceEmptyLayout = rootView.findViewById(R.id.records_voice).findViewById(R.id.records_no_data_available);

        smsContentLayout = rootView.findViewById(R.id.records_sms).findViewById(R.id.records_data_placeholder);
        smsEmptyLayout = rootView.findViewById(R.id.records_sms).findViewById(R.id.records_no_data_available);

        dataContentLayout = rootView.findViewById(R.id.records_data).findViewById(R.id.records_data_placeholder);
        dataEmptyLayout = rootView.findViewById(R.id.records_data).findViewById(R.id.records_no_data_available);

        // AppContext.instance must be an MManager, and the user id must parse as a long, or view creation
        // throws.
        MManager userCache = (MManager) AppContext.instance;
        sellerId = Long.parseLong(userCache.userInfo.getUserId());

        // A saved period overrides the static value, which another instance may have changed in
        // the meantime.
        if(savedInstanceState!=null)
            selectedPeriod = savedInstanceState.getInt("selectedTimePeriod");

        return rootView;
    }

    @Override
    public void onResult(UiResult result) {
        if(handleResult(result))
            return;
        // The error codes decide the path: an empty list or one holding 0 counts as success, so []
        // and [0, 7] both go on to bind, while [7] opens the dialog.
        if(!result.getErrorList().contains(0) && !result.getErrorList().isEmpty()){
            // request failed: offer retry or cancel
            dismissDialog();
            dialog = new AlertDialog(SellerRecordsFragment.this.getActivity());
            dialog.setTitle(getString(R.string.records_feedback_title_str));

            // A null or blank server message falls back to the generic rejection text; for example
            // "  " trims to length 0 and is replaced.
            final String text = result.getErrorMessage() != null && result.getErrorMessage().trim().length() > 0 ? result.getErrorMessage() : getResources().getString(R.string.request_rejected);
            dialog.showMessage(text);
            dialog.setPositiveButton(R.string.repeat, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSpinners();
                    dialog.dismiss();
                    // Retries with the static period, the last one any instance asked for, which
                    // need not be this tab's own.
                    loadPeriod(selectedPeriod);
                }
            });
            dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel stops a running request and leaves every section in the failed state.
                    if(salesHandler!=null && salesHandler.isRunning())
                        salesHandler.cancel();
                    hideSpinners();
                    dialog.dismiss();
                    showNoData(0);
                    showNoData(1);
                    showNoData(2);
                    // These texts are set after showNoData, because showNoData writes the no-data
                    // message and would otherwise replace them.
                    TextView emptyMessage = voiceEmptyLayout.findViewById(R.id.records_no_data_available_text);
                    emptyMessage.setText(getResources().getString(R.string.records_loading_fail));
                    emptyMessage = smsEmptyLayout.findViewById(R.id.records_no_data_available_text);
                    emptyMessage.setText(getResources().getString(R.string.records_loading_fail));
                    emptyMessage = dataEmptyLayout.findViewById(R.id.records_no_data_available_text);
                    emptyMessage.setText(getResources().getString(R.string.records_loading_fail));
                }
            });
            dialog.show();
            return;
        }

        // Spinners are hidden on every successful result, even for operations not handled below.
        hideSpinners();
        MManager userCache = (MManager) AppContext.instance;
        TimedLruCache<String, Reply> cache = userCache.getRecordsNotificationCache();

        switch (result.getOperation()) {
            // Only results with operation 140 are cached and bound; any other operation stops
            // here.
            case 140:
                // Stored under this tab's period, the one that was requested.
                int period = getArguments().getInt("currentTab");
                if(period == 0) {
                    // The result object is cast to SalesRecordsReply, so any other type here
                    // throws a ClassCastException.
                    cache.put(todayCacheKey, (SalesRecordsReply) result.getObjectResult());
                    loadToday();
                } else if(period == 1) {
                    cache.put(lastWeekCacheKey, (SalesRecordsReply) result.getObjectResult());
                    loadLastWeek();
                } else if(period == 2) {
                    cache.put(lastMonthCacheKey, (SalesRecordsReply) result.getObjectResult());
                    loadLastMonth();
                }
            break;
        }
    }

    @Override
    public void onDestroyView() {
        // A dialog still showing is closed so it does not outlive the view it was opened from.
        if(dialog!=null && dialog.isShowing())
            dialog.dismiss();
        // The request is disabled, not cancelled, so onResume can enable it again and point it
        // back at this fragment.
        if(salesHandler!=null && salesHandler.isRunning()) {
            salesHandler.enabled = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(salesHandler!=null && salesHandler.isRunning()) {
            // Reattaches this fragment as the listener and re-enables a request that onDestroyView
            // disabled.
            salesHandler.listener = this;
            salesHandler.setEnabled(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Loads only when the pager set loadData; a tab built while the other page is current
        // waits until selectTab sets the flag, and a fragment without arguments never loads here.
        if (bundle != null && bundle.getBoolean("loadData")) {
            loadPeriod(bundle.getInt("currentTab"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shared static period; onCreateView reads it back on recreation.
        outState.putInt("selectedTimePeriod", selectedPeriod);
    }

    public void loadPeriod(int selectedPeriod) {
        // The static is set even for values outside 0 to 2, which the switch then ignores.
        SellerRecordsFragment.selectedPeriod = selectedPeriod;
        StatsPeriodType time_period;

        // Example: loadPeriod(1) with nothing under lastWeekCacheKey shows spinners and requests
        // THIS_WEEK; when onResult later gets operation 140 on a tab whose currentTab is 1, it
        // caches the reply under lastWeekCacheKey and calls loadLastWeek. A second loadPeriod(1)
        // then finds the cached reply and binds it without a request.
        switch(selectedPeriod){
            case 0:
                MManager userCache = (MManager) AppContext.instance;
                Reply todayReply = userCache.getRecordsNotificationCache().get(todayCacheKey);
                if(todayReply == null) {
                    showSpinners();
                    time_period = StatsPeriodType.TODAY;
                    // A new handler replaces the reference to any earlier one, so lifecycle hooks
                    // reach only this request.
                    salesHandler = new SellerSalesRecordsHandler();
                    salesHandler.requestSalesRecords(this, getActivity(), sellerId, time_period, null, null);
                } else {
                    hideSpinners();
                    loadToday();
                }
                break;
            case 1:
                MManager userCache_week = (MManager) AppContext.instance;
                Reply weekReply = userCache_week.getRecordsNotificationCache().get(lastWeekCacheKey);
                if(weekReply == null) {
                    showSpinners();
                    time_period = StatsPeriodType.THIS_WEEK;
                    salesHandler = new SellerSalesRecordsHandler();
                    salesHandler.requestSalesRecords(this, getActivity(), sellerId, time_period, null, null);
                } else {
                    hideSpinners();
                    loadLastWeek();
                }
                break;
            case 2:
                MManager userCache_month = (MManager) AppContext.instance;
                Reply monthReply = userCache_month.getRecordsNotificationCache().get(lastMonthCacheKey);
                if(monthReply == null) {
                    showSpinners();
                    time_period = StatsPeriodType.THIS_MONTH;
                    salesHandler = new SellerSalesRecordsHandler();
                    salesHandler.requestSalesRecords(this, getActivity(), sellerId, time_period, null, null);
                } else {
                    hideSpinners();
                    loadLastMonth();
                }
                break;
            // Any other period changes no view and starts no request.
            default:
        }
    }

    /**
     * Reads the reply from the cache instead of taking it as a parameter, so it works only after
     * something has stored it there; on a miss no view changes.
     */
    public final void loadToday() {
        MManager userCache = (MManager) AppContext.instance;
        Reply todayReply = userCache.getRecordsNotificationCache().get(todayCacheKey);
        if(todayReply == null) {
            return;
        }
        records = ((SalesRecordsReply) todayReply).getRecords();
        // An empty list shows the no-data state in all three sections.
        if(records.isEmpty()) {
            showNoData(0);
            showNoData(1);
            showNoData(2);
            return;
        }

        // Subtype 1 fills voice, 2 fills data and 3 fills sms, and other ids are skipped. If two
        // records share a subtype, the later one overwrites the section, and a section whose
        // subtype is absent from the list keeps what it showed before.
        for(SalesProductSubTypeAggregationRecord record : records) {
            if(record.getProductSubTypeId() == 1) {
                bindVoiceRecord(record);
            }else if(record.getProductSubTypeId() == 2) {
                bindDataRecord(record);
            } else if(record.getProductSubTypeId() == 3) {
                bindSmsRecord(record);
            }
        }
    }

    /**
     * Same steps as loadToday, reading the last-week key.
     */
    public final void loadLastWeek() {
        MManager userCache = (MManager) AppContext.instance;
        Reply lastWeekReply = userCache.getRecordsNotificationCache().get(lastWeekCacheKey);
        if(lastWeekReply == null) {
            return;
        }
        records = ((SalesRecordsReply) lastWeekReply).getRecords();
        if(records.isEmpty()) {
            showNoData(0);
            showNoData(1);
            showNoData(2);
            return;
        }

        for(SalesProductSubTypeAggregationRecord record : records) {
            if(record.getProductSubTypeId() == 1) {
                bindVoiceRecord(record);
            }else if(record.getProductSubTypeId() == 2) {
                bindDataRecord(record);
            } else if(record.getProductSubTypeId() == 3) {
                bindSmsRecord(record);
            }
        }
    }

    /**
     * Same steps as loadToday, reading the last-month key.
     */
    public final void loadLastMonth() {
        MManager userCache = (MManager) AppContext.instance;
        Reply lastMonthReply = userCache.getRecordsNotificationCache().get(lastMonthCacheKey);
        if(lastMonthReply == null) {
            return;
        }
        records = ((SalesRecordsReply) lastMonthReply).getRecords();
        if(records.isEmpty()) {
            showNoData(0);
            showNoData(1);
            showNoData(2);
            return;
        }

        for(SalesProductSubTypeAggregationRecord record : records) {
            if(record.getProductSubTypeId() == 1) {
                bindVoiceRecord(record);
            }else if(record.getProductSubTypeId() == 2) {
                bindDataRecord(record);
            } else if(record.getProductSubTypeId() == 3) {
                bindSmsRecord(record);
            }
        }
    }

    /**
     * Each placeholder is made visible before its spinner starts; hideSpinners undoes both steps
     * in reverse order.
     */
    public final void showSpinners() {
        rootView.findViewById(R.id.records_voice).findViewById(R.id.spinner_placeholder).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.records_sms).findViewById(R.id.spinner_placeholder).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.records_data).findViewById(R.id.spinner_placeholder).setVisibility(View.VISIBLE);
        showSpinner(rootView.findViewById(R.id.records_voice).findViewById(R.id.defaultLoadingSpinner));
        showSpinner(rootView.findViewById(R.id.records_sms).findViewById(R.id.defaultLoadingSpinner));
        showSpinner(rootView.findViewById(R.id.records_data).findViewById(R.id.defaultLoadingSpinner));
    }

    public final void hideSpinners() {
        hideSpinner(rootView.findViewById(R.id.records_voice).findViewById(R.id.defaultLoadingSpinner));
        hideSpinner(rootView.findViewById(R.id.records_sms).findViewById(R.id.defaultLoadingSpinner));
        hideSpinner(rootView.findViewById(R.id.records_data).findViewById(R.id.defaultLoadingSpinner));
        rootView.findViewById(R.id.records_voice).findViewById(R.id.spinner_placeholder).setVisibility(View.GONE);
        rootView.findViewById(R.id.records_sms).findViewById(R.id.spinner_placeholder).setVisibility(View.GONE);
        rootView.findViewById(R.id.records_data).findViewById(R.id.spinner_placeholder).setVisibility(View.GONE);
    }

    /**
     * Shows the voice section first, so a record without an aggregator id flips it straight back
     * to the no-data state.
     */
    public final void bindVoiceRecord(SalesProductSubTypeAggregationRecord record) {
        showTabLayout(0);
        if(record.getAggregatorId() != null) {
            voiceValues[0].setText(record.getProductName());
            // Credit and currency both go through the shared NumberFormats formatter.
            voiceValues[1].setText(NumberFormats.numberFormat.format(record.getRecord().getCredit().getFormattedCredit()));
            voiceValues[2].setText(NumberFormats.numberFormat.format(record.getRecord().getCurrency().getCurrency()));
            // The aggregator name may wrap onto a second line, capped at two.
            voiceValues[3].setSingleLine(false);
            voiceValues[3].setMaxLines(2);
            voiceValues[3].setText(record.getAggregatorName());
            voiceValues[4].setText(record.getDate());
        } else {
            showNoData(0);
        }
    }

    /**
     * Subtype 2 records go to section index 2, while sms records (subtype 3) use index 1, so
     * subtype ids and section indexes differ.
     */
    public final void bindDataRecord(SalesProductSubTypeAggregationRecord record) {
        showTabLayout(2);
        if(record.getAggregatorId() != null) {
            dataValues[0].setText(record.getProductName());
            dataValues[1].setText(NumberFormats.numberFormat.format(record.getRecord().getCredit().getFormattedCredit()));
            dataValues[2].setText(NumberFormats.numberFormat.format(record.getRecord().getCurrency().getCurrency()));
            dataValues[3].setSingleLine(false);
            dataValues[3].setMaxLines(2);
            dataValues[3].setText(record.getAggregatorName());
            dataValues[4].setText(record.getDate());
        } else {
            showNoData(2);
        }
    }

    public final void bindSmsRecord(SalesProductSubTypeAggregationRecord record) {
        showTabLayout(1);
        if(record.getAggregatorId() != null) {
            smsValues[0].setText(record.getProductName());
            smsValues[1].setText(NumberFormats.numberFormat.format(record.getRecord().getCredit().getFormattedCredit()));
            smsValues[2].setText(NumberFormats.numberFormat.format(record.getRecord().getCurrency().getCurrency()));
            smsValues[3].setSingleLine(false);
            smsValues[3].setMaxLines(2);
            smsValues[3].setText(record.getAggregatorName());
            smsValues[4].setText(record.getDate());

        } else {
            showNoData(1);
        }
    }

    // type: 0 = voice, 1 = sms, 2 = data
    public final void showNoData(int type) {
        LinearLayout layout = null;
        switch(type) {
            case 0:
                // The top value turns INVISIBLE rather than GONE, so it keeps its space while the
                // content layout is hidden.
                voiceValues[0].setVisibility(View.INVISIBLE);
                voiceContentLayout.setVisibility(View.GONE);
                voiceEmptyLayout.setVisibility(View.VISIBLE);
                layout = voiceEmptyLayout;
                break;
            case 1:
                smsValues[0].setVisibility(View.INVISIBLE);
                smsContentLayout.setVisibility(View.GONE);
                smsEmptyLayout.setVisibility(View.VISIBLE);
                layout = smsEmptyLayout;
                break;
            case 2:
                dataValues[0].setVisibility(View.INVISIBLE);
                dataContentLayout.setVisibility(View.GONE);
                dataEmptyLayout.setVisibility(View.VISIBLE);
                layout = dataEmptyLayout;
                break;
            default:
                // Any other type returns before any view is touched.
                return;
        }
        TextView emptyMessage = layout.findViewById(R.id.records_no_data_available_text);
        // The text is reset on each call, so a load-failure message left by the cancel button does
        // not remain after a later empty result.
        emptyMessage.setText(getResources().getString(R.string.records_no_data_available));
    }

    // type: 0 = voice, 1 = sms, 2 = data
    public final void showTabLayout(int type) {
        // Reverses showNoData for one section but leaves the empty message text unchanged; unknown
        // types change nothing.
        switch(type) {
            case 0:
                voiceValues[0].setVisibility(View.VISIBLE);
                voiceContentLayout.setVisibility(View.VISIBLE);
                voiceEmptyLayout.setVisibility(View.GONE);
                break;
            case 1:
                smsValues[0].setVisibility(View.VISIBLE);
                smsContentLayout.setVisibility(View.VISIBLE);
                smsEmptyLayout.setVisibility(View.GONE);
                break;
            case 2:
                dataValues[0].setVisibility(View.VISIBLE);
                dataContentLayout.setVisibility(View.VISIBLE);
                dataEmptyLayout.setVisibility(View.GONE);
                break;
            default:
        }
    }

    @Override
    public void onEntityChanged(ISireEntity entity) {
    }
}
