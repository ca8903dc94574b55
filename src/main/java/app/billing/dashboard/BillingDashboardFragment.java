/*
 * Builds a billing dashboard out of six child fragments, one per Section, each filled from a
 * shared timed cache of server replies. fetchMissingReplies looks up each section's reply under
 * the key from buildCacheKey. For any reply that is missing and not already being fetched, it
 * starts a ReportTask through that section's handler on the thread pool. Each finished task calls
 * back into onResult, which either caches the reply and swaps in a fresh child fragment, or
 * cancels all requests and shows that section as failed. The started and loading flags, set by the
 * lifecycle callbacks, decide when child fragments are committed and when fetching may start
 * again.
 */
package app.billing.dashboard;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Calendar;

import app.cache.TimedLruCache;
import app.operation.request.PeriodRequestB;
import app.operation.request.AggregatedRequest;
import app.operation.request.PeriodTargetRequest;
import app.operation.request.PeriodRangeRequest;
import app.operation.request.StatsPeriodSummaryRequest;
import app.operation.request.TargetSpanRequest;
import app.seller.report.AppContext;
import app.seller.report.task.ReportTask;
import app.common.Helpers;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.StatsTargetType;
import wit.sire.mSeller.common.model.TimeInterval;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.BillingDistributionReply;
import wit.sire.mSeller.common.protocol.response.BillingEvolutionReply;
import wit.sire.mSeller.common.protocol.response.BillingGlobalObjectiveReply;
import wit.sire.mSeller.common.protocol.response.BillingSAPBalanceReply;
import wit.sire.mSeller.common.protocol.response.BillingTopProductsReply;
import wit.sire.mSeller.common.protocol.response.Reply;
import wit.sire.mSeller.core.operationsV2.AgentBillingEvolutionByProductSubTypeHandler;
import wit.sire.mSeller.core.operationsV2.AgentBillingMonthObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.AgentBillingPaymentChannelHandler;
import wit.sire.mSeller.core.operationsV2.AgentBillingTopBuysHandler;
import wit.sire.mSeller.core.operationsV2.AgentBillingTotalBilledDetailsHandler;
import wit.sire.mSeller.core.operationsV2.AgentBillingTotalByProductTypeHandler;

/**
 * Each section is tied to one request type code, handler field, child fragment class and holder
 * view: 192 evolution, 193 top buys, 194 total billed, 195 month objectives, 196 payment channel
 * and 197 product type. These pairings are written out separately in onResult and
 * fetchMissingReplies, so they must be kept in step.
 */
public class BillingDashboardFragment extends BillingFragmentBase {

    /**
     * The label doubles as the section's part of the cache key, so two sections with the same
     * label would read and overwrite each other's cached replies.
     */
    public enum Section {
        /**
         * Titles are resolved from AppContext.instance when the enum is first loaded, so the
         * application must be set by then. Only code and the key (stored as label) are kept; the
         * title is not.
         */
        BILLING_EVOLUTION(0, "billingEvolution",
                AppContext.instance.getString(R.string.billingEvolutionTitleStr)),
        TOP_BUYS(1, "topBuys",
                AppContext.instance.getString(R.string.topBuysTitleStr)),
        PAYMENT_CHANNEL(2, "paymentChannel",
                AppContext.instance.getString(R.string.paymentChannel)),
        PRODUCT_TYPE(3, "productType",
                AppContext.instance.getString(R.string.productType)),
        TOTAL_BILLED(4, "totalBilled",
                AppContext.instance.getString(R.string.totalBilled)),
        MONTH_BILLING(5, "monthBilling",
                AppContext.instance.getString(R.string.monthBilling));

        /**
         * Holds the number given in the constructor; the dashboard code here keys cache entries
         * and child fragments by label and Section, not by this code.
         */
        public int code;
        public String label;

        Section(int code, String key, String title) {
            this.code = code;
            this.label = key;
        }
    }

    /**
     * Each handler field stays null until fetchMissingReplies first requests that section, and is
     * replaced with a new instance every time a new request is started for it.
     */
    public AgentBillingEvolutionByProductSubTypeHandler evolutionHandler;
    public AgentBillingTopBuysHandler topBuysHandler;
    public AgentBillingPaymentChannelHandler paymentChannelHandler;
    public AgentBillingTotalByProductTypeHandler productTypeHandler;
    public AgentBillingTotalBilledDetailsHandler totalBilledHandler;
    public AgentBillingMonthObjectivesHandler monthObjectivesHandler;

