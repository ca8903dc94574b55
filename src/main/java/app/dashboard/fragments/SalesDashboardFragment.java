/*
 * Shows a sales dashboard of six sections, each filled from a shared timed cache of server replies
 * and fetched by its own handler when the cache lacks that section. The lifecycle drives it:
 * onStart sets started, then onResume or becoming visible binds child fragments and calls
 * requestMissingData. requestMissingData starts a background ReportTask for each section whose
 * reply is neither cached nor already running. Replies come back through onResult, which caches
 * them under the key from cacheKey and puts in a fresh child fragment, or a failed one on error.
 * onStop and onDestroy clear each handler's enabled flag and reset the state flags.
 */
package app.dashboard.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.cache.TimedLruCache;
import app.common.Helpers;
import app.operation.request.PeriodIdRequest;
import app.operation.request.StatsPeriodRequest2;
import app.operation.request.StatsGoalsRequest2;
import app.operation.request.StatsTargetRequest2;
import app.operation.request.StatsPeriodQueryRequest;
import app.seller.report.AppContext;
import app.seller.report.task.ReportTask;

import java.util.Calendar;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.StatsTargetType;
import wit.sire.mSeller.common.model.TimeInterval;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.AgentBalanceDetailsReply;
import wit.sire.mSeller.common.protocol.response.Reply;
import wit.sire.mSeller.common.protocol.response.SalesDistributionReply;
import wit.sire.mSeller.common.protocol.response.SalesEvolutionByProductSubTypeReply;
import wit.sire.mSeller.common.protocol.response.SalesGlobalObjectiveReply;
import wit.sire.mSeller.common.protocol.response.SalesTopProductSubTypesReply;
import wit.sire.mSeller.core.operationsV2.AgentAvailablePlafondDetailsHandler;
import wit.sire.mSeller.core.operationsV2.AgentSalesEvolutionByProductSubTypeHandler;
import wit.sire.mSeller.core.operationsV2.AgentSalesGlobalObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.AgentSalesTopByProductSubTypeHandler;
import wit.sire.mSeller.core.operationsV2.AgentSalesTotalByProductTypeHandler;
import wit.sire.mSeller.core.operationsV2.AgentSalesTotalByTerminalTypeHandler;

public class SalesDashboardFragment extends DashboardBaseFragment {

    /**
     * Each constant pairs a code with the label that cacheKey puts in the middle of the key. The
     * title is read through AppContext.instance when the enum is first loaded, so that instance
     * must exist before any Section is touched.
     */
    public enum Section {

        SALES_EVOLUTION(0, "salesEvolution", AppContext.instance.getString(R.string.salesEvolutionTitleStr)),
        TOP_SALES(1, "topSales", AppContext.instance.getString(R.string.topSalesTitleStr)),
        AVAILABLE_PLAFOND(2, "availablePlafond", AppContext.instance.getString(R.string.availableBalanceFeedbackTitleStr)),
        SALES_OBJECTIVES(3, "salesObjectives", AppContext.instance.getString(R.string.objectivesTitleStr)),
        TERMINAL_SALES(4, "terminalSales", AppContext.instance.getString(R.string.terminalSalesTitleStr)),
        PRODUCT_SALES(5, "productSales", AppContext.instance.getString(R.string.productSalesTitleStr));

        public int code;
        public String label;

        Section(int code, String label, String title) {
            this.code = code;
            this.label = label;
        }
    }

    /**
     * Set in onStart and cleared in onStop. While it is false, showFragment and showFailedFragment
     * commit nothing, and neither onResume nor setUserVisibleHint starts requests.
     */
    public boolean started;
    /**
     * True while section requests may still be in flight. It keeps onResume and setUserVisibleHint
     * from calling requestMissingData again, and onResult recomputes it from the handlers'
     * isRunning states.
     */
    public boolean loading;

    /**
     * One handler per section, replaced by a new instance each time requestMissingData starts that
     * section's request. A null or non-running handler lets the section be requested again.
     */
    public AgentSalesEvolutionByProductSubTypeHandler salesEvolutionHandler;
    public AgentSalesTopByProductSubTypeHandler topSalesHandler;
    public AgentAvailablePlafondDetailsHandler availablePlafondHandler;
    public AgentSalesGlobalObjectivesHandler objectivesHandler;
    public AgentSalesTotalByTerminalTypeHandler terminalSalesHandler;
    public AgentSalesTotalByProductTypeHandler productSalesHandler;

