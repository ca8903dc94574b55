/*
 * Shows the total, active, inactive and blocked counts of stores, sellers and terminals for the
 * entity selected in the parent ManagementFragment. onCreateView inflates the layout once and
 * reuses it. onViewCreated binds the three section views and calls applyLayoutForType, which
 * arranges the sections for the entity type and then either loads the summary or sets
 * reloadPending until setUserVisibleHint reports the page visible. loadSummary shows an
 * ActiveEntitiesReply from the app-wide entities cache, keyed by buildEntityKey, or starts an
 * agent or store request. onResult caches each reply under the key recorded when its request
 * started and shows it only if that key still matches the current one.
 */
package app.map.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.seller.report.AppContext;
import app.seller.report.task.ReportTask;
import app.operation.request.ParentIdRequest;
import app.operation.request.AccountIdRequest;
import app.spinner.picker.AlertDialog;
import app.cache.TimedLruCache;
import app.common.Helpers;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.Entity;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.ActiveEntitiesReply;
import wit.sire.mSeller.common.protocol.response.Reply;
import wit.sire.mSeller.core.operationsV2.AgentActiveEntitiesHandler;
import wit.sire.mSeller.core.operationsV2.StoreActiveEntitiesHandler;

import app.management.ui.ManagementFragment;

public class EntitiesSummaryFragment extends BaseFragment implements EntityListener {

    /**
     * Inflated once and kept when the view is recreated; onCreateView detaches it from any old
     * parent before returning it again.
     */
    public View rootView;

    //Stores
    public View storesSection;
    /**
     * Holds the four count rows; showLoading hides it and shows the spinner placeholder in its
     * place.
     */
    public View storesPlaceholder;
    public View storesSpinnerPlaceholder;
    public View storesSpinner;
    /**
     * Shown in place of the counts when the user cancels after a failed load, and hidden again
     * each time applyLayoutForType runs.
     */
    public View storesNoDataView;

    /**
     * Bound in onViewCreated; showSummary writes the reply's store counts into these.
     */
    public TextView storesTotalText;
    public TextView storesActiveText;
    public TextView storesInactiveText;
    public TextView storesBlockedText;


    //Sellers
    public View sellersSection;
    public View sellersPlaceholder;
    public View sellersSpinnerPlaceholder;
    public View sellersSpinner;
    public View sellersNoDataView;
    public TextView sellersTotalText;
    public TextView sellersActiveText;
    public TextView sellersInactiveText;
    public TextView sellersBlockedText;

    //Terminals
    public View devicesSection;
    public View devicesPlaceholder;
    public View devicesSpinnerPlaceholder;
    public View devicesSpinner;
    public View devicesNoDataView;
    public TextView devicesTotalText;
    public TextView devicesActiveText;
    public TextView devicesInactiveText;
    public TextView devicesBlockedText;

    /**
     * The latest store request handler. Each new store load replaces it, and an older handler that
     * is still running is disabled rather than cancelled.
     */
    public StoreActiveEntitiesHandler storeHandler;
    /**
     * Agent handlers follow the same rule. onResume reattaches a running handler to this fragment,
     * and onDestroyView disables it.
     */
    public AgentActiveEntitiesHandler agentHandler;

    /**
     * Cache key of the entity each running request was sent for.
     */
    private String agentRequestKey;
    private String storeRequestKey;

    /**
     * Set from the current store entity in applyLayoutForType; it is the second part of the store
     * cache key and the id sent in the store request.
     */
    public long storeId;
    /**
     * Taken from the app's current agent in onViewCreated, not from the selected entity; it is the
     * id sent in the agent request and the first part of every non-empty cache key.
     */
    public long entityId;

    /**
     * Created once in onCreateView; it is added to the root only for types without a summary and
     * removed each time the layout is reapplied.
     */
    public TextView noDataText;

    /**
     * Set when a load is deferred because the page is not visible, or after the user cancels a
     * failed load; setUserVisibleHint clears it after loading.
     */
    public boolean reloadPending = false;