    /**
     * Set in onStart and cleared in onStop; while false, showFragment builds nothing into the
     * layout and setUserVisibleHint and onResume start no fetch.
     */
    public boolean started;

    /**
     * True while at least one section request is believed to be in flight; it blocks new fetches
     * from onResume and setUserVisibleHint.
     */
    public boolean loading;

    @Override
    public void onResult(UiResult uiResult) {
        // When the base class's handleResult reports the result as handled, neither caching nor
        // fragment swapping happens for it.
        if (handleResult(uiResult)) return;

        // Something is still loading?
        loading = false;
        // The loading flag is rebuilt on every result, whatever its section: it ends true if any
        // handler created so far still reports it is running.
        if (evolutionHandler != null && evolutionHandler.isRunning()) loading = true;
        if (topBuysHandler != null && topBuysHandler.isRunning()) loading = true;
        if (monthObjectivesHandler != null && monthObjectivesHandler.isRunning()) loading = true;
        if (totalBilledHandler != null && totalBilledHandler.isRunning()) loading = true;
        if (paymentChannelHandler != null && paymentChannelHandler.isRunning()) loading = true;
        if (productTypeHandler != null && productTypeHandler.isRunning()) loading = true;

        // A result counts as a success when its error list is empty or contains 0 or 200; any
        // other error list takes the failure branch.
        if (uiResult.getErrorList().contains(0) || uiResult.getErrorList().contains(200) || uiResult.getErrorList().isEmpty()) {
            // The cache is shared through the application object, so replies stored here outlive
            // this fragment and are found again by a new instance under the same key.
            TimedLruCache<String, Reply> c = ((MManager) AppContext.instance).getDashboardCache();

            // An operation code outside 192 to 197 matches no case, so such a result neither
            // caches anything nor changes the UI. It can still trigger the fetch check below.
            switch (uiResult.getOperation()) {
                case 192:
                    // The reply is stored before the child fragment is created, so the cache key
                    // passed to that child already has its reply in place. The cast requires
                    // operation 192's result object to be a BillingEvolutionReply, and likewise
                    // for each case below.
                    c.put(buildCacheKey(Section.BILLING_EVOLUTION),
                            (BillingEvolutionReply) uiResult.getObjectResult());
                    showFragment(new BillingEvolutionFragment(),
                            R.id.billingEvolutionFragmentHolder,
                            Section.BILLING_EVOLUTION);
                    break;
                case 193:
                    c.put(buildCacheKey(Section.TOP_BUYS),
                            (BillingTopProductsReply) uiResult.getObjectResult());
                    showFragment(new TopBuysFragment(),
                            R.id.topBuysFragmentHolder,
                            Section.TOP_BUYS);
                    break;
                case 196:
                    c.put(buildCacheKey(Section.PAYMENT_CHANNEL),
                            (BillingDistributionReply) uiResult.getObjectResult());
                    showFragment(new PaymentChannelFragment(),
                            R.id.paymentChannelHolder,
                            Section.PAYMENT_CHANNEL);
                    break;
                case 197:
                    c.put(buildCacheKey(Section.PRODUCT_TYPE),
                            (BillingDistributionReply) uiResult.getObjectResult());
                    showFragment(new ProductTypeFragment(),
                            R.id.productTypeHolder,
                            Section.PRODUCT_TYPE);
                    break;
                case 194:
                    c.put(buildCacheKey(Section.TOTAL_BILLED),
                            (BillingSAPBalanceReply) uiResult.getObjectResult());
                    showFragment(new TotalBilledFragment(),
                            R.id.totalBilledHolder,
                            Section.TOTAL_BILLED);
                    break;
                case 195:
                    c.put(buildCacheKey(Section.MONTH_BILLING),
                            (BillingGlobalObjectiveReply) uiResult.getObjectResult());
                    showFragment(new BillingObjectivesFragment(),
                            R.id.monthBilling,
                            Section.MONTH_BILLING);
                    break;
            }

            // Are we fully done? fetchMissingReplies also answers true while other requests are
            // still running; only when every reply is cached does it clear loading.
            if (fetchMissingReplies() && !loading)
                cancelRequests();
        } else {
            // Request failed
            loading = false;

            // A single failure cancels every section's request, not only the failing one, and
            // loading is cleared so the next resume or visibility change can fetch again.
            cancelRequests();
            // The failing section gets a child built with failed_request set; other sections keep
            // whatever child they last had.
            switch (uiResult.getOperation()) {
                case 192:
                    showFailedFragment(new BillingEvolutionFragment(),
                            R.id.billingEvolutionFragmentHolder,
                            Section.BILLING_EVOLUTION);
                    break;
                case 193:
                    showFailedFragment(new TopBuysFragment(),
                            R.id.topBuysFragmentHolder,
                            Section.TOP_BUYS);
                    break;
                case 194:
                    showFailedFragment(new TotalBilledFragment(),
                            R.id.totalBilledHolder,
                            Section.TOTAL_BILLED);
                    break;
                case 195:
                    showFailedFragment(new BillingObjectivesFragment(),
                            R.id.monthBilling,
                            Section.MONTH_BILLING);
                    break;
                case 196:
                    showFailedFragment(new PaymentChannelFragment(),
                            R.id.paymentChannelHolder,
                            Section.PAYMENT_CHANNEL);
                    break;
                case 197:
                    showFailedFragment(new ProductTypeFragment(),
                            R.id.productTypeHolder,
                            Section.PRODUCT_TYPE);
                    break;
            }
        }
    }