    @Override
    public void onResult(final UiResult result) {
        // The base class may consume the result first, in which case nothing below runs.
        if (handleResult(result)) return;

        // Recompute loading so it stays true while any section is still running. For example, if
        // the top-sales request just finished but the objectives handler still runs, loading ends
        // true.
        loading = false;
        if (salesEvolutionHandler != null && salesEvolutionHandler.isRunning())
            loading = true;
        if (topSalesHandler != null && topSalesHandler.isRunning())
            loading = true;
        if (objectivesHandler != null && objectivesHandler.isRunning())
            loading = true;
        if (availablePlafondHandler != null && availablePlafondHandler.isRunning())
            loading = true;
        if (terminalSalesHandler != null && terminalSalesHandler.isRunning())
            loading = true;
        if (productSalesHandler != null && productSalesHandler.isRunning())
            loading = true;

        // Operation ids are the ones assigned to the handlers in requestMissingData()
        if (result.getErrorList().contains(0) || result.getErrorList().contains(200) || result.getErrorList().isEmpty()) {
            // Reached when the error list is empty or holds 0 or 200; any other error list goes to
            // the failure branch below.
            TimedLruCache<String, Reply> cache = ((MManager) AppContext.instance).getDashboardCache();

            // Each case casts the object to its operation's reply type, caches it, and replaces
            // the section's holder with a new child fragment. The key is built from the current
            // period flags, so it matches the one requestMissingData looked up only if those flags
            // have not changed in between.
            switch (result.getOperation()) {
                case 123: {
                    cache.put(cacheKey(Section.SALES_EVOLUTION), (SalesEvolutionByProductSubTypeReply) result.getObjectResult());
                    showFragment(new SalesEvolutionFragment(), R.id.salesEvolutionFragmentHolder, Section.SALES_EVOLUTION);
                }
                break;
                case 124: {
                    cache.put(cacheKey(Section.TOP_SALES), (SalesTopProductSubTypesReply) result.getObjectResult());
                    showFragment(new TopSalesFragment(), R.id.topSalesFragmentHolder, Section.TOP_SALES);
                }
                break;
                case 125: {
                    cache.put(cacheKey(Section.AVAILABLE_PLAFOND), (AgentBalanceDetailsReply) result.getObjectResult());
                    showFragment(new AvailablePlafondFragment(), R.id.availablePlafondHolder, Section.AVAILABLE_PLAFOND);
                }
                break;
                case 126: {
                    cache.put(cacheKey(Section.SALES_OBJECTIVES), (SalesGlobalObjectiveReply) result.getObjectResult());
                    showFragment(new SalesObjectivesFragment(), R.id.objectivesHolder, Section.SALES_OBJECTIVES);
                }
                break;
                case 127: {
                    cache.put(cacheKey(Section.TERMINAL_SALES), (SalesDistributionReply) result.getObjectResult());
                    showFragment(new SalesComparisonFragment(), R.id.terminalSalesFragmentHolder, Section.TERMINAL_SALES);
                }
                break;
                case 128: {
                    cache.put(cacheKey(Section.PRODUCT_SALES), (SalesDistributionReply) result.getObjectResult());
                    showFragment(new SalesDistributionFragment(), R.id.productSalesFragmentHolder, Section.PRODUCT_SALES);
                }
                break;
                default:
                    break;
            }

            // requestMissingData returns true when nothing new had to be started, for example once
            // all six replies are cached, and only then is the dialog dismissed. Otherwise it
            // starts the sections still missing and not running, and sets loading back to true.
            if (requestMissingData())
                dismissDialog();
        } else {
            // A failure ends loading and dismisses the dialog even if other handlers still run.
            // Nothing is cached, so the next requestMissingData asks for this section again.
            loading = false;
            dismissDialog();

            // Same routing by operation id as the success branch, but the child fragment is built
            // with the failed_request flag set.
            switch (result.getOperation()) {
                case 123: {
                    showFailedFragment(new SalesEvolutionFragment(), R.id.salesEvolutionFragmentHolder, Section.SALES_EVOLUTION);
                }
                break;
                case 124: {
                    showFailedFragment(new TopSalesFragment(), R.id.topSalesFragmentHolder, Section.TOP_SALES);
                }
                break;
                case 125: {
                    showFailedFragment(new AvailablePlafondFragment(), R.id.availablePlafondHolder, Section.AVAILABLE_PLAFOND);
                }
                break;
                case 126: {
                    showFailedFragment(new SalesObjectivesFragment(), R.id.objectivesHolder, Section.SALES_OBJECTIVES);
                }
                break;
                case 127: {
                    showFailedFragment(new SalesComparisonFragment(), R.id.terminalSalesFragmentHolder, Section.TERMINAL_SALES);
                }
                break;
                case 128: {
                    showFailedFragment(new SalesDistributionFragment(), R.id.productSalesFragmentHolder, Section.PRODUCT_SALES);
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The layout is inflated without attaching; the holders it contains receive the section
        // fragments.
        final View view = inflater.inflate(R.layout.dashboard_fragment, container, false);

        // Without arguments the fragment shows the current day. With arguments, each flag defaults
        // to false when absent, so a bundle holding none of them leaves all three false.
        this.currentDay = getArguments() != null ? getArguments().getBoolean("currentDay", false) : true;
        this.lastWeek = getArguments() != null ? getArguments().getBoolean("lastWeek", false) : false;
        this.lastMonth = getArguments() != null ? getArguments().getBoolean("lastMonth", false) : false;

        // A new view starts with no request counted as in flight, so the first onResume after
        // onStart may request data.
        loading = false;

        return view;
    }

    @Override
    public void onDestroy() {
        // Dismisses any dialog and clears the enabled flag on each handler created so far.
        // Handlers that were never created are still null and are skipped.
        dismissDialog();
        if (salesEvolutionHandler != null)
            salesEvolutionHandler.enabled = false;
        if (topSalesHandler != null)
            topSalesHandler.enabled = false;
        if (objectivesHandler != null)
            objectivesHandler.enabled = false;
        if (availablePlafondHandler != null)
            availablePlafondHandler.enabled = false;
        if (terminalSalesHandler != null)
            terminalSalesHandler.enabled = false;
        if (productSalesHandler != null)
            productSalesHandler.enabled = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // All six holders are rebound first, so sections already in the cache show at once.
        // Requests then start only if the fragment is visible, started and not already loading.
        // onStart runs before onResume, so started is already true here.
        bindData();
        if (getUserVisibleHint() && started && !loading) {
            requestMissingData();
        }
    }

    @Override
    public void onStop() {
        // The same handler flags are cleared as in onDestroy. Resetting started and loading lets
        // the next onStart and onResume, or becoming visible, start requests again; until then
        // showFragment commits nothing.
        super.onStop();
        if (salesEvolutionHandler != null)
            salesEvolutionHandler.enabled = false;
        if (topSalesHandler != null)
            topSalesHandler.enabled = false;
        if (objectivesHandler != null)
            objectivesHandler.enabled = false;
        if (availablePlafondHandler != null)
            availablePlafondHandler.enabled = false;
        if (terminalSalesHandler != null)
            terminalSalesHandler.enabled = false;
        if (productSalesHandler != null)
            productSalesHandler.enabled = false;
        started = false;
        loading = false;
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Binding and requesting happen only on becoming visible after onStart with no request in
        // progress. Becoming hidden does nothing beyond the base call.
        if (isVisibleToUser && started && !loading) {
            bindData();
            requestMissingData();
        }
    }

    public final String cacheKey(final Section section) {
        // A null user id adds an empty string, so the key then begins with the underscore.
        final String userId = ((MManager) AppContext.instance).userInfo.getUserId();
        // The calendar value reaches the key only in the CUSTOM branch below. For the weekly and
        // monthly cases it is moved back to the start of the week or the month.
        final Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        long customEndTime = System.currentTimeMillis();

        // lastWeek takes precedence over lastMonth. With neither flag set the interval is TODAY,
        // whatever currentDay holds.
        final TimeInterval interval;
        if (lastWeek) {
            interval = TimeInterval.LAST_WEEK;
            if (date.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) // on Sundays, step back ten days first
                date.setTimeInMillis(date.getTimeInMillis() - 864000000L);
            date.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); // move to the first day of the week
        } else if (lastMonth) {
            interval = TimeInterval.LAST_MONTH;
            date.set(Calendar.DAY_OF_MONTH, 1); // move to the first day of the month
        } else {
            interval = TimeInterval.TODAY;
        }

        // Build cache key
        String key = (userId != null ? userId : "") + "_" +
                section.label + "_" +
                interval.getTimeDescription();


        // The key joins the user id, label and interval description with underscores; for example,
        // user 42 and TOP_SALES give 42_topSales_ followed by the description. A CUSTOM interval
        // also appends the start and end millis.
        if (interval.getId() == TimeInterval.CUSTOM.getId())
            key = Helpers.newBuilder(key, "_").append(date.getTimeInMillis()).append("_").append(customEndTime).toString();

        return key;
    }

    public final boolean requestMissingData() {
        // Stays true unless a new request is started. Loading is set up front and cleared only on
        // the all-cached path, so onResult recomputes it later.
        boolean isRequestFulfilled = true;
        loading = true;

        // Same precedence as cacheKey: weekly over monthly, and today otherwise. The chosen period
        // type is sent with each of the six requests.
        final StatsPeriodType periodType;
        if (lastWeek) {
            periodType = StatsPeriodType.THIS_WEEK;
        } else if (lastMonth) {
            periodType = StatsPeriodType.THIS_MONTH;
        } else {
            periodType = StatsPeriodType.TODAY;
        }

        // All six lookups use the same cache and key scheme that onResult writes to.
        Reply salesEvolutionReply = ((MManager) AppContext.instance).getDashboardCache().get(cacheKey(Section.SALES_EVOLUTION));
        Reply topSalesReply = ((MManager) AppContext.instance).getDashboardCache().get(cacheKey(Section.TOP_SALES));
        Reply objectivesReply = ((MManager) AppContext.instance).getDashboardCache().get(cacheKey(Section.SALES_OBJECTIVES));
        Reply availablePlafondReply = ((MManager) AppContext.instance).getDashboardCache().get(cacheKey(Section.AVAILABLE_PLAFOND));
        Reply terminalSalesReply = ((MManager) AppContext.instance).getDashboardCache().get(cacheKey(Section.TERMINAL_SALES));
        Reply productSalesReply = ((MManager) AppContext.instance).getDashboardCache().get(cacheKey(Section.PRODUCT_SALES));

        // Nothing is requested when every section is cached; the caller treats the true result as
        // completion.
        if (salesEvolutionReply != null && topSalesReply != null &&
                objectivesReply != null && availablePlafondReply != null &&
                terminalSalesReply != null && productSalesReply != null) {
            loading = false;
            return isRequestFulfilled;
        }

        // A section is requested only when its reply is missing and no handler for it is running.
        // This stops repeated calls from starting a second task for a section already in flight.
        if (salesEvolutionReply == null && (salesEvolutionHandler == null || !salesEvolutionHandler.isRunning())) {
            isRequestFulfilled = false;
            salesEvolutionHandler = new AgentSalesEvolutionByProductSubTypeHandler();
            // The request type is the operation id that onResult switches on, so each value from
            // 123 to 128 must stay paired with its section's case there.
            salesEvolutionHandler.requestType = 123;
            // Results are delivered back to this fragment's onResult, and the handler gets the
            // current activity as its context.
            salesEvolutionHandler.listener = this;
            salesEvolutionHandler.context = getActivity();
            StatsPeriodRequest2 request = new StatsPeriodRequest2(salesEvolutionHandler.requestType, Helpers.userIdAsLong(((MManager) AppContext.instance).userInfo), periodType, null, null);
            ReportTask task = new ReportTask(salesEvolutionHandler);
            salesEvolutionHandler.task = task;
            // Tasks run on AsyncTask's shared thread pool, so the sections load in parallel rather
            // than one after another on the serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[]{request});
        }

        if (topSalesReply == null && (topSalesHandler == null || !topSalesHandler.isRunning())) {
            isRequestFulfilled = false;
            topSalesHandler = new AgentSalesTopByProductSubTypeHandler();
            topSalesHandler.requestType = 124;
            topSalesHandler.listener = this;
            topSalesHandler.context = getActivity();
            StatsPeriodQueryRequest request = new StatsPeriodQueryRequest(topSalesHandler.requestType, Helpers.userIdAsLong(((MManager) AppContext.instance).userInfo), periodType, null, null);
            ReportTask task = new ReportTask(topSalesHandler);
            topSalesHandler.task = task;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[]{request});
        }

        if (availablePlafondReply == null && (availablePlafondHandler == null || !availablePlafondHandler.isRunning())) {
            isRequestFulfilled = false;
            availablePlafondHandler = new AgentAvailablePlafondDetailsHandler();
            availablePlafondHandler.requestType = 125;
            availablePlafondHandler.listener = this;
            availablePlafondHandler.context = getActivity();
            PeriodIdRequest request = new PeriodIdRequest(availablePlafondHandler.requestType, Helpers.userIdAsLong(((MManager) AppContext.instance).userInfo), periodType, null, null);
            ReportTask task = new ReportTask(availablePlafondHandler);
            availablePlafondHandler.task = task;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[]{request});
        }

        if (objectivesReply == null && (objectivesHandler == null || !objectivesHandler.isRunning())) {
            isRequestFulfilled = false;
            objectivesHandler = new AgentSalesGlobalObjectivesHandler();
            objectivesHandler.requestType = 126;
            objectivesHandler.listener = this;
            objectivesHandler.context = getActivity();
            // Objectives are requested with totals aggregated by units.
            StatsGoalsRequest2 request = new StatsGoalsRequest2(objectivesHandler.requestType, Helpers.userIdAsLong(((MManager) AppContext.instance).userInfo), periodType, null, null, StatsGoalsAggregators.TOTAL_UNITS);
            ReportTask task = new ReportTask(objectivesHandler);
            objectivesHandler.task = task;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[]{request});
        }

