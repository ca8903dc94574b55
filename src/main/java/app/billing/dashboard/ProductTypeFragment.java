/*
 * Shows the sales distribution by product type as up to three comparison entries. It uses every
 * aggregation record of a cached BillingDistributionReply rather than picking fixed channels.
 * onCreate copies the cache key and the failed-request flag from the arguments onto a
 * fragment-scoped DashboardViewModel. loadData reads the cache and posts the full element list,
 * and the observers set up in onViewCreated turn it into the chart. Loading and error states go
 * through ProductTypeObserver, in the same way as on the payment channel screen.
 */
package app.billing.dashboard;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.seller.report.AppContext;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.collections.CollectionsKt;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.protocol.response.BillingAggregationRecord;
import wit.sire.mSeller.common.protocol.response.BillingDistributionReply;

public final class ProductTypeFragment extends BillingValuesComparisonFragment {
    public DashboardViewModel viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String cacheKey = getArguments().getString("billingCacheKey");
        boolean failedRequest = getArguments().getBoolean("failed_request", false);
        ViewModel ofHolder = new ViewModelProvider(this).get(DashboardViewModel.class);
        DashboardViewModel dashboardViewModel = (DashboardViewModel) ofHolder;
        this.viewModel = dashboardViewModel;
        dashboardViewModel.name = cacheKey;
        dashboardViewModel.loading = failedRequest;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        DashboardViewModel dashboardViewModel = this.viewModel;
        // Type 0 drives the spinner from the loading flag; type 1 shows empty placeholders when
        // the error flag turns true.
        dashboardViewModel.isLoadingLive.observe(getViewLifecycleOwner(), new ProductTypeObserver<>(0, this));
        dashboardViewModel.hasErrorLive.observe(getViewLifecycleOwner(), new ProductTypeObserver<>(1, this));
        dashboardViewModel.elementsLive.observe(getViewLifecycleOwner(), new Observer<List<? extends DataElement>>() {
            @Override
            public void onChanged(List<? extends DataElement> elements) {
                // Only the first three elements are shown.
                List u = SequencesKt.toList(SequencesKt.take(
                    SequencesKt.mapIndexed(CollectionsKt.asSequence(elements), ObjectiveItemMapper.INSTANCE), 3));
                ProductTypeFragment productTypeFragment = ProductTypeFragment.this;
                // getOrNull yields null for missing positions, so with one record the second and
                // third entries passed here are null, and with none all three are.
                productTypeFragment.populateComparison(productTypeFragment.getString(R.string.productTypesTitleStr),
                    (BillingValueElement) CollectionsKt.getOrNull(u, 0), (BillingValueElement) CollectionsKt.getOrNull(u, 1),
                    (BillingValueElement) CollectionsKt.getOrNull(u, 2));
            }
        });
    }

    @Override
    public void loadData() {
        DashboardViewModel dashboardViewModel = this.viewModel;
        Object cached = ((MManager) AppContext.instance).getDashboardCache().get(dashboardViewModel.name);
        BillingDistributionReply billingDistributionReply = (BillingDistributionReply) (!(cached instanceof BillingDistributionReply) ? null : cached);
        // An error is posted only when the failed-request flag is set; otherwise the method
        // returns without posting anything.
        if (billingDistributionReply == null || !billingDistributionReply.isOk()) {
            if (dashboardViewModel.loading) {
                dashboardViewModel.hasErrorLive.postValue(Boolean.TRUE);
                return;
            }
            return;
        }
        dashboardViewModel.isLoadingLive.postValue(Boolean.FALSE);
        Iterable record = billingDistributionReply.getRecord();
        if (record != null) {
            // Presized to the record count when the records form a collection, and to 10
            // otherwise.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(record, 10));
            int i = 0;
            for (Object t : record) {
                int nextIndex = i + 1;
                // Guards against the index wrapping past Integer.MAX_VALUE; the index is not used
                // for anything else here.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                BillingAggregationRecord billingAggregationRecord = (BillingAggregationRecord) t;
                // The aggregator name is used as the title as given, blank names included, and the
                // records keep their order.
                String aggregatorName = billingAggregationRecord.getAggregatorName();
                double d = billingAggregationRecord.getRecord().getSalesNumber();
                Float percentage = billingAggregationRecord.getDistributionPercentage();
                float value = percentage.floatValue();
                // NaN or infinite percentages become 0.
                if (Float.isInfinite(value) || Float.isNaN(value)) {
                    percentage = null;
                }
                double floatValue = percentage != null ? percentage.floatValue() : 0.0d;
                arrayList.add(new DataElement(aggregatorName, d, floatValue));
                i = nextIndex;
            }
            dashboardViewModel.elementsLive.postValue(arrayList);
            return;
        }
        // A null record list still posts a value, so the chart is redrawn with all three slots
        // null.
        dashboardViewModel.elementsLive.postValue(CollectionsKt.emptyList());
    }
}