    /**
     * Builds the key as userId, label and interval description joined by underscores. For example,
     * a user "u1" viewing BILLING_EVOLUTION with neither lastWeek nor lastMonth set gets "u1_" +
     * "billingEvolution_" + TODAY's description. The same section and interval flags always
     * produce the same key for the same user, which is how onResult, fetchMissingReplies and the
     * child fragments meet on one cache entry.
     */
    public final String buildCacheKey(Section section) {
        String userId = ((MManager) AppContext.instance).userInfo.getUserId();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Captured once here and used only in the CUSTOM branch below.
        long currenTime = System.currentTimeMillis();
        TimeInterval intervalType = TimeInterval.TODAY;

        // lastWeek is checked before lastMonth, so if both flags are set the key uses LAST_WEEK.
        if (lastWeek) {
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                // 24 * 60 * 60 * 1000 is one day in milliseconds (86,400,000), and times 10 gives
                // 864,000,000, which still fits in an int. On a Sunday the calendar therefore
                // moves back ten days before the Monday is chosen.
                calendar.setTimeInMillis(calendar.getTimeInMillis() - (24 * 60 * 60 * 1000 * 10));
            }

            // Setting DAY_OF_WEEK picks the Monday within the week the calendar currently falls
            // in, as the Calendar's own week rules define it.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            intervalType = TimeInterval.LAST_WEEK;
        } else if (lastMonth) {
            // Moves the calendar to the first day of the current month; like the week adjustment,
            // it only affects the key in the CUSTOM branch.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            intervalType = TimeInterval.LAST_MONTH;

        }

        // A null user id becomes an empty string, so the key then starts with "_".
        String cacheKey = (userId == null ? "" : userId)
                + "_" + section.label + "_" + intervalType.getTimeDescription();

