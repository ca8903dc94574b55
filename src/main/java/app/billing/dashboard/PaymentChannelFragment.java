/*
 * Shows how sales split across three payment channels by reading a BillingDistributionReply from
 * the app's dashboard cache and passing the result through a ChannelsViewModel. onCreate copies
 * the cache key and the failed-request flag from the fragment arguments onto the view model, so it
 * has to run before loadData. onViewCreated subscribes to the view model's loading, error and
 * channel LiveData, and loadData posts to those same three streams. Because loadData only uses
 * postValue, its updates reach the observers on the main thread, tied to the view's lifecycle.
 */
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

public final class PaymentChannelFragment extends BillingValuesComparisonFragment {
    /**
     * Assigned in onCreate and null before that, so onViewCreated and loadData depend on onCreate
     * having run.
     */
    public ChannelsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; the "billingCacheKey" value is later used as given to
        // look up the cached reply.
        String cacheKey = getArguments().getString("billingCacheKey");
        // Defaults to false when absent; loadData reports an error only when this flag is true.
        boolean failedRequest = getArguments().getBoolean("failed_request", false);
        // Scoped to this fragment, so the view model outlives configuration changes; its fields
        // are set again from the arguments on each onCreate.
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
        // Type 0 shows or hides the spinner, and type 1 draws empty placeholders on failure; see
        // ChannelObserver.
        channelsViewModel.isLoadingLive.observe(getViewLifecycleOwner(), new ChannelObserver<>(0, this));
        channelsViewModel.hasErrorLive.observe(getViewLifecycleOwner(), new ChannelObserver<>(1, this));
        // Bound to the view lifecycle owner, so the observers stop when the view is destroyed and
        // a fresh set is added on the next onViewCreated.
        channelsViewModel.channelsLive.observe(getViewLifecycleOwner(), new Observer<ChannelsViewModel.ChannelsData>() {
            @Override
            public void onChanged(ChannelsViewModel.ChannelsData channelsData) {
                PaymentChannelFragment paymentChannelFragment = PaymentChannelFragment.this;
                DataElement store = channelsData.store;
                DataElement emis = channelsData.emis;
                DataElement bank = channelsData.bank;
                // Colors are fixed per channel: store is blue, EMIS orange and bank green, the
                // same color order ChannelObserver uses for its placeholders.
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
        // The cache is app-wide; whatever is stored under the key is used only if it is a
        // BillingDistributionReply, and anything else counts as missing.
        Object cached = ((MManager) AppContext.instance).getDashboardCache().get(channelsViewModel.channelName);
        BillingDistributionReply billingDistributionReply = (BillingDistributionReply) (!(cached instanceof BillingDistributionReply) ? null : cached);
        // A missing or not-ok reply posts an error only when the failed-request flag is set;
        // otherwise the method returns without posting anything, so the loading state and chart
        // stay as they were.
        if (billingDistributionReply == null || !billingDistributionReply.isOk()) {
            if (channelsViewModel.loading) {
                channelsViewModel.hasErrorLive.postValue(Boolean.TRUE);
                return;
            }
            return;
        }
        String emisTitle = channelsViewModel.getApplication().getString(R.string.paymentChannelEmisStr);
        String storeTitle = channelsViewModel.getApplication().getString(R.string.paymentChannelStoreStr);
        String bankTitle = channelsViewModel.getApplication().getString(R.string.paymentChannelBankStr);
        // Posted before any channel data is built; like the later post, it is delivered on the
        // main thread.
        channelsViewModel.isLoadingLive.postValue(Boolean.FALSE);

        // The record list is scanned three times, once per channel, with the same steps; a null
        // list leaves that channel's aggregation null.
        Iterable emisRecords = billingDistributionReply.getRecord();
        BillingAggregationRecord emisAggregation = null;
        if (emisRecords != null) {
            ArrayList arrayList = new ArrayList();
            for (Object t : emisRecords) {
                String aggregatorName = ((BillingAggregationRecord) t).getAggregatorName();
                // Records with a blank aggregator name are dropped before matching.
                if (!StringsKt.isBlank(aggregatorName)) {
                    arrayList.add(t);
                }
            }
            Iterator it = arrayList.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    // Matching ignores case and keeps the first record whose aggregator name
                    // equals the enum constant's text; later records with the same name are
                    // ignored.
                    if (StringsKt.equals(BillingChannelAggregationType.EMIS.toString(), ((BillingAggregationRecord) next).getAggregatorName(), true)) {
                        emisAggregation = (BillingAggregationRecord) next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        BillingStatsRecord emisStats;
        // Sales fall back to 0 when no record matched or when the matched record has no stats
        // record.
        double emisSales = (emisAggregation == null || (emisStats = emisAggregation.getRecord()) == null)
            ? 0.0d : emisStats.getSalesNumber();
        double emisPercentage;
        if (emisAggregation != null) {
            Float percentage = emisAggregation.getDistributionPercentage();
            float value = percentage.floatValue();
            // Infinite or NaN percentages are nulled and then read as 0: NaN gives 0.0, while
            // 12.5f gives 12.5.
            if (Float.isInfinite(value) || Float.isNaN(value)) {
                percentage = null;
            }
            emisPercentage = percentage != null ? percentage.floatValue() : 0.0d;
        } else {
            emisPercentage = 0.0d;
        }
        // The title comes from a string resource, not from the record's aggregator name.
        DataElement emisElement = new DataElement(emisTitle, emisSales, emisPercentage);

        Iterable storeRecords = billingDistributionReply.getRecord();
        BillingAggregationRecord storeAggregation = null;
        if (storeRecords != null) {
            ArrayList arrayList = new ArrayList();
            for (Object t : storeRecords) {
                String aggregatorName = ((BillingAggregationRecord) t).getAggregatorName();
                if (!StringsKt.isBlank(aggregatorName)) {
                    arrayList.add(t);
                }
            }
            Iterator it = arrayList.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (StringsKt.equals(BillingChannelAggregationType.STORE.toString(), ((BillingAggregationRecord) next).getAggregatorName(), true)) {
                        storeAggregation = (BillingAggregationRecord) next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        BillingStatsRecord storeStats;
        double storeSales = (storeAggregation == null || (storeStats = storeAggregation.getRecord()) == null)
            ? 0.0d : storeStats.getSalesNumber();
        double storePercentage;
        if (storeAggregation != null) {
            Float percentage = storeAggregation.getDistributionPercentage();
            float value = percentage.floatValue();
            if (Float.isInfinite(value) || Float.isNaN(value)) {
                percentage = null;
            }
            storePercentage = percentage != null ? percentage.floatValue() : 0.0d;
        } else {
            storePercentage = 0.0d;
        }
        DataElement storeElement = new DataElement(storeTitle, storeSales, storePercentage);

        Iterable bankRecords = billingDistributionReply.getRecord();
        BillingAggregationRecord bankAggregation = null;
        if (bankRecords != null) {
            ArrayList arrayList = new ArrayList();
            for (Object t : bankRecords) {
                String aggregatorName = ((BillingAggregationRecord) t).getAggregatorName();
                if (!StringsKt.isBlank(aggregatorName)) {
                    arrayList.add(t);
                }
            }
            Iterator it = arrayList.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (StringsKt.equals(BillingChannelAggregationType.BANK.toString(), ((BillingAggregationRecord) next).getAggregatorName(), true)) {
                        bankAggregation = (BillingAggregationRecord) next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        BillingStatsRecord bankStats;
        double bankSales = (bankAggregation == null || (bankStats = bankAggregation.getRecord()) == null)
            ? 0.0d : bankStats.getSalesNumber();
        double bankPercentage;
        if (bankAggregation != null) {
            Float percentage = bankAggregation.getDistributionPercentage();
            float value = percentage.floatValue();
            if (Float.isInfinite(value) || Float.isNaN(value)) {
                percentage = null;
            }
            bankPercentage = percentage != null ? percentage.floatValue() : 0.0d;
        } else {
            bankPercentage = 0.0d;
        }
        DataElement bankElement = new DataElement(bankTitle, bankSales, bankPercentage);
        // Arguments are passed in EMIS, store, bank order; the observer reads them back by field
        // name, not by position.
        channelsViewModel.channelsLive.postValue(new ChannelsViewModel.ChannelsData(emisElement, storeElement, bankElement));
    }
}
