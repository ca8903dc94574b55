/*
 * Builds the control panel for one terminal and shows the results of adding it to or removing it
 * from the blacklist. onCreateView loads the terminal from EntityCache, picks a layout by its
 * blacklist flag and wires one of the two blacklist buttons. DeviceBlacklistAddClickListener and
 * DeviceBlacklistRemoveClickListener start the handlers stored here, with this fragment as
 * listener. onResult handles codes 133 and 134, and after a success is dismissed it flips the
 * terminal's flag and propagates the terminal to the entity host.
 */
package app.account.controlpanel;

import android.os.Bundle;
import android.widget.Button;

import app.cache.EntityCache;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.DeviceType;
import wit.sire.mSeller.common.model.Tec;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.core.operationsV2.AddDeviceToBlacklistHandler;
import wit.sire.mSeller.core.operationsV2.RemoveDeviceFromBlacklistHandler;

public class TerminalAccountFragment extends EntityFragment {

    public Tec terminal;
    public Button blacklistButton;
    public Button removeBlacklistButton;

    public AddDeviceToBlacklistHandler addHandler;
    public RemoveDeviceFromBlacklistHandler removeHandler;

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        
        // The terminal is expected in the cache. Its blacklist flag and device type drive the
        // layout and icons below.
        terminal = EntityCache.instance.findTec(this.entityId);

        final android.view.View layout = inflater.inflate(terminal.isEntityBlacklisted() ? R.layout.terminal_account_cpanel_blacklisted : R.layout.terminal_account_cpanel, container, false);

        dataButton = (Button) layout.findViewById(R.id.terminal_dados_gerais);
        buttons.add(dataButton);

        blacklistButton = (Button) layout.findViewById(R.id.terminal_blacklist);
        //Iconologia
        final boolean isAndroid = terminal.getDevice() .getDeviceType() == DeviceType.Android || terminal.getDevice() .getDeviceType() == DeviceType.StoreAndroid;
        final int resource = isAndroid ? R.drawable.android_dadosgerais_selector : R.drawable.tec_dadosgerais_selector;
        dataButton.setCompoundDrawablesWithIntrinsicBounds(0, resource, 0, 0);

        // Only one blacklist button is wired and added to buttons, matching the chosen layout; the
        // unwired button field keeps whatever it held.
        if(!terminal.isEntityBlacklisted()) {
            blacklistButton = (Button) layout.findViewById(R.id.terminal_blacklist);

            buttons.add(blacklistButton);

            blacklistButton.setText(R.string.terminal_add_blacklist);
            blacklistButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.listanegra_selector, 0, 0);

            blacklistButton.setOnClickListener(new TerminalBlacklistReasonListener(this));

            blacklistButton.setVisibility(android.view.View.VISIBLE);
        }else{
            removeBlacklistButton = (Button) layout.findViewById(R.id.terminal_remove_blacklist);

            buttons.add(removeBlacklistButton);

            removeBlacklistButton.setText(R.string.terminal_remove_blacklist);
            removeBlacklistButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.conta_removerlistanegra_selector, 0, 0);

            removeBlacklistButton.setOnClickListener(new TerminalBlacklistReasonConfirmListener(this));

            removeBlacklistButton.setVisibility(android.view.View.VISIBLE);
        }

        // The parent's onCreateView runs after the buttons are collected. Its return value is
        // ignored in favour of the inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);

        return layout;
    }

    @Override
    public void onDestroyView () {

        // Closes the dialog and clears the enabled flag on each handler that is still running
        // before the view goes away.
        if (dialog != null && dialog.isShowing ()) { dialog.dismiss (); }
        if (addHandler != null && addHandler.isRunning ()) { addHandler.enabled = false; }
        if (removeHandler != null && removeHandler.isRunning ()) { removeHandler.enabled = false; }

        super.onDestroyView ();
    }

    @SuppressWarnings("boxing")
    @Override
    public void onResult(final UiResult result) {

        // If handleResult reports that it consumed the result, onResult stops here.
        if (handleResult(result)) { return; }

        // Starts empty, so any code other than 133 or 134 shows an empty message with a null
        // listener.
        String message = "";

        switch (result.getOperation ()) {

            // add device to blacklist
            case 133: {
                // A success returns early so the fallback message call at the end does not
                // overwrite it.
                if (result.isValidResponse()) {
                    dialog.setTitle(R.string.terminal_add_blacklist);
                    dialog.setMessageAndDismiss(getString(R.string.ERROR_CODE_1008_MSG), new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    dialog.dismiss();
                                    // The flag changes only when the user dismisses the success
                                    // message.
                                    terminal.setBlackListed(true);

                                    getParentHost().getEntityHost().propagateEntity(terminal);
                                }
                            }
                    );
                    return;
                } else {
                    message = result.getErrorMessage();
                }

                break;
            }

            // remove device from blacklist
            case 134: {
                if (result.isValidResponse()) {
                    dialog.setTitle(R.string.terminal_remove_blacklist);
                    dialog.setMessageAndDismiss(getString(R.string.ERROR_CODE_1008_MSG), new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    dialog.dismiss();
                                    terminal.setBlackListed(false);

                                    getParentHost().getEntityHost().propagateEntity(terminal);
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

        // Failures of 133 or 134 reach this line with the server's error message.
        dialog.setMessageAndDismiss(message, null);
    }
}
