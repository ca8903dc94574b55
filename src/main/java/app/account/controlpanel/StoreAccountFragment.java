/*
 * Control panel for a store. It loads the store from EntityCache, inflates a layout chosen by
 * whether the store is blacklisted, wires each action button to its listener, and then lets
 * EntityFragment open the detail section. Confirm listeners start requests whose results come back
 * to onResult. onResult fills in the dialog those listeners left open and, on OK, updates the
 * cache and has the management host show the changed entity. onDestroyView closes the dialog and
 * disables any handler still running.
 */
package app.account.controlpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.cache.EntityCache;
import app.management.ui.ManagementFragment;
import app.seller.report.AppContext;
import app.task.base.TaskHandler;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.Store;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.core.operationsV2.RemoveStoreFromBlacklistHandler;
import wit.sire.mSeller.core.operationsV2.RemoveStoreHandler;

public class StoreAccountFragment extends EntityFragment {
    public Button blacklistButton;
    public Button manageCreditButton;
    public Button removeStoreButton;
    public Button unblacklistButton;
    public Button createSellerButton;
    public RemoveStoreFromBlacklistHandler removeStoreFromBlacklistHandler;
    /**
     * Within this class it is only checked in onDestroyView.
     */
    public TaskHandler operationTask;
    public RemoveStoreHandler removeStoreHandler;
    /**
     * Loaded from EntityCache in onCreateView, and passed to the host after blacklist changes.
     */
    public Store store;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int icoId;
        Button btnChange;
        // entityId was read in onCreate, so it is set before this runs.
        store = EntityCache.instance.getStore(entityId);
        // The layout follows the cached blacklist flag; for example, a blacklisted store gets
        // store_account_cpanel_blacklisted.
        int ly = store.isBlackListed() ? R.layout.store_account_cpanel_blacklisted : R.layout.store_account_cpanel;

        View v = inflater.inflate(ly, container, false);

        dataButton = v.findViewById(R.id.loja_dados_gerais);
        manageCreditButton = v.findViewById(R.id.loja_manage_plafond);
        removeStoreButton = v.findViewById(R.id.store_remove_store);
        createSellerButton = v.findViewById(R.id.store_create_seller);

        // Added so updateButtonSelection can clear these buttons when another one is pressed.
        buttons.add(dataButton);
        buttons.add(manageCreditButton);
        buttons.add(removeStoreButton);
        buttons.add(createSellerButton);

        // Only one of the two blacklist buttons is looked up and wired, matching the chosen
        // layout; the other field stays null.
        if (!store.isBlackListed()) {
            btnChange = blacklistButton = v.findViewById(R.id.loja_blacklist);
            buttons.add(blacklistButton);
            icoId = R.drawable.listanegra_selector;
            btnChange.setText(R.string.store_add_blacklist);
            btnChange.setOnClickListener(new AddStoreBlacklistClickListener(this));
            btnChange.setVisibility(View.VISIBLE);
        } else {
            btnChange = unblacklistButton = v.findViewById(R.id.loja_unblacklist);
            buttons.add(unblacklistButton);
            icoId = R.drawable.conta_removerlistanegra_selector;
            btnChange.setText(R.string.store_remove_blacklist);
            btnChange.setOnClickListener(new RemoveStoreBlacklistClickListener(this));
            btnChange.setVisibility(View.VISIBLE);
        }

        btnChange.setCompoundDrawablesWithIntrinsicBounds(0, icoId, 0, 0);

        manageCreditButton.setOnClickListener(new OpenStoreSectionListener(this));
        removeStoreButton.setOnClickListener(new RemoveStoreClickListener(this));
        createSellerButton.setOnClickListener(new OpenStoreSectionClickListener(this));
        // Runs last because it uses dataButton and the buttons list set up above, and it opens the
        // detail section. Its null return is ignored.
        super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onDestroyView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Each running handler is disabled rather than cancelled. super.onDestroyView then checks
        // the dialog again and handles passwordHandler.
        if (operationTask != null && operationTask.isRunning()) {
            operationTask.setEnabled(false);
        }

        if ((removeStoreFromBlacklistHandler != null) && (removeStoreFromBlacklistHandler.isRunning())) {
            removeStoreFromBlacklistHandler.enabled = false;
        }

        if ((removeStoreHandler != null) && removeStoreHandler.isRunning()) {
            removeStoreHandler.enabled = false;
        }

        super.onDestroyView();
    }

    @Override
    public void onResult(UiResult result) {
        // The base class's handleResult sees the result first. If it returns true, nothing more is
        // done here.
        if (handleResult(result)) {
            return;
        }

        // Operation codes match request types set by the listeners; for example, 132 comes from
        // ConfirmRemoveStoreListener.
        switch (result.getOperation()) {
            case 111:
                if (result.isValidResponse()) {
                    // A valid response reuses the open dialog and returns. An invalid one falls
                    // through to the error message below.
                    dialog.setTitle(R.string.store_add_blacklist);
                    dialog.setMessageRes(R.string.ERROR_CODE_1008_MSG);
                    dialog.setNeutralButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // On OK the cached store is flagged and the store cache is cleared,
                            // then the host gets this fragment's store object.
                            EntityCache cache = EntityCache.instance;
                            cache.getStore(entityId).setBlackListed(true);
                            cache.clearStores();
                            getParentHost().getEntityHost().propagateEntity(store);
                        }
                    });
                    return;
                }
                break;
            case 112:
                if (result.isValidResponse()) {
                    dialog.setTitle(R.string.store_remove_blacklist);
                    dialog.setMessageRes(R.string.ERROR_CODE_1008_MSG);
                    dialog.setNeutralButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Only the flag is cleared here; the store cache is kept, unlike the
                            // add case.
                            EntityCache.instance.getStore(entityId).setBlackListed(false);
                            getParentHost().getEntityHost().propagateEntity(store);
                        }
                    });
                    return;
                }
                break;
            case 132:
                if (result.isValidResponse()) {
                    dialog.setTitle(R.string.store_remove_store);
                    dialog.setMessageRes(R.string.ERROR_CODE_1008_MSG);
                    dialog.setNeutralButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // After removal the store cache is cleared and the host is moved to
                            // the current agent, since the store no longer exists.
                            EntityCache.instance.clearStores();
                            ManagementFragment mf = getParentHost().getEntityHost();
                            mf.propagateEntity(((MManager) AppContext.instance).currentAgent);
                        }
                    });
                    return;
                }
                break;
            default:
                // Other operations return without touching the dialog.
                return;
        }
        // Reached for 111, 112 or 132 with an invalid response. The error text goes on the dialog
        // already open, with a dismiss button.
        dialog.showMessage(result.getErrorMessage());
        dialog.setNeutralDismissButton();
    }
}
