/*
 * Builds the control panel for one seller and reacts to the results of the operations its buttons
 * start. onCreateView reads the seller from EntityCache by entityId and picks one of two layouts
 * by blacklist state, wiring either an add-blacklist or a remove-blacklist button. The listeners
 * created here start handlers that are stored in this class's fields and report back to onResult.
 * onResult switches on the operation code and shows the outcome in the shared dialog field; after
 * a success is dismissed it updates the cached entity and passes it to the entity host through
 * propagateEntity. onDestroyView closes the dialog and marks any running handler disabled.
 */
package app.account.controlpanel;

import android.widget.Button;

import app.adapters.EntityAdapter;
import app.cache.EntityCache;
import app.spinner.picker.PickerController;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.Seller;
import wit.sire.mSeller.common.model.Store;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.StoresListReply;
import wit.sire.mSeller.core.operationsV2.AddSellerToBlacklistHandler;
import wit.sire.mSeller.core.operationsV2.DeleteSellerHandler;
import wit.sire.mSeller.core.operationsV2.GenerateTecCredentialsHandler;
import wit.sire.mSeller.core.operationsV2.GetStoresAvailableForTransferHandler;
import wit.sire.mSeller.core.operationsV2.RemoveSellerFromBlacklistHandler;
import wit.sire.mSeller.core.operationsV2.TransferSellerHandler;

public class SellerAccountFragment extends EntityFragment {

    /**
     * Set in onCreateView from EntityCache. The success callbacks in onResult change this same
     * object before propagating it.
     */
    public Seller seller;
    public Button removeBlacklistButton;
    public Button limitsButton;
    public Button addBlacklistButton;
    public Button removeSellerButton;
    public Button credentialsButton;
    public Button transferButton;

    /**
     * Picker of stores offered for transfer. It is created in onResult when code 119 succeeds.
     */
    public PickerController choiceDialog;
    public GetStoresAvailableForTransferHandler storesHandler;
    /**
     * Set by StoreTransferSelectionListener when a store is picked. The success callback for code
     * 120 copies its entity id into the seller.
     */
    public Store targetStore;

    /**
     * These handlers are kept so onDestroyView can disable any that is still running. The
     * listeners that start an operation assign a new handler each time.
     */
    public AddSellerToBlacklistHandler addBlacklistHandler;
    public DeleteSellerHandler deleteHandler;
    public RemoveSellerFromBlacklistHandler removeBlacklistHandler;
    public TransferSellerHandler transferHandler;
    public GenerateTecCredentialsHandler tecCredentialsHandler;

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {

        // The seller is expected in the cache. Its blacklist flag picks the layout and decides
        // which blacklist button is wired; the other button field stays null.
        seller = EntityCache.instance.getSeller(entityId);

        final android.view.View layout = inflater.inflate(seller.isBlackListed() ? R.layout.seller_account_cpanel_blacklisted : R.layout.seller_account_cpanel, container, false);

        dataButton = (Button) layout.findViewById(R.id.seller_dados_gerais);
        limitsButton = (Button) layout.findViewById(R.id.vendedor_gerirregras_plafond);
        credentialsButton = (Button) layout.findViewById(R.id.seller_tec_credentials);
        removeSellerButton = (Button) layout.findViewById(R.id.seller_remove);
        transferButton = (Button) layout.findViewById(R.id.seller_transfer);

        // buttons is the list held by EntityFragment. Every button wired in this method is added
        // to it.
        buttons.add(dataButton);
        buttons.add(limitsButton);
        buttons.add(credentialsButton);
        buttons.add(removeSellerButton);
        buttons.add(transferButton);

        if (!seller.isBlackListed()) {
            addBlacklistButton = (Button) layout.findViewById(R.id.vendedor_adicionar_listanegra);

            buttons.add(addBlacklistButton);

            addBlacklistButton.setText(R.string.seller_add_blacklist);
            addBlacklistButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.listanegra_selector), null, null);

            addBlacklistButton.setOnClickListener(new SellerBlacklistClickListener(this));
            // The credentials listener is attached only in the non-blacklisted branch. A
            // blacklisted seller's credentials button gets no listener from this code.
            credentialsButton.setOnClickListener(new GenerateTecCredentialsClickListener(this));