    public final void applyLayoutForType() {
        // Every section is reset to visible and the message is removed first, so switching from a
        // type without a summary back to one with a summary restores the normal layout.
        storesSection.setVisibility(View.VISIBLE);
        sellersSection.setVisibility(View.VISIBLE);
        devicesSection.setVisibility(View.VISIBLE);
        storesNoDataView.setVisibility(View.GONE);
        sellersNoDataView.setVisibility(View.GONE);
        devicesNoDataView.setVisibility(View.GONE);
        ((ViewGroup)rootView).removeView(noDataText);

        // The type comes from the parent ManagementFragment, so this fragment must be its child.
        // Any type not listed below leaves all three sections visible and starts no load.
        switch (EntityTypes.fromCode(((ManagementFragment) getParentFragment()).getEntityType())) {
            // AGENT and SUB_AGENT show all three sections with the same seller layout.
            case AGENT:
            case SUB_AGENT:
                // The first two values are the width and height passed to the constructor, and the
                // weight is 1.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        getResources().getInteger(R.integer.entities_layout_weight),
                        getResources().getInteger(R.integer.entities_layout_height), 1);
                lp.setMargins(
                        getResources().getDimensionPixelSize(R.dimen.entities_left_margin),
                        getResources().getDimensionPixelSize(R.dimen.entities_top_margin),
                        getResources().getDimensionPixelSize(R.dimen.entities_right_margin),
                        getResources().getDimensionPixelSize(R.dimen.entities_bottom_margin));

                sellersSection.setLayoutParams(lp);
                // Loads now only if the page is visible to the user; otherwise the load waits for
                // setUserVisibleHint.
                if(getUserVisibleHint())
                    loadSummary();
                else
                    reloadPending = true;

                break;

            case STORE:
                // The store case needs the concrete Entity to read its id into storeId, which
                // buildEntityKey and the store request both use.
                Entity entity = (Entity) ((ManagementFragment) getParentFragment()).currentEntity;
                // A store summary has no store counts, so only the sellers and terminals sections
                // remain.
                storesSection.setVisibility(View.GONE);
                lp = new LinearLayout.LayoutParams(
                        getResources().getInteger(R.integer.entities_layout_weight),
                        getResources().getInteger(R.integer.entities_layout_height), 1);
                // Unlike the agent layout, the left and top margins come from the left_right and
                // top_top dimensions.
                lp.setMargins(
                        getResources().getDimensionPixelSize(R.dimen.entities_left_right_margin),
                        getResources().getDimensionPixelSize(R.dimen.entities_top_top_margin),
                        getResources().getDimensionPixelSize(R.dimen.entities_right_margin),
                        getResources().getDimensionPixelSize(R.dimen.entities_bottom_margin));
                sellersSection.setLayoutParams(lp);
                storeId = entity.getEntityId();
                if(getUserVisibleHint())
                    loadSummary();
                else
                    reloadPending = true;

                break;
            // These types have no summary: all sections are hidden and a full-size message is
            // shown instead.
            case ASSISTANT_SELLER:
            case SUPERVISOR_SELLER:
            case TEC:
            case TEC_INSTALLER_USER:
                storesSection.setVisibility(View.GONE);
                sellersSection.setVisibility(View.GONE);
                devicesSection.setVisibility(View.GONE);
                noDataText.setText(R.string.no_entities_data_available);
                noDataText.setTextAppearance(getActivity(),R.style.loading_failed_messages);
                // With one argument, setTextSize uses scaled pixels, so 30 follows the user's font
                // scale; it overrides the size set by the style on the line before.
                noDataText.setTextSize(30);

                noDataText.setBackgroundColor(getResources().getColor(android.R.color.white));
                noDataText.setGravity(Gravity.CENTER);
                // MATCH_PARENT in both directions lets the message fill the space the hidden
                // sections leave.
                lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins(
                        getResources().getDimensionPixelSize(R.dimen.entities_left_right_margin),
                        getResources().getDimensionPixelSize(R.dimen.entities_top_top_margin),
                        getResources().getDimensionPixelSize(R.dimen.entities_left_right_margin),
                        getResources().getDimensionPixelSize(R.dimen.entities_top_top_margin));

                noDataText.setLayoutParams(lp);

                noDataText.setPadding(
                        getResources().getDimensionPixelSize(R.dimen.entities_no_data_padding_all),
                        getResources().getDimensionPixelSize(R.dimen.entities_no_data_padding_all),
                        getResources().getDimensionPixelSize(R.dimen.entities_no_data_padding_all),
                        getResources().getDimensionPixelSize(R.dimen.entities_no_data_padding_all));

                // The root must be a LinearLayout. Because each call first removes this view,
                // repeated calls never add the message twice, and addView never gets a view that
                // already has a parent.
                noDataText.setVisibility(View.VISIBLE);
                ((LinearLayout)rootView).addView(noDataText);
                break;
        }

    }

    /**
     * Precondition: the cache holds a reply under buildEntityKey(). Both callers call this right
     * after finding or storing one.
     */
    public final void showSummary(EntityTypes entityType) {
        ActiveEntitiesReply response = (ActiveEntitiesReply) ((MManager) AppContext.instance).getEntitiesCache().get(buildEntityKey());

        switch (entityType) {
            case AGENT:
                //Stores summary counts
                storesTotalText.setText(String.valueOf(response.getStores().getTotal()));
                storesActiveText.setText(String.valueOf(response.getStores().getActive()));
                storesInactiveText.setText(String.valueOf(response.getStores().getInactive()));
                storesBlockedText.setText(String.valueOf(response.getStores().getBlocked()));

            // AGENT has no break, so the agent summary also falls into seller and terminal
            // counts; the store summary shows only those two.
            case STORE:
                showSellerCounts(response);

                showTerminalCounts(response);
                break;
            default:
                break;
        }
    }

    /**
     * String.valueOf turns each count into text, so setText does not treat the int as a resource
     * id.
     */
    public final void showTerminalCounts(ActiveEntitiesReply response) {
        //Terminals summary counts
        devicesTotalText.setText(String.valueOf(response.getTerminals().getTotal()));
        devicesActiveText.setText(String.valueOf(response.getTerminals().getActive()));
        devicesInactiveText.setText(String.valueOf(response.getTerminals().getInactive()));
        devicesBlockedText.setText(String.valueOf(response.getTerminals().getBlocked()));
    }

    /**
     * The same four counts for sellers, taken from the reply's seller group.
     */
    public final void showSellerCounts(ActiveEntitiesReply response) {
        //Sellers summary counts
        sellersTotalText.setText(String.valueOf(response.getSellers().getTotal()));
        sellersActiveText.setText(String.valueOf(response.getSellers().getActive()));
        sellersInactiveText.setText(String.valueOf(response.getSellers().getInactive()));
        sellersBlockedText.setText(String.valueOf(response.getSellers().getBlocked()));
    }

    @Override
    public void onResult(UiResult uiResult) {
        // Only results that the base class's handleResult leaves unhandled are processed here.
        if(!handleResult(uiResult)) {
            // A result counts as a failure only when the error list is non-empty and holds no 0.
            // For example, [5] opens the dialog, while [] or [0, 5] go on to cache the reply.
            if (!uiResult.getErrorList().contains(0) && !uiResult.getErrorList().isEmpty()) {
                // Any earlier dialog is dismissed before the shared dialog field gets a new one.
                dismissDialog();

                dialog = new AlertDialog(getActivity());
                dialog.setTitle(getString(R.string.entities_feedback_title_str));

                // A null, empty or whitespace-only message falls back to the generic rejection
                // text.
                if (uiResult.getErrorMessage() != null && uiResult.getErrorMessage().trim().length() > 0) {
                    dialog.showMessage(uiResult.getErrorMessage());
                } else {
                    dialog.showMessage(getResources().getString(R.string.request_rejected));
                }

                // Repeat restores the count rows and runs loadSummary again, which checks the
                // cache once more and sends a new request if nothing is cached.
                dialog.setPositiveButton(R.string.repeat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideLoading();
                        dialog.dismiss();
                        loadSummary();
                    }
                });
                dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Cancel stops whichever handlers are still running, then shows a failure
                        // message in all three sections instead of counts.
                        if(agentHandler != null && agentHandler.isRunning())
                            agentHandler.cancel();
                        if(storeHandler != null && storeHandler.isRunning())
                            storeHandler.cancel();

                        hideLoading();
                        dialog.dismiss();

                        storesPlaceholder.setVisibility(View.GONE);
                        sellersPlaceholder.setVisibility(View.GONE);
                        devicesPlaceholder.setVisibility(View.GONE);
                        storesNoDataView.setVisibility(View.VISIBLE);
                        sellersNoDataView.setVisibility(View.VISIBLE);
                        devicesNoDataView.setVisibility(View.VISIBLE);
                        Helpers.setText(EntitiesSummaryFragment.this, R.string.entities_loading_fail,(TextView) storesNoDataView.findViewById(R.id.entities_no_data_available_text));
                        Helpers.setText(EntitiesSummaryFragment.this, R.string.entities_loading_fail,(TextView) sellersNoDataView.findViewById(R.id.entities_no_data_available_text));
                        Helpers.setText(EntitiesSummaryFragment.this, R.string.entities_loading_fail,(TextView) devicesNoDataView.findViewById(R.id.entities_no_data_available_text));
                        // The next time the page becomes visible, setUserVisibleHint retries the
                        // load.
                        reloadPending = true;
                    }
                });
                dialog.show();
            } else {
                hideLoading();

                // Success path: the reply is cached under the key recorded when the request
                // started, not under the current key.
                TimedLruCache<String, Reply> cache = ((MManager) AppContext.instance).getEntitiesCache();

                // The operation code matches the requestType set in loadSummary: 172 for the agent
                // handler and 173 for the store handler.
                switch(uiResult.getOperation()){
                    case 172:
                        cache.put(agentRequestKey,
                                (ActiveEntitiesReply) uiResult.getObjectResult());
                        // If the selection changed while the request ran, the reply is cached but
                        // not shown. For example, a request for key "12" that finishes after the
                        // user switched to store key "12345" is only stored.
                        if(agentRequestKey.equals(buildEntityKey()))
                            showSummary(EntityTypes.AGENT);
                        break;
                    case 173:
                        cache.put(storeRequestKey,
                                (ActiveEntitiesReply) uiResult.getObjectResult());

                        if(storeRequestKey.equals(buildEntityKey()))
                            showSummary(EntityTypes.STORE);
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A request that outlived the previous view is reattached to this instance and enabled
        // again, so its result can reach onResult.
        if(agentHandler != null && agentHandler.isRunning()) {
            agentHandler.listener = this;
            agentHandler.setEnabled(true);
        }

        if(storeHandler != null && storeHandler.isRunning()) {
            storeHandler.listener = this;
            storeHandler.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Running handlers are only disabled here, not cancelled; onResume enables them again if
        // they are still running when the fragment comes back.
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
        if(agentHandler != null && (agentHandler.isRunning())){
            agentHandler.enabled = false;
        }

        if(storeHandler != null && (storeHandler.isRunning())){
            storeHandler.enabled = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every non-empty cache key starts with this agent id.
        entityId = ((MManager) AppContext.instance).currentAgent.getEntityId();

        //Stores
        storesSection = rootView.findViewById(R.id.entities_store);
        // Each section contains the same sub-layout, so the same ids are looked up inside each
        // section root to keep the three sets of views apart.
        storesPlaceholder = storesSection.findViewById(R.id.entities_data_placeholder);
        TextView storesTypeText = (TextView) storesSection.findViewById(R.id.entities_type);
        storesTotalText = (TextView) storesSection.findViewById(R.id.entities_value);
        ImageView logo = (ImageView) storesSection.findViewById(R.id.entities_logo);
        // Only the logo, colours and titles differ between sections; the stores section keeps the
        // layout's own status labels.
        logo.setImageResource(R.drawable.resumos_lojas);
        TextView partOfText = (TextView) storesSection.findViewById(R.id.entities_resumeof);
        partOfText.setTextColor(getResources().getColor(R.color.dashboard_orange));
        storesTypeText.setText(getResources().getString(R.string.entities_resume_store));
        storesTypeText.setTextColor(getResources().getColor(R.color.dashboard_orange));
        storesTotalText.setTextColor(getResources().getColor(R.color.dashboard_orange));
        storesActiveText = (TextView) storesSection.findViewById(R.id.entities_active_value);
        storesInactiveText = (TextView) storesSection.findViewById(R.id.entities_inactive_value);
        storesBlockedText = (TextView) storesSection.findViewById(R.id.entities_blocked_value);

        // The spinner and no-data views are found again from the root by section id, which returns
        // the same view as storesSection.
        storesSpinnerPlaceholder = rootView.findViewById(R.id.entities_store).findViewById(R.id.spinner_placeholder);
        storesSpinner = storesSpinnerPlaceholder.findViewById(R.id.defaultLoadingSpinner);
        storesNoDataView = rootView.findViewById(R.id.entities_store).findViewById(R.id.entities_no_data_available);

        //Sellers
        sellersSection = rootView.findViewById(R.id.entities_sellers);
        sellersPlaceholder = sellersSection.findViewById(R.id.entities_data_placeholder);
        TextView sellersTypeText = (TextView) sellersSection.findViewById(R.id.entities_type);
        sellersTotalText = (TextView) sellersSection.findViewById(R.id.entities_value);
        ImageView sellerLogo = (ImageView) sellersSection.findViewById(R.id.entities_logo);
        sellerLogo.setImageResource(R.drawable.resumos_vendedores);
        TextView sellersPartOfText = (TextView) sellersSection.findViewById(R.id.entities_resumeof);
        sellersPartOfText.setTextColor(getResources().getColor(R.color.dashboard_blue));
        sellersTypeText.setText(getResources().getString(R.string.entities_resume_seller));
        sellersTypeText.setTextColor(getResources().getColor(R.color.dashboard_blue));
        sellersTotalText.setTextColor(getResources().getColor(R.color.dashboard_blue));
        sellersActiveText = (TextView) sellersSection.findViewById(R.id.entities_active_value);
        sellersInactiveText = (TextView) sellersSection.findViewById(R.id.entities_inactive_value);
        sellersBlockedText = (TextView) sellersSection.findViewById(R.id.entities_blocked_value);

        TextView sellerActiveStatusDesc = (TextView) sellersSection.findViewById(R.id.entities_active_description);
        // The _m status strings replace the layout's default labels for the sellers and terminals
        // sections.
        Helpers.setText(this,R.string.entities_resume_status_active_m,sellerActiveStatusDesc);
        TextView sellerInactiveStatusDesc = (TextView) sellersSection.findViewById(R.id.entities_inactive_description);
        Helpers.setText(this,R.string.entities_resume_status_inactive_m,sellerInactiveStatusDesc);
        TextView sellerBlockedStatusDesc = (TextView) sellersSection.findViewById(R.id.entities_blocked_description);
        Helpers.setText(this,R.string.entities_resume_status_blocked_m,sellerBlockedStatusDesc);

        sellersSpinnerPlaceholder = rootView.findViewById(R.id.entities_sellers).findViewById(R.id.spinner_placeholder);
        sellersSpinner = sellersSpinnerPlaceholder.findViewById(R.id.defaultLoadingSpinner);
        sellersNoDataView = rootView.findViewById(R.id.entities_sellers).findViewById(R.id.entities_no_data_available);

        //Terminals
        devicesSection = rootView.findViewById(R.id.entities_devices);
        devicesPlaceholder = devicesSection.findViewById(R.id.entities_data_placeholder);
        TextView terminalsTypeText = (TextView) devicesSection.findViewById(R.id.entities_type);
        devicesTotalText = (TextView) devicesSection.findViewById(R.id.entities_value);
        ImageView devicesLogo = (ImageView) devicesSection.findViewById(R.id.entities_logo);
        devicesLogo.setImageResource(R.drawable.resumos_terminais);
        TextView devicesPartOfText = (TextView) devicesSection.findViewById(R.id.entities_resumeof);
        devicesPartOfText.setTextColor(getResources().getColor(R.color.dashboard_green));
        terminalsTypeText.setText(getResources().getString(R.string.entities_resume_devices));
        terminalsTypeText.setTextColor(getResources().getColor(R.color.dashboard_green));
        devicesTotalText.setTextColor(getResources().getColor(R.color.dashboard_green));
        devicesActiveText = (TextView) devicesSection.findViewById(R.id.entities_active_value);
        devicesInactiveText = (TextView) devicesSection.findViewById(R.id.entities_inactive_value);
        devicesBlockedText = (TextView) devicesSection.findViewById(R.id.entities_blocked_value);

        TextView terminalActiveStatusDesc = (TextView) devicesSection.findViewById(R.id.entities_active_description);
        Helpers.setText(this,R.string.entities_resume_status_active_m,terminalActiveStatusDesc);
        TextView terminalInactiveStatusDesc = (TextView) devicesSection.findViewById(R.id.entities_inactive_description);
        Helpers.setText(this,R.string.entities_resume_status_inactive_m,terminalInactiveStatusDesc);
        TextView terminalBlockedStatusDesc = (TextView) devicesSection.findViewById(R.id.entities_blocked_description);
        Helpers.setText(this,R.string.entities_resume_status_blocked_m,terminalBlockedStatusDesc);

        devicesSpinnerPlaceholder = rootView.findViewById(R.id.entities_devices).findViewById(R.id.spinner_placeholder);
        devicesSpinner = devicesSpinnerPlaceholder.findViewById(R.id.defaultLoadingSpinner);
        devicesNoDataView = rootView.findViewById(R.id.entities_devices).findViewById(R.id.entities_no_data_available);

        // Runs last because it uses the section views bound above and may start a load at once.
        applyLayoutForType();
    }

    /**
     * Cache key for the current type. AGENT and SUB_AGENT use entityId alone, for example "12". A
     * store joins both ids with no separator: entityId 12 and storeId 345 give "12345".
     */
    public final String buildEntityKey() {
        switch (EntityTypes.fromCode(((ManagementFragment) getParentFragment()).getEntityType()))
        {
            case AGENT:
            case SUB_AGENT:
                return String.valueOf(entityId);

            case STORE:
                return String.valueOf(entityId) + String.valueOf(storeId);
            default:
                return "";
        }
    }

    @Override
    public void onEntityChanged(ISireEntity entity) {
        // A change of entity reruns the whole layout, which also loads or defers the summary for
        // the new type.
        applyLayoutForType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root is detached from its old parent first, because a view that still has a
        // parent cannot be added to a new container.
        if(rootView == null)
            rootView = inflater.inflate(R.layout.entities_management_fragment, container, false);
        else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null)
                parent.removeView(rootView);
        }

        // Created once and reused, so applyLayoutForType always removes and re-adds the same view.
        if(noDataText == null)
            noDataText = new TextView(getActivity());

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs a deferred load once the page becomes visible, then clears the flag so later
        // visibility changes do not reload.
        if(isVisibleToUser && reloadPending){
            loadSummary();
            reloadPending = false;
        }
    }

    public final void loadSummary() {
        // A cached reply skips the request altogether; for example, a second visit to agent key
        // "12" shows its counts straight from the cache.
        Reply response = ((MManager) AppContext.instance).getEntitiesCache().get(buildEntityKey());

        // every type except the store loads the agent summary
        if (EntityTypes.fromCode(((ManagementFragment) getParentFragment()).getEntityType()) != EntityTypes.STORE) {
            if(response == null) {
                showLoading();
                AgentActiveEntitiesHandler handler = new AgentActiveEntitiesHandler();
                // An older handler that is still running is disabled rather than cancelled before
                // the field points to the new one.
                if(agentHandler != null && agentHandler.isRunning())
                    agentHandler.enabled = false;
                agentHandler = handler;
                // The key is recorded before sending, so onResult caches the reply under the
                // entity it was requested for even if the selection changes in the meantime.
                agentRequestKey = buildEntityKey();
                FragmentActivity activity = getActivity();
                Long agentId = entityId;
                // onResult later reads this same code from uiResult.getOperation() to pick the
                // agent branch.
                handler.requestType = 172;
                handler.listener = this;
                handler.context = activity;
                ParentIdRequest request = new ParentIdRequest(handler.requestType, agentId);
                ReportTask task = handler.task = new ReportTask(handler);
                OperationRequest[] requests = {request};
                // THREAD_POOL_EXECUTOR runs this task alongside other AsyncTasks instead of
                // queuing it behind them on the default serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);

            } else {
                hideLoading();
                showSummary(EntityTypes.AGENT);
            }
        } else {
            // The store branch mirrors the agent one, but sends storeId in an AccountIdRequest
            // with request type 173.
            if(response == null) {
                showLoading();
                StoreActiveEntitiesHandler handler = new StoreActiveEntitiesHandler();
                if(storeHandler != null && storeHandler.isRunning())
                    storeHandler.enabled = false;
                storeHandler = handler;
                storeRequestKey = buildEntityKey();
                FragmentActivity activity = getActivity();
                Long storeKey = storeId;
                handler.requestType = 173;
                handler.listener = this;
                handler.context = activity;
                AccountIdRequest request = new AccountIdRequest(handler.requestType, storeKey);
                ReportTask task = handler.task = new ReportTask(handler);
                OperationRequest[] requests = {request};
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);

            } else {
                hideLoading();
                showSummary(EntityTypes.STORE);
            }
        }
    }

    /**
     * The reverse of showLoading: the count rows become visible, and all three spinners and their
     * placeholders are hidden.
     */
    public final void hideLoading() {
        storesPlaceholder.setVisibility(View.VISIBLE);
        sellersPlaceholder.setVisibility(View.VISIBLE);
        devicesPlaceholder.setVisibility(View.VISIBLE);

        hideSpinner(storesSpinner);
        hideSpinner(sellersSpinner);
        hideSpinner(devicesSpinner);
        storesSpinnerPlaceholder.setVisibility(View.GONE);
        sellersSpinnerPlaceholder.setVisibility(View.GONE);
        devicesSpinnerPlaceholder.setVisibility(View.GONE);
    }

    public final void showLoading() {
        // Only the totals are cleared; the active, inactive and blocked values keep their old text
        // until showSummary overwrites them.
        storesTotalText.setText("");
        sellersTotalText.setText("");
        devicesTotalText.setText("");

        storesPlaceholder.setVisibility(View.GONE);
        sellersPlaceholder.setVisibility(View.GONE);
        devicesPlaceholder.setVisibility(View.GONE);
        storesSpinnerPlaceholder.setVisibility(View.VISIBLE);
        sellersSpinnerPlaceholder.setVisibility(View.VISIBLE);
        devicesSpinnerPlaceholder.setVisibility(View.VISIBLE);

        showSpinner(storesSpinner);
        showSpinner(sellersSpinner);
        showSpinner(devicesSpinner);
    }

}
