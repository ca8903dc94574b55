package app.billing.dashboard;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.seller.report.AppContext;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.StringsKt;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.BillingChannelAggregationType;
import wit.sire.mSeller.common.protocol.response.BillingAggregationRecord;
import wit.sire.mSeller.common.protocol.response.BillingDistributionReply;
import wit.sire.mSeller.common.protocol.response.BillingStatsRecord;

/**
 * Shows three fixed payment channels (EMIS, store, bank) taken from a cached
 * BillingDistributionReply.
 */
public final class PaymentChannelFragment extends BillingValuesComparisonFragment {
    public ChannelsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set; the cache key selects the reply in the dashboard cache.
        String cacheKey = getArguments().getString("billingCacheKey");
        // The "failed_request" flag is stored in the view model's loading field. loadData posts an
        // error for a missing reply only when it is set.
        boolean failedRequest = getArguments().getBoolean("failed_request", false);
        // Scoped to this fragment, so the view model survives configuration changes. Its key and
        // flag are still reassigned from the arguments on every onCreate.
        ViewModel ofHolder = new ViewModelProvider(this).get(ChannelsViewModel.class);
        ChannelsViewModel channelsViewModel = (ChannelsViewModel) ofHolder;
        this.viewModel = channelsViewModel;
        channelsViewModel.channelName = cacheKey;
        channelsViewModel.loading = failedRequest;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChannelsViewModel channelsViewModel = this.viewModel;
        // Bound to the view lifecycle, so observers detach when the view is destroyed and are not
        // duplicated on the next onViewCreated. Type 0 drives the spinner, type 1 the error
        // placeholders.
        channelsViewModel.isLoadingLive.observe(getViewLifecycleOwner(), new ChannelObserver<>(0, this));
        ChannelsViewModel channelsViewModel2 = this.viewModel;
        channelsViewModel2.hasErrorLive.observe(getViewLifecycleOwner(), new ChannelObserver<>(1, this));
        ChannelsViewModel channelsViewModel3 = this.viewModel;
        channelsViewModel3.channelsLive.observe(getViewLifecycleOwner(), new Observer<ChannelsViewModel.ChannelsData>() {
            @Override
            public void onChanged(ChannelsViewModel.ChannelsData channelsData) {
                PaymentChannelFragment paymentChannelFragment = PaymentChannelFragment.this;
                DataElement store = channelsData.store;
                DataElement emis = channelsData.emis;
                DataElement bank = channelsData.bank;
                // Colours are fixed per channel: store blue, EMIS orange, bank green.
                paymentChannelFragment.populateComparison(paymentChannelFragment.getString(R.string.paymentChannelTitleStr),
                    new BillingValueElement(R.color.dashboard_blue, R.drawable.dashboard_graph_marker_blue, store.title,
                        Double.valueOf(store.sales), Double.valueOf(channelsData.store.percentage), channelsData.store.formattedPercentage()),
                    new BillingValueElement(R.color.dashboard_orange, R.drawable.dashboard_graph_marker_orange, emis.title,
                        Double.valueOf(emis.sales), Double.valueOf(channelsData.emis.percentage), channelsData.emis.formattedPercentage()),
                    new BillingValueElement(R.color.dashboard_green, R.drawable.dashboard_graph_marker_green, bank.title,
                        Double.valueOf(bank.sales), Double.valueOf(channelsData.bank.percentage), channelsData.bank.formattedPercentage()));
            }
        });
    }

    // Builds the EMIS, store and bank entries from the cached distribution reply.
    @Override
    public void loadData() {
        ChannelsViewModel channelsViewModel = this.viewModel;
        Object cached = ((MManager) AppContext.instance).getDashboardCache().get(channelsViewModel.channelName);
        BillingDistributionReply billingDistributionReply = (BillingDistributionReply) (!(cached instanceof BillingDistributionReply) ? null : cached);
        // A missing, wrongly typed or not-ok reply posts nothing unless loading is set. In that
        // case the spinner state is left untouched.
        if (billingDistributionReply == null || !billingDistributionReply.isOk()) {
            if (channelsViewModel.loading) {
                channelsViewModel.hasErrorLive.postValue(Boolean.TRUE);
                return;
            }
            return;
        }
        String string = channelsViewModel.getApplication().getString(R.string.paymentChannelEmisStr);
        String string2 = channelsViewModel.getApplication().getString(R.string.paymentChannelStoreStr);
        String string3 = channelsViewModel.getApplication().getString(R.string.paymentChannelBankStr);
        // The spinner is cleared before parsing, so it stops even if a channel is absent.
        channelsViewModel.isLoadingLive.postValue(Boolean.FALSE);

        // Entries with blank aggregator names are dropped. The first case-insensitive match for
        // the EMIS name wins, and later duplicates are ignored.
        Iterable record = billingDistributionReply.getRecord();
        BillingAggregationRecord billingAggregationRecord = null;
        if (record != null) {
            ArrayList arrayList = new ArrayList();
            for (Object t : record) {
                String aggregatorName = ((BillingAggregationRecord) t).getAggregatorName();
                if (!StringsKt.isBlank(aggregatorName)) {
                    arrayList.add(t);
                }
            }
            Iterator it = arrayList.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (StringsKt.equals(BillingChannelAggregationType.EMIS.toString(), ((BillingAggregationRecord) next).getAggregatorName(), true)) {
                        billingAggregationRecord = (BillingAggregationRecord) next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        BillingStatsRecord billingStatsRecord;
        // No match, or a match without a stats record, gives 0 sales.
        double salesNumber = (billingAggregationRecord == null || (billingStatsRecord = billingAggregationRecord.getRecord()) == null)
            ? 0.0d : billingStatsRecord.getSalesNumber();
        double floatValue;
        if (billingAggregationRecord != null) {
            // Infinite or NaN percentages become 0, e.g. NaN gives 0.0 while 12.5f stays 12.5.
            Float percentage = billingAggregationRecord.getDistributionPercentage();
            float value = percentage.floatValue();
            if (Float.isInfinite(value) || Float.isNaN(value)) {
                percentage = null;
            }
            floatValue = percentage != null ? percentage.floatValue() : 0.0d;
        } else {
            floatValue = 0.0d;
        }
        DataElement dataElement = new DataElement(string, salesNumber, floatValue);

        // Same lookup as above for STORE; the reply's records are scanned once per channel.
        Iterable record2 = billingDistributionReply.getRecord();
        BillingAggregationRecord billingAggregationRecord2 = null;
        if (record2 != null) {
            ArrayList arrayList2 = new ArrayList();
            for (Object t2 : record2) {
                String aggregatorName2 = ((BillingAggregationRecord) t2).getAggregatorName();
                if (!StringsKt.isBlank(aggregatorName2)) {
                    arrayList2.add(t2);
                }
            }
            Iterator it2 = arrayList2.iterator();
            while (true) {
                if (it2.hasNext()) {
                    Object next2 = it2.next();
                    if (StringsKt.equals(BillingChannelAggregationType.STORE.toString(), ((BillingAggregationRecord) next2).getAggregatorName(), true)) {
                        billingAggregationRecord2 = (BillingAggregationRecord) next2;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        BillingStatsRecord billingStatsRecord2;
        double salesNumber2 = (billingAggregationRecord2 == null || (billingStatsRecord2 = billingAggregationRecord2.getRecord()) == null)
            ? 0.0d : billingStatsRecord2.getSalesNumber();
        double floatValue2;
        if (billingAggregationRecord2 != null) {
            Float percentage2 = billingAggregationRecord2.getDistributionPercentage();
            float value2 = percentage2.floatValue();
            if (Float.isInfinite(value2) || Float.isNaN(value2)) {
                percentage2 = null;
            }
            floatValue2 = percentage2 != null ? percentage2.floatValue() : 0.0d;
        } else {
            floatValue2 = 0.0d;
        }
        DataElement dataElement2 = new DataElement(string2, salesNumber2, floatValue2);

        // Same lookup again, for BANK.
        Iterable record3 = billingDistributionReply.getRecord();
        BillingAggregationRecord billingAggregationRecord3 = null;
        if (record3 != null) {
            ArrayList arrayList3 = new ArrayList();
            for (Object t3 : record3) {
                String aggregatorName3 = ((BillingAggregationRecord) t3).getAggregatorName();
                if (!StringsKt.isBlank(aggregatorName3)) {
                    arrayList3.add(t3);
                }
            }
            Iterator it3 = arrayList3.iterator();
            while (true) {
                if (it3.hasNext()) {
                    Object next3 = it3.next();
                    if (StringsKt.equals(BillingChannelAggregationType.BANK.toString(), ((BillingAggregationRecord) next3).getAggregatorName(), true)) {
                        billingAggregationRecord3 = (BillingAggregationRecord) next3;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        BillingStatsRecord billingStatsRecord3;
        double salesNumber3 = (billingAggregationRecord3 == null || (billingStatsRecord3 = billingAggregationRecord3.getRecord()) == null)
            ? 0.0d : billingStatsRecord3.getSalesNumber();
        double floatValue3;
        if (billingAggregationRecord3 != null) {
            Float percentage3 = billingAggregationRecord3.getDistributionPercentage();
            float value3 = percentage3.floatValue();
            if (Float.isInfinite(value3) || Float.isNaN(value3)) {
                percentage3 = null;
            }
            floatValue3 = percentage3 != null ? percentage3.floatValue() : 0.0d;
        } else {
            floatValue3 = 0.0d;
        }
        DataElement dataElement3 = new DataElement(string3, salesNumber3, floatValue3);
        // postValue is usable off the main thread. If several values are posted before it runs,
        // only the last one is delivered.
        channelsViewModel.channelsLive.postValue(new ChannelsViewModel.ChannelsData(dataElement, dataElement2, dataElement3));
    }
}