            addBlacklistButton.setVisibility(android.view.View.VISIBLE);

        } else {

            removeBlacklistButton = (Button) layout.findViewById(R.id.vendedor_remover_listanegra);
            buttons.add(removeBlacklistButton);
            removeBlacklistButton.setText(R.string.seller_remove_blacklist);
            removeBlacklistButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.conta_removerlistanegra_selector), null, null);

            removeBlacklistButton.setOnClickListener(new RemoveBlacklistClickListener(this));

            removeBlacklistButton.setVisibility(android.view.View.VISIBLE);
        }

        limitsButton.setOnClickListener(new OpenBillingHistoryClickListener(this));
        removeSellerButton.setOnClickListener(new RemoveSellerClickListener(this));
        transferButton.setOnClickListener(new TransferStoresClickListener(this));

        // The parent's onCreateView runs after all buttons are in the list. Its returned view is
        // ignored; the inflated layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);

        return layout;
    }

    @Override
    public void onDestroyView () {

        // The dialog is closed and each running handler has its enabled flag cleared before the
        // view is torn down. The handlers still reference this fragment as listener.
        if (dialog != null && dialog.isShowing()) { dialog.dismiss();}
        if (addBlacklistHandler != null && addBlacklistHandler.isRunning()) { addBlacklistHandler.enabled = false;}
        if (deleteHandler != null && deleteHandler.isRunning()) { deleteHandler.enabled = false;}
        if (removeBlacklistHandler != null && removeBlacklistHandler.isRunning()) { removeBlacklistHandler.enabled = false;}
        if (storesHandler != null && storesHandler.isRunning()) { storesHandler.enabled = false;}
        if (transferHandler != null && transferHandler.isRunning()) { transferHandler.enabled = false;}
        if (tecCredentialsHandler != null && tecCredentialsHandler.isRunning()) { tecCredentialsHandler.enabled = false;}

        super.onDestroyView();
    }

    @Override
    public void onResult(final UiResult result) {

        // If handleResult reports that it consumed the result, nothing below runs.
        if (handleResult(result)) { return; }

        // Stays null unless a failure branch or code 190 sets it. Codes not listed below leave it
        // null as well; the lines after the switch turn that into an empty message.
        String message = null;

        switch (result.getOperation()) {

            // add seller to blacklist
            case 117: {

                // Every success branch except 190 returns early, so the fallback message call
                // after the switch never overwrites its text or listener.
                if (result.isValidResponse()) {

                    dialog.setTitle(R.string.seller_add_blacklist);
                    dialog.setMessageAndDismiss(getString(R.string.ERROR_CODE_1008_MSG), new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    dialog.dismiss();
                                    seller.setBlackListed(true);

                                    // The flag is only changed once the user dismisses the success
                                    // message, not when the response arrives.
                                    getParentHost().getEntityHost().propagateEntity(seller);
                                }
                            }
                    );
                    return;
                } else {
                    message = result.getErrorMessage();
                }

                break;
            }

            // remove seller from blacklist
            case 118: {

                if (result.isValidResponse()) {

                    dialog.setTitle(R.string.seller_remove_blacklist);
                    dialog.setMessageAndDismiss(getString(R.string.ERROR_CODE_1008_MSG), new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    dialog.dismiss();
                                    seller.setBlackListed(false);

                                    getParentHost().getEntityHost().propagateEntity(seller);
                                }
                            }
                    );
                    return;

                } else {
                    message = result.getErrorMessage();
                }

                break;
            }

            // stores available for transfer
            case 119: {

                if (result.isValidResponse()) {
                    // The progress dialog is closed and replaced by a picker of the returned
                    // stores. Picking one goes to StoreTransferSelectionListener, which asks for
                    // confirmation before code 120 is sent.
                    dialog.dismiss();
                    StoresListReply reply = (StoresListReply) result.getObjectResult();

                    // The picker is anchored to management_agent_view, which is looked up in the
                    // activity rather than in this fragment's layout.
                    choiceDialog = new PickerController(getActivity().findViewById(R.id.management_agent_view), getChildFragmentManager(), false);
                    choiceDialog.addAdapter(new EntityAdapter(getActivity(), getString(R.string.stores_available_for_transfer), reply.getStores(), EntityTypes.STORE, false));
                    choiceDialog.pickerListener = new StoreTransferSelectionListener(this);
                    choiceDialog.toggle();
                    return;
                } else {
                    // On failure a fixed text is shown instead of the server's error message.
                    message = getString(R.string.stores_for_transfer_unavailable);
                }

                break;
            }

            // transfer seller
            case 120: {

                if (result.isValidResponse()) {

                    dialog.setTitle(R.string.seller_transfer);
                    dialog.setMessageAndDismiss(getString(R.string.transfer_ok), new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    dialog.dismiss();

                                    // targetStore was set when the store was picked, before the
                                    // confirmation that led to code 120.
                                    seller.setStoreId(targetStore.getEntityId());
                                    getParentHost().getEntityHost().propagateEntity(seller);
                                }
                            }
                    );
                    return;

                } else {
                    message = getString(R.string.transfer_failed);
                }

                break;
            }

            // delete seller
            case 30: {

                if (result.isValidResponse()) {

                    dialog.setTitle(R.string.seller_remove_seller);
                    dialog.setMessageAndDismiss(getString(R.string.ERROR_CODE_1008_MSG), new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    dialog.dismiss();
                                    // After a delete, all cached sellers are cleared and the
                                    // seller's store is propagated; the deleted seller itself is
                                    // not propagated.
                                    EntityCache cache = EntityCache.instance;
                                    cache.clearSellers();

                                    // The store id is read from the seller object, which is still
                                    // held here after the cache is cleared.
                                    getParentHost().getEntityHost().propagateEntity(cache.getStore(seller.getStoreId()));
                                }
                            }
                    );
                    return;

                } else {
                    message = result.getErrorMessage();
                }

                break;
            }

            // generate terminal credentials
            case 190: {

                if (result.isValidResponse()) {

                    dialog.setTitle(R.string.generate_tec_credentials_title);
                    // the PIN text is shown by the message call after the switch
                    message = getString(R.string.generate_tec_credentials_pin, result.getObjectResult());

                    dialog.setMessageAndDismiss(getString(R.string.ok), new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    dialog.dismiss();
                                }
                            }
                    );

                } else {
                    message = result.getErrorMessage();
                }

                break;
            }

            // change seller PIN
            case 10: {

                // The object result is formatted into pin_changed_message.
                if (result.isValidResponse()) {

                    dialog.setTitle(R.string.operation_pin_success);
                    dialog.setMessageAndDismiss(getString(R.string.pin_changed_message, result.getObjectResult()), new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    dialog.dismiss();
                                }
                            }
                    );
                    return;

                } else {
                    message = result.getErrorMessage();
                }

                break;
            }
        }

        // Failures and unknown codes end here. For example, if code 119 fails, message becomes
        // stores_for_transfer_unavailable and is shown with a null listener. If an unknown code
        // leaves message null, an empty string is shown.
        if (message == null) { message = "";}
        dialog.setMessageAndDismiss(message, null);
    }

}
