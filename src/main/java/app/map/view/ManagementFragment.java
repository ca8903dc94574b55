/*
 * Shows sales objectives for the selected entity inside a pager page. loadObjectives either uses
 * records already in SalesGoalsCache or starts a ReportTask whose request class and operation code
 * (150 to 153) follow the entity type. onResult scales TOTAL_UNITS objectives and caches the
 * reply, and showButtonsFragment then puts an ObjectivesPanelFragment, tagged by entity id plus
 * type, into the buttons container. Loads asked for while the page is hidden or before its view
 * exists are deferred through pendingLoad until setUserVisibleHint sees the page become visible.
 * The objective selected in the panel survives recreation under the saved-state key
 * control_panel_pressed, and on resume it routes to showObjectiveFragment instead of a plain
 * reload.
 */
package app.map.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.cache.SalesGoalsCache;
import app.objective.details.ObjectivesPanelFragment;
import app.operation.request.StatsGoalsRequest;
import app.operation.request.StatsGoalsRequestB;
import app.operation.request.StatsGoalsSingleDetailRequest;
import app.operation.request.StatsGoalsSingleRequest;
import app.seller.report.AppContext;
import app.seller.report.task.ReportTask;
import app.task.base.TaskHandler;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.SalesObjectiveRecord;
import wit.sire.mSeller.common.model.StatsGoalsAggregators;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.SalesGoalsReply;
import wit.sire.mSeller.core.operationsV2.AgentSalesObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.SellerSalesObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.StoreSalesObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.TecSalesObjectivesHandler;

public class ManagementFragment extends BaseFragment implements EntityListener {

    /**
     * Handler of the latest objectives request; a new load calls setEnabled(false) on it while it
     * is still running, before replacing it.
     */
    public TaskHandler objectivesHandler;

    /**
     * Objective restored from saved state; -1 means none, and then onResume and setUserVisibleHint
     * reload through onEntityChanged instead of showObjectiveFragment.
     */
    public Long objectiveId = -1L;
    public ObjectivesPanelFragment buttonsFragment;

    public View contentView;
    public View buttonsViewParent;
    public View placeHolderView;
    public TextView loadingMessage;
    /**
     * Set when onResume runs while the page is hidden or has no view; setUserVisibleHint clears it
     * and performs the load once the page is visible.
     */
    public boolean pendingLoad = false;
    public ISireEntity entity;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            objectiveId = savedInstanceState.getLong("control_panel_pressed", -1L);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        entity = getEntity();
        getEntity().getSireEntityDisplayName();

        contentView = inflater.inflate(R.layout.objectives_management_fragment, container, false);
        placeHolderView = contentView.findViewById(R.id.fragmentPlaceHolder);

        loadingMessage = placeHolderView.findViewById(R.id.objectives_loading_message);
        buttonsViewParent = contentView.findViewById(R.id.buttonsViewParent);

