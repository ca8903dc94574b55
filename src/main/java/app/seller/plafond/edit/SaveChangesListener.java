/*
 * Saves one edited field of the sub-agent data screen after the user confirms. The watchers in
 * SubAgentDataFragment disable the other two fields when one is edited, so the field still enabled
 * tells which value is being saved. Address is checked first, then NIF, then phone. Each branch
 * builds a new dialog on the owner that shows the new value and wires its buttons to separate
 * listener classes.
 */
package app.seller.plafond.edit;

import android.view.View;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.spinner.picker.AlertDialog;
import wit.sire.mManager.R;

public class SaveChangesListener implements View.OnClickListener {
    public final SubAgentDataFragment owner;

    public SaveChangesListener(SubAgentDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.addressText.isEnabled()) {
            owner.dialog = new AlertDialog(owner.getActivity());
            // An address under 5 characters, such as the 3-character "Rua", is refused with a
            // toast. The dialog built just above is then never shown.
            if (owner.addressText.getText().toString().length() < 5) {
                Toast.makeText(owner.getActivity(),
                        owner.getString(R.string.invalid_sub_agente_address),
                        Toast.LENGTH_LONG).show();
            } else {
                owner.dialog.setTitle(R.string.generic_info);
                owner.dialog.showMessage(owner.getString(R.string.change_sub_agent_address,
                                        owner.addressText.getText().toString()));
                // Alter goes to ConfirmEditListener, which sends the new address.
                owner.dialog.setPositiveButton(R.string.alter, new ConfirmEditListener(owner));
                owner.dialog.setNegativeButton(R.string.cancel, new EditSubAgentOkListener(owner));
                owner.dialog.show();
            }
        } else if (owner.nifText.isEnabled()) {
            // matches accepts text made only of 1 to 15 characters that are digits, '.',
            // '-', '/' or '\'. For example "123-45" passes and "A123" fails.
            Pattern nifRegex = Pattern.compile("^([0-9\\.\\-\\/\\\\]){1,15}");
            Matcher nifValidator = nifRegex.matcher(owner.nifText.getText().toString());
            owner.dialog = new AlertDialog(owner.getActivity());
            owner.dialog.setTitle(R.string.generic_info);
            // An invalid NIF gets only the error message and a dismiss button, so no alter button
            // is offered. The cancel button is added in both cases.
            if (nifValidator.matches()) {
                owner.dialog.showMessage(owner.getString(R.string.change_sub_agent_nif,
                                                        owner.nifText.getText().toString()));
                owner.dialog.setPositiveButton(R.string.alter, new EditSubAgentSaveListener(owner));
            } else {
                owner.dialog.showMessage(owner.getString(R.string.invalid_sub_agente_nif));
                owner.dialog.setNeutralDismissButton();
            }
            owner.dialog.setNegativeButton(R.string.cancel, new EditSubAgentRetryListener(owner));
            owner.dialog.show();
        } else if (owner.phoneText.isEnabled()) {
            owner.dialog = new AlertDialog(owner.getActivity());
            owner.dialog.setTitle(R.string.generic_info);

            // The phone number is shown for confirmation without any format check.
            owner.dialog.showMessage(owner.getString(R.string.change_sub_agent_phone,
                                                    owner.phoneText.getText().toString()));
            owner.dialog.setPositiveButton(R.string.alter, new EditSubAgentNifListener(owner));
            owner.dialog.setNegativeButton(R.string.cancel, new EditSubAgentDismissListener(owner));
            owner.dialog.show();
        }
    }
}