        if (terminalSalesReply == null && (terminalSalesHandler == null || !terminalSalesHandler.isRunning())) {
            isRequestFulfilled = false;
            terminalSalesHandler = new AgentSalesTotalByTerminalTypeHandler();
            terminalSalesHandler.requestType = 127;
            terminalSalesHandler.listener = this;
            terminalSalesHandler.context = getActivity();
            // Terminal and product sales use the same request class and differ only in target type
            // and request type.
            StatsTargetRequest2 request = new StatsTargetRequest2(terminalSalesHandler.requestType, Helpers.userIdAsLong(((MManager) AppContext.instance).userInfo), periodType, null, null, StatsTargetType.TERMINAL_TYPE);
            ReportTask task = new ReportTask(terminalSalesHandler);
            terminalSalesHandler.task = task;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[]{request});
        }

        if (productSalesReply == null && (productSalesHandler == null || !productSalesHandler.isRunning())) {
            isRequestFulfilled = false;
            productSalesHandler = new AgentSalesTotalByProductTypeHandler();
            productSalesHandler.requestType = 128;
            productSalesHandler.listener = this;
            productSalesHandler.context = getActivity();
            StatsTargetRequest2 request = new StatsTargetRequest2(productSalesHandler.requestType, Helpers.userIdAsLong(((MManager) AppContext.instance).userInfo), periodType, null, null, StatsTargetType.PRODUCT_TYPE);
            ReportTask task = new ReportTask(productSalesHandler);
            productSalesHandler.task = task;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[]{request});
        }

        // False when at least one new request was started here. It also stays true when every
        // missing section already has a running handler, since only starting a request clears it.
        return isRequestFulfilled;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set before onResume runs, which lets the onResume check pass and lets child fragments be
        // committed.
        this.started = true;
    }

    /**
     * Passes the section's cache key and the three period flags to the child fragment. When the
     * fragment is not started, the new child is discarded and never attached.
     */
    public final void showFragment(DashboardBaseFragment fragment, int containerId, Section section) {
        final Bundle args = new Bundle();
        args.putString("cacheKey", cacheKey(section));
        args.putBoolean("currentDay", currentDay);
        args.putBoolean("lastWeek", lastWeek);
        args.putBoolean("lastMonth", lastMonth);

        if (started) {
            final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragment.setArguments(args);
            // replace removes whatever fragment the holder showed before, so repeated binds do not
            // stack children.
            fragmentTransaction.replace(containerId, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void bindData() {

        // Every holder gets a fresh child whether or not its reply is cached yet. When a reply
        // arrives, onResult replaces that holder again.
        showFragment(new SalesEvolutionFragment(), R.id.salesEvolutionFragmentHolder, Section.SALES_EVOLUTION);
        showFragment(new TopSalesFragment(), R.id.topSalesFragmentHolder, Section.TOP_SALES);
        showFragment(new AvailablePlafondFragment(), R.id.availablePlafondHolder, Section.AVAILABLE_PLAFOND);
        showFragment(new SalesObjectivesFragment(), R.id.objectivesHolder, Section.SALES_OBJECTIVES);
        showFragment(new SalesComparisonFragment(), R.id.terminalSalesFragmentHolder, Section.TERMINAL_SALES);
        showFragment(new SalesDistributionFragment(), R.id.productSalesFragmentHolder, Section.PRODUCT_SALES);
    }

    /**
     * Same as showFragment, except that the failed_request flag is set in the child's arguments.
     */
    public final void showFailedFragment(DashboardBaseFragment fragment, int containerId, Section section) {
        final Bundle args = new Bundle();
        args.putString("cacheKey", cacheKey(section));
        args.putBoolean("currentDay", currentDay);
        args.putBoolean("lastWeek", lastWeek);
        args.putBoolean("lastMonth", lastMonth);
        // Only this argument distinguishes a failed section from one shown normally.
        args.putBoolean("failed_request", true);

        if (started) {
            final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragment.setArguments(args);
            fragmentTransaction.replace(containerId, fragment);
            fragmentTransaction.commit();
        }
    }

}
