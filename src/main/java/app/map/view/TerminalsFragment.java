/*
 * Lets the user pick a terminal (tec) from a popup and then moves the management host to it. When
 * the page becomes visible it shows a loading dialog and, if EntityCache has no tec list, starts
 * handlers for the missing tec, store and sub-agent lists; each valid reply updates the cache in
 * onResult. The popup is built once all three lists are cached, or at once when tecs were already
 * cached. Picking a tec selects its parent store or sub-agent on the host, switches the host to
 * that tec and returns it to the first page.
 */
package app.map.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.adapters.EntityAdapter;
import app.cache.EntityCache;
import app.management.ui.ManagementFragment;
import app.spinner.adapter.TitledAdapter;
import app.spinner.picker.PickerController;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.Tec;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.Reply;
import wit.sire.mSeller.core.operationsV2.StoresListHandler;
import wit.sire.mSeller.core.operationsV2.SubAgentsListHandler;
import wit.sire.mSeller.core.operationsV2.TecsListHandler;

public class TerminalsFragment extends BaseFragment {

    public TecsListHandler tecsHandler;
    public StoresListHandler storesHandler;
    public SubAgentsListHandler subAgentsHandler;

    public PickerController filterPopup;

    /**
     * Set the first time the page becomes visible; until then hiding the page does nothing.
     */
    public boolean initialized = false;
    /**
     * Set when a tec is picked; while true, hiding the page leaves the dialog and popup as they
     * are.
     */
    public boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onResult(UiResult uiResult) {
        if (handleResult(uiResult))
            return;

        switch (uiResult.getOperation()) {
            case 105:
            case 114:
            case 183:
                if (uiResult.isValidResponse()) {
                    Reply reply = (Reply) uiResult.getObjectResult();
                    EntityCache.instance.updateFromReply(reply);
                } else {
                    // A new dialog opens only when none is visible, so failures do not stack
                    // dialogs; one on screen, such as the loading dialog, shows the error instead.
                    if (dialog == null || (!dialog.isShowing())) {
                        showLoadingDialog();
                    }
                    dialog.setTitle(getString(R.string.error_updating_entities, getString(R.string.label_terminal)));
                    dialog.showMessage(getString(R.string.error_updating_entities, getString(R.string.label_terminal)));
                    dialog.setNeutralDismissButton();
                }

                // Even after a failure the popup is built, provided earlier replies already filled
                // all three lists.
                EntityCache cache = EntityCache.instance;
                if (cache.getSubAgents() == null || cache.getStores() == null || cache.getTecs() == null) {
                    return;
                }

                setupFilterPopup();
                break;
        }

    }


    @Override
    public void onDestroyView() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        if (storesHandler != null && storesHandler.isRunning())
            storesHandler.enabled = false;

        if (tecsHandler != null && tecsHandler.isRunning())
            tecsHandler.enabled = false;

        if (subAgentsHandler != null && subAgentsHandler.isRunning())
            subAgentsHandler.enabled = false;

        super.onDestroyView();
    }

    @Override
    public void onEntityChanged(ISireEntity entity) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            showLoadingDialog();

            EntityCache cache = EntityCache.instance;

            // Stores and sub-agents are only checked when tecs are missing; with tecs cached the
            // popup is built from them directly.
            if (cache.getTecs() == null) {
                // A handler that is still running is not replaced, so repeated visibility changes
                // do not start duplicate fetches.
                if (tecsHandler == null || !tecsHandler.isRunning()) {
                    tecsHandler = new TecsListHandler();
                    tecsHandler.fetchList(this);
                }

                if (cache.getStores() == null) {
                    if (storesHandler == null || !storesHandler.isRunning()) {
                        storesHandler = new StoresListHandler();
                        storesHandler.loadStoresList(this);
                    }
                }

                if (cache.getSubAgents() == null) {
                    if (subAgentsHandler == null || !subAgentsHandler.isRunning()) {
                        subAgentsHandler = new SubAgentsListHandler();
                        subAgentsHandler.loadSubAgents(this);
                    }
                }
            } else {
                setupFilterPopup();
            }

            initialized = true;
        } else if (initialized && !loading) {
            dialog.dismiss();
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.toggle();
            }
        }
    }

    /**
     * Builds a popup with a single adapter over the cached tecs, anchored to the activity's
     * management_agent_view, and replaces any earlier popup reference.
     */
    public final void setupFilterPopup() {
        // The loading dialog shown in setUserVisibleHint is closed before the popup appears.
        dialog.dismiss();
        filterPopup = new PickerController(getActivity().findViewById(R.id.management_agent_view), getChildFragmentManager(), false);

        filterPopup.addAdapter(new EntityAdapter(getActivity(), getString(R.string.terminalSalesTitleStr), EntityCache.instance.getTecs(),  EntityTypes.TEC, true));

        filterPopup.pickerListener = new PickerController.PickerListener() {
            @Override
            public void onItemClick(TitledAdapter adapter, int position) {
                // Marks a pick in progress, so the setUserVisibleHint(false) caused by switching
                // the pager to position 0 skips its cleanup.
                loading = true;
                getEntityHost().viewPager.setCurrentItem(0);
                ManagementFragment host = getEntityHost();
                Tec item = (Tec) adapter.getItem(position);
                // When the tec's agent id differs from its top hierarchy entity, the sub-agent
                // with that agent id is selected; when they are equal, the store given by the
                // tec's parent id is.
                host.onStoreEntitySelected(!item.getAgentId().equals(item.getTopHierarchyEntity())
                        ? EntityCache.instance.getSubAgent(item.getAgentId().longValue())
                        : EntityCache.instance.getStore(item.getSireEntityParentId()));
                host.updateSellerIcon(item);
                host.sellerLabel.setText(item.getSireEntityDisplayName());
                host.propagateEntity(item);
                // The host's pager adapter takes the tec's entity type and is refreshed together
                // with the page indicator, so the page set matches the new entity.
                host.pagerAdapter.entityType = EntityTypes.fromCode(item.getSireEntityType());
                host.pagerAdapter.notifyDataSetChanged();
                host.pagerIndicator.notifyDataSetChanged();
            }

            @Override
            public void onCancelled() {
                // Cancelling the popup also returns the host to the first page.
                getEntityHost().viewPager.setCurrentItem(0);
            }
        };

        // Results can arrive while the page is hidden, so the popup opens only when the page is
        // visible.
        if (getUserVisibleHint()) {
            filterPopup.toggle();
        }
    }
}