        return contentView;
    }

    @Override
    public void onEntityChanged(ISireEntity entity) {
        removePlaceHolder();
        removeButtonsFragment();

        this.entity = entity;

        if (getUserVisibleHint())
            loadObjectives();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!(getUserVisibleHint() && contentView != null)) {
            pendingLoad = true;
            return;
        }

        pendingLoad = false;

        if (objectiveId == -1L) {
            onEntityChanged(entity);
        } else {
            showObjectiveFragment(entity, objectiveId);
        }
    }

    @Override
    public void onStop() {
        // Child fragments are removed on stop and added back by the next resume or visibility
        // change.
        removePlaceHolder();
        removeButtonsFragment();
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if ( ! (isVisibleToUser && contentView != null && pendingLoad))
            return; // Only run when visible, the view exists and a load is pending.

        pendingLoad = false;

        if (objectiveId == -1L) {
            onEntityChanged(entity);
        } else {
            showObjectiveFragment(entity, objectiveId);
        }
    }

    /**
     * Removes the child fragment tagged fragmentPlaceHolder if present; commitAllowingStateLoss
     * lets this run after state was saved.
     */
    public final void removePlaceHolder() {
        if (getChildFragmentManager() == null)
            return;

        final String childFragmentTag = "fragmentPlaceHolder";

        Fragment placeHolder = getChildFragmentManager().findFragmentByTag(childFragmentTag);
        if (placeHolder != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(placeHolder);
            transaction.commitAllowingStateLoss();
            // Applying the removal at once keeps later tag lookups from still finding the
            // fragment.
            getChildFragmentManager().executePendingTransactions();

        }
    }

    @Override
    public void showSpinner(View view) {
        if (contentView == null || view == null)
            return;

        removePlaceHolder();
        removeButtonsFragment();
        loadingMessage.setVisibility(View.GONE);
        buttonsViewParent.setVisibility(View.GONE);

        super.showSpinner(view);
    }

    public final void loadObjectives() {

        if (objectivesHandler != null && objectivesHandler.isRunning())
            objectivesHandler.setEnabled(false);

        // Cached records skip the request and show the panel straight away.
        if (SalesGoalsCache.instance.getRecordsFor(entity) != null) {
            showButtonsFragment();
        } else {
            final Long sireId = entity.getSireEntityId();
            // The spinner is hidden again in onResult for both a valid and an invalid response.
            showSpinner(contentView);

            // The request class and type depend on the entity type. Other types send no request.
            switch (EntityTypes.fromCode(entity.getSireEntityType())) {
                case AGENT:
                    objectivesHandler = new AgentSalesObjectivesHandler();
                    objectivesHandler.requestType = 150;
                    objectivesHandler.listener = this;
                    objectivesHandler.context = null;

                    StatsGoalsSingleRequest agentRequest = new StatsGoalsSingleRequest(objectivesHandler.requestType, sireId, null, null, null, null);
                    objectivesHandler.task = new ReportTask(objectivesHandler);
                    objectivesHandler.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, agentRequest);
                    break;

                case ASSISTANT_SELLER:
                case SUPERVISOR_SELLER:
                    objectivesHandler = new SellerSalesObjectivesHandler();
                    objectivesHandler.requestType = 152;
                    objectivesHandler.listener = this;
                    objectivesHandler.context = null;

                    StatsGoalsRequest request = new StatsGoalsRequest(objectivesHandler.requestType, sireId, null, null, null, null);
                    objectivesHandler.task = new ReportTask(objectivesHandler);
                    objectivesHandler.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
                    break;

                case STORE:
                    objectivesHandler = new StoreSalesObjectivesHandler();
                    objectivesHandler.requestType = 151;
                    objectivesHandler.listener = this;
                    objectivesHandler.context = null;

                    StatsGoalsSingleDetailRequest storeRequest = new StatsGoalsSingleDetailRequest(objectivesHandler.requestType, sireId, null, null, null, null);
                    objectivesHandler.task = new ReportTask(objectivesHandler);
                    objectivesHandler.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, storeRequest);
                    break;

                case TEC:
                    objectivesHandler = new TecSalesObjectivesHandler();
                    objectivesHandler.requestType = 153;
                    objectivesHandler.listener = this;
                    objectivesHandler.context = null;

                    StatsGoalsRequestB tecRequest = new StatsGoalsRequestB(objectivesHandler.requestType, sireId, null, null, null, null);
                    objectivesHandler.task = new ReportTask(objectivesHandler);
                    objectivesHandler.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tecRequest);
                    break;
            }
        }
    }

    @Override
    public void onResult(UiResult uiresult) {
        if (handleResult(uiresult))
            return;

        switch (uiresult.getOperation()) {
            case 150:
            case 151:
            case 152:
            case 153:
                if (uiresult.isValidResponse()) {

                    hideSpinner(contentView);
                    SalesGoalsCache cache = SalesGoalsCache.instance;
                    SalesGoalsReply reply = (SalesGoalsReply) uiresult.getObjectResult();
                    long sireEntityId = entity.getSireEntityId();
                    int sireEntityType = entity.getSireEntityType();
                    // Total units objectives are divided by the server value divider
                    Long divider = Long.parseLong(((MManager) AppContext.instance).getConfig().properties.getProperty("server.value.divider"));
                    // Records are changed in place before caching, e.g. a TOTAL_UNITS objective of
                    // 250000 with a divider of 100 becomes 2500; other objective types keep their
                    // value.
                    for (SalesObjectiveRecord record : reply.getRecords()) {
                        if (record.getObjectiveType() == StatsGoalsAggregators.TOTAL_UNITS) {
                            record.setSalesObjective(record.getSalesObjective() / divider);
                        }
                    }
                    // The key uses the entity held when the result arrives, and the reply goes
                    // into both the replies and cache maps under it.
                    String key = cache.keyFor(sireEntityId, sireEntityType);
                    cache.replies.put(key, reply);
                    cache.cache.put(key, reply);
                    showButtonsFragment();

                } else {

                    // On failure the spinner gives way to the objectives_loading_fail text.
                    hideSpinner(contentView);
                    loadingMessage.setVisibility(View.VISIBLE);
                    loadingMessage.setText(((MManager) AppContext.instance).getString(R.string.objectives_loading_fail));

                }
                break;
        }
    }

    @Override
    public void onDestroy() {

        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        if (objectivesHandler != null && objectivesHandler.isRunning()) {
            objectivesHandler.setEnabled(false);
            hideSpinner(contentView);
        }

        super.onDestroy();
    }

    /**
     * Removes the panel tagged for the current entity and does nothing without an entity; the
     * lookup also refreshes buttonsFragment, which can become null.
     */
    public final void removeButtonsFragment() {

        if (getChildFragmentManager() == null || entity == null)
            return;

        // The tag is the id followed by the type as text, e.g. id 42 and type 3 give "423";
        // showButtonsFragment and showObjectiveFragment build it the same way.
        final String fragmentTag = String.valueOf(entity.getSireEntityId()) + String.valueOf(entity.getSireEntityType());

        buttonsFragment = (ObjectivesPanelFragment) getChildFragmentManager().findFragmentByTag(fragmentTag);

        if (buttonsFragment != null) {

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(buttonsFragment);
            transaction.commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (buttonsFragment != null) {
            outState.putLong("control_panel_pressed", buttonsFragment.selectedObjectiveId);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the panel only once records for the entity are cached, reusing a panel already
     * registered under the entity's tag.
     */
    public final void showButtonsFragment() {

        if (SalesGoalsCache.instance.getRecordsFor(entity) == null)
            return;

        buttonsViewParent.setVisibility(View.VISIBLE);

        final String fragmentTag = String.valueOf(entity.getSireEntityId()) + String.valueOf(entity.getSireEntityType());

        buttonsFragment = (ObjectivesPanelFragment) getChildFragmentManager().findFragmentByTag(fragmentTag);
        if (buttonsFragment == null) {

            // A new panel takes its id and type from getEntity(), while the tag uses the entity
            // field; objectiveId is passed only when one was restored.
            ISireEntity currentEntity = getEntity();
            buttonsFragment = new ObjectivesPanelFragment();
            Bundle args = new Bundle();
            args.putLong("entityId", currentEntity.getSireEntityId());
            args.putInt("entityType", currentEntity.getSireEntityType());
            if (objectiveId != -1L)
                args.putLong("objectiveId", objectiveId);
            buttonsFragment.setArguments(args);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace swaps whatever is in buttonsView for this panel, and running the transaction at
        // once keeps the next findFragmentByTag in step.
        transaction.replace(R.id.buttonsView, buttonsFragment, fragmentTag);
        transaction.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
    }

    /**
     * Shows the panel for a given objective, then takes over the entity and reloads objectives
     * when the page is visible.
     */
    public void showObjectiveFragment(ISireEntity entity, long objectiveId) {
        // The tag comes from the entity held before this call, since the field is only replaced
        // further down, while a new panel's arguments use the parameter.
        final String fragmentTag = String.valueOf(this.entity.getSireEntityId()) + String.valueOf(this.entity.getSireEntityType());

        buttonsFragment = (ObjectivesPanelFragment) getChildFragmentManager().findFragmentByTag(fragmentTag);

        if (buttonsFragment == null) {
            buttonsFragment = new ObjectivesPanelFragment();
            Bundle args = new Bundle();
            args.putLong("entityId", entity.getSireEntityId());
            args.putInt("entityType", entity.getSireEntityType());
            args.putLong("objectiveId", objectiveId);
            buttonsFragment.setArguments(args);
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.buttonsView, buttonsFragment, fragmentTag);
        transaction.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();

        this.entity = entity;

        if (getUserVisibleHint())
            loadObjectives();
    }

    @Override
    public void hideSpinner(View contentView) {
        if (this.contentView == null || contentView == null)
            return;
        super.hideSpinner(contentView);
    }
}