        // Only an interval whose id equals CUSTOM's gets the adjusted calendar time and the
        // current time appended. Because the current time is part of such a key, each call would
        // produce a different key.
        if (intervalType.getId() == TimeInterval.CUSTOM.getId()) {
            cacheKey = Helpers.appendSeparator(cacheKey, "_").
                    append(calendar.getTimeInMillis()).append("_").append(currenTime).toString();
        }
        return cacheKey;
    }

    @Override
    public void onDestroy() {
        // Requests are cancelled before the handlers are disabled, and both happen before the base
        // class's onDestroy.
        cancelRequests();

        if (evolutionHandler != null) evolutionHandler.enabled = false;
        if (topBuysHandler != null) topBuysHandler.enabled = false;
        if (monthObjectivesHandler != null) monthObjectivesHandler.enabled = false;
        if (totalBilledHandler != null) totalBilledHandler.enabled = false;
        if (paymentChannelHandler != null) paymentChannelHandler.enabled = false;
        if (productTypeHandler != null) productTypeHandler.enabled = false;

        super.onDestroy();
    }

    /**
     * Cancels the request of every section handler created so far.
     */
    public final void cancelRequests() {
        // Cancelling does not clear the fields, so later isRunning checks in onResult and
        // fetchMissingReplies still consult these same handlers.
        if (evolutionHandler != null) evolutionHandler.cancel();
        if (topBuysHandler != null) topBuysHandler.cancel();
        if (monthObjectivesHandler != null) monthObjectivesHandler.cancel();
        if (totalBilledHandler != null) totalBilledHandler.cancel();
        if (paymentChannelHandler != null) paymentChannelHandler.cancel();
        if (productTypeHandler != null) productTypeHandler.cancel();
    }

    /**
     * Returns true when this call started no new request: either all six replies are cached, or
     * every missing one already has a running handler. It returns false as soon as it starts at
     * least one request. loading is left true unless all six replies were found in the cache,
     * which is what the check after the switch in onResult relies on.
     */
    public final boolean fetchMissingReplies() {
        // loading is set before any task starts, so a result arriving while this method runs sees
        // loading as true.
        loading = true;
        boolean allLoaded = true;

        // The request period follows the same flag order as buildCacheKey: lastWeek wins over
        // lastMonth, and neither gives TODAY.
        StatsPeriodType periodType = StatsPeriodType.TODAY;
        if (lastWeek)
            periodType = StatsPeriodType.THIS_WEEK;
        else if (lastMonth)
            periodType = StatsPeriodType.THIS_MONTH;


        TimedLruCache<String, Reply> c = ((MManager) AppContext.instance).getDashboardCache();

        // Each lookup rebuilds the key through buildCacheKey, so the lookups follow the current
        // lastWeek and lastMonth flags.
        Reply evolutionReply = c.get(buildCacheKey(Section.BILLING_EVOLUTION));
        Reply topSales = c.get(buildCacheKey(Section.TOP_BUYS));
        Reply paymentReply = c.get(buildCacheKey(Section.PAYMENT_CHANNEL));

        Reply totalBilledReply = c.get(buildCacheKey(Section.TOTAL_BILLED));
        Reply objectivesReply = c.get(buildCacheKey(Section.MONTH_BILLING));
        Reply distributionReply = c.get(buildCacheKey(Section.PRODUCT_TYPE));

        // Only sections whose reply is null are considered below; cached ones are left alone.
        if (evolutionReply == null || topSales == null || paymentReply == null || totalBilledReply == null ||
                objectivesReply == null || distributionReply == null) {
            if (evolutionReply == null) {
                if (evolutionHandler != null && evolutionHandler.isRunning()) {
                    // Evolution is checked first, so allLoaded is still true here and this
                    // assignment changes nothing; it only records that a running request counts as
                    // not missing.
                    allLoaded = true;
                } else {
                    allLoaded = false;
                    // A fresh handler is created for each request, so a handler that is not
                    // running is never reused.
                    evolutionHandler = new AgentBillingEvolutionByProductSubTypeHandler();
                    FragmentActivity activity = getActivity();
                    Long agentId = Helpers.agentIdOf(((MManager) AppContext.instance).userInfo);
                    // The request type code doubles as the operation number that onResult switches
                    // on, and setting this fragment as listener routes the task's result back to
                    // onResult.
                    evolutionHandler.requestType = 192;
                    evolutionHandler.listener = this;
                    evolutionHandler.context = activity;
                    PeriodRequestB request = new PeriodRequestB(
                            evolutionHandler.requestType, agentId, periodType, null, null);
                    ReportTask task = evolutionHandler.task = new ReportTask(evolutionHandler);
                    OperationRequest[] requests = {request};
                    // THREAD_POOL_EXECUTOR lets the six section tasks run in parallel, instead of
                    // one after another as AsyncTask's default serial executor would.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                }
            }

            if (topSales == null) {
                // A section is requested when it has never had a handler or its last handler has
                // finished; a request still running is not duplicated.
                if (topBuysHandler == null || !topBuysHandler.isRunning()) {
                    allLoaded = false;
                    topBuysHandler = new AgentBillingTopBuysHandler();
                    FragmentActivity activity = getActivity();
                    Long agentId = Helpers.agentIdOf(((MManager) AppContext.instance).userInfo);
                    topBuysHandler.requestType = 193;
                    topBuysHandler.listener = this;
                    topBuysHandler.context = activity;
                    PeriodRangeRequest request = new PeriodRangeRequest(
                            topBuysHandler.requestType, agentId, periodType, null, null);
                    ReportTask task = topBuysHandler.task = new ReportTask(topBuysHandler);
                    OperationRequest[] requests = {request};
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                }
            }

            if (totalBilledReply == null) {
                if (totalBilledHandler == null || !totalBilledHandler.isRunning()) {
                    allLoaded = false;
                    totalBilledHandler = new AgentBillingTotalBilledDetailsHandler();
                    FragmentActivity activity = getActivity();
                    Long agentId = Helpers.agentIdOf(((MManager) AppContext.instance).userInfo);
                    totalBilledHandler.requestType = 194;
                    totalBilledHandler.listener = this;
                    totalBilledHandler.context = activity;
                    StatsPeriodSummaryRequest request = new StatsPeriodSummaryRequest(
                            totalBilledHandler.requestType, agentId, periodType, null, null);
                    ReportTask task = totalBilledHandler.task = new ReportTask(totalBilledHandler);
                    OperationRequest[] requests = {request};
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                }
            }

            if (objectivesReply == null) {
                if (monthObjectivesHandler == null || !monthObjectivesHandler.isRunning()) {
                    allLoaded = false;
                    monthObjectivesHandler = new AgentBillingMonthObjectivesHandler();
                    FragmentActivity activity = getActivity();
                    Long agentId = Helpers.agentIdOf(((MManager) AppContext.instance).userInfo);
                    // The month objectives request asks for totals aggregated by currency.
                    StatsGoalsAggregators aggregators = StatsGoalsAggregators.TOTAL_CURRENCY;
                    monthObjectivesHandler.requestType = 195;
                    monthObjectivesHandler.listener = this;
                    monthObjectivesHandler.context = activity;
                    AggregatedRequest request = new AggregatedRequest(
                            monthObjectivesHandler.requestType, agentId, periodType, null, null, aggregators);
                    ReportTask task = monthObjectivesHandler.task = new ReportTask(monthObjectivesHandler);
                    OperationRequest[] requests = {request};
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                }
            }

            if (paymentReply == null) {
                if (paymentChannelHandler == null || !paymentChannelHandler.isRunning()) {
                    allLoaded = false;
                    paymentChannelHandler = new AgentBillingPaymentChannelHandler();
                    FragmentActivity activity = getActivity();
                    Long agentId = Helpers.agentIdOf(((MManager) AppContext.instance).userInfo);
                    // The payment channel request targets payment channels, while the product type
                    // request below targets products.
                    StatsTargetType targetType = StatsTargetType.PAYMENT_CHANNELS;
                    paymentChannelHandler.requestType = 196;
                    paymentChannelHandler.listener = this;
                    paymentChannelHandler.context = activity;
                    PeriodTargetRequest request = new PeriodTargetRequest(
                            paymentChannelHandler.requestType, agentId, periodType, null, null, targetType);
                    ReportTask task = paymentChannelHandler.task = new ReportTask(paymentChannelHandler);
                    OperationRequest[] requests = {request};
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                }
            }

            if (distributionReply == null) {
                if (productTypeHandler == null || !productTypeHandler.isRunning()) {
                    allLoaded = false;
                    productTypeHandler = new AgentBillingTotalByProductTypeHandler();
                    FragmentActivity activity = getActivity();
                    Long agentId = Helpers.agentIdOf(((MManager) AppContext.instance).userInfo);
                    StatsTargetType targetType = StatsTargetType.PRODUCT;
                    productTypeHandler.requestType = 197;
                    productTypeHandler.listener = this;
                    productTypeHandler.context = activity;
                    TargetSpanRequest request = new TargetSpanRequest(
                            productTypeHandler.requestType, agentId, periodType, null, null, targetType);
                    ReportTask task = productTypeHandler.task = new ReportTask(productTypeHandler);
                    OperationRequest[] requests = {request};
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                }
            }
        } else {
            // All six replies are cached, so nothing is in flight and loading is cleared.
            loading = false;
        }

        return allLoaded;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.billing_dashboard_fragment, container, false);

        // When there are no arguments at all, currentDay defaults to true. A bundle without a
        // given key defaults that flag to false, including currentDay.
        currentDay = getArguments() != null ? getArguments().getBoolean("currentDay", false) : true;
        lastWeek = getArguments() != null ? getArguments().getBoolean("lastWeek", false) : false;
        lastMonth = getArguments() != null ? getArguments().getBoolean("lastMonth", false) : false;

        // Resetting loading lets the first onResume after view creation start fetching.
        loading = false;

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadData runs before any fetch, so each holder first gets a child pointing at its cache
        // key, whether or not a reply is stored yet.
        loadData();
        // onStart runs before onResume, so started is normally true here. Fetching then depends on
        // the fragment being visible and no request being in flight.
        if (getUserVisibleHint() && started && !loading) {
            fetchMissingReplies();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Handlers are only disabled here, not cancelled, so their tasks may still be running and
        // isRunning can still report true after the next start.
        if (evolutionHandler != null) evolutionHandler.enabled = false;
        if (topBuysHandler != null) topBuysHandler.enabled = false;
        if (monthObjectivesHandler != null) monthObjectivesHandler.enabled = false;
        if (totalBilledHandler != null) totalBilledHandler.enabled = false;
        if (paymentChannelHandler != null) paymentChannelHandler.enabled = false;
        if (productTypeHandler != null) productTypeHandler.enabled = false;
        // Clearing started stops showFragment from committing while stopped, and clearing loading
        // lets the next onResume fetch again.
        started = false;
        loading = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can be called before the fragment has started; started is false then, so nothing is
        // loaded or fetched until a later call or onResume.
        if (isVisibleToUser && started && !loading) {
            loadData();
            fetchMissingReplies();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after the base onStart so later showFragment calls may commit.
        started = true;
    }

    /**
     * Passes the section's cache key and the three period flags to the new child, then replaces
     * whatever child the holder already shows. When not started, the fragment is built but never
     * attached, and the bundle is discarded with it.
     */
    public final void showFragment(BillingFragmentBase fragment, int viewHolder, Section section) {
        Bundle bundle = new Bundle();
        bundle.putString("billingCacheKey", buildCacheKey(section));
        bundle.putBoolean("currentDay", currentDay);
        bundle.putBoolean("lastWeek", lastWeek);
        bundle.putBoolean("lastMonth", lastMonth);

        // The fragment's arguments are set only when it is about to be committed.
        if (started) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragment.setArguments(bundle);
            fragmentTransaction.replace(viewHolder, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Same as showFragment, except that the bundle also carries failed_request set to true.
     */
    public final void showFailedFragment(BillingFragmentBase fragment, int viewHolder, Section section) {
        Bundle bundle = new Bundle();
        bundle.putString("billingCacheKey", buildCacheKey(section));
        bundle.putBoolean("currentDay", currentDay);
        bundle.putBoolean("lastWeek", lastWeek);
        bundle.putBoolean("lastMonth", lastMonth);
        // The child is given the same cache key as a successful one, so it can tell the two cases
        // apart only by this flag.
        bundle.putBoolean("failed_request", true);

        if (started) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragment.setArguments(bundle);
            fragmentTransaction.replace(viewHolder, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Shows all six sections, each from its current cache key, without checking whether a reply is
     * cached; onResume and setUserVisibleHint call this before fetchMissingReplies.
     */
    @Override public void loadData() {
        showFragment(new BillingEvolutionFragment(), R.id.billingEvolutionFragmentHolder, Section.BILLING_EVOLUTION);
        showFragment(new TopBuysFragment(), R.id.topBuysFragmentHolder, Section.TOP_BUYS);
        showFragment(new TotalBilledFragment(),  R.id.totalBilledHolder, Section.TOTAL_BILLED);
        showFragment(new BillingObjectivesFragment(),  R.id.monthBilling, Section.MONTH_BILLING);
        showFragment(new PaymentChannelFragment(), R.id.paymentChannelHolder, Section.PAYMENT_CHANNEL);
        showFragment(new ProductTypeFragment(), R.id.productTypeHolder, Section.PRODUCT_TYPE);
    }
}
