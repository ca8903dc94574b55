/*
 * Shows one sub-agent's name, id, address, balance, NIF and phone, and lets the user change one of
 * address, NIF or phone at a time. The sub-agent comes from EntityCache in onCreate, and
 * onCreateView fills the views from it. Text watchers added in onResume compare each field with
 * the cached value. Editing one field resets and disables the other two and swaps the edit bar for
 * save and discard. SaveChangesListener confirms and sends the change and editField records which
 * field was sent. onResult then copies that field into the cached sub-agent, clears the sub-agent
 * cache and passes the entity to the parent screen.
 */
package app.seller.plafond.edit;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

import app.cache.EntityCache;
import app.common.Helpers;
import app.seller.report.AppContext;
import app.util.AppSettings;
import app.util.NumberFormats;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.SubAgentV2;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.core.operationsV2.EditSubAgentHandler;

public class SubAgentDataFragment extends PlafondDescriptionFragment {

    public TextView balanceLabel;
    public TextView addressText;
    public TextView phoneText;
    public TextView nifText;
    public TextView displayNameText;
    public TextView idLabel;
    /**
     * Cached sub-agent for entityId. Its values are the baseline for every change check and are
     * updated after a successful edit.
     */
    public SubAgentV2 subAgent;
    public long entityId;
    public View saveDiscardLayout;
    public Button saveButton;
    public Button discardButton;
    /**
     * Visible while nothing is changed. refreshEditVisibility and the reset methods swap it with
     * saveDiscardLayout.
     */
    public View editLayout;
    // 1 = address, 2 = NIF, 3 = phone
    public int editField;
    public EditSubAgentHandler editHandler;
    /**
     * The watchers are kept so onResume can remove the previous ones before adding new ones, which
     * keeps them from piling up over repeated resumes.
     */
    private TextWatcher addressWatcher;
    private TextWatcher phoneWatcher;
    private TextWatcher nifWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EntityTypes.fromCode(getArguments().getInt("EntityType"));
        entityId = getArguments().getLong("EntityId");
        // onCreateView reads subAgent without a null check, so the cache must already hold this
        // entity id.
        subAgent = EntityCache.instance.getSubAgent(entityId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.sub_agent_general_data, container, false);

        // Balances are divided by this configured divider for display, and the property must parse
        // as a long.
        Long creditValueDivider = Long.parseLong(((MManager) AppContext.instance).getConfig().properties
                .getProperty("server.value.divider"));
        displayNameText = (TextView) fragmentView.findViewById(R.id.entity_display_name);
        addressText = (TextView) fragmentView.findViewById(R.id.sub_agent_address_label);
        idLabel = (TextView) fragmentView.findViewById(R.id.sub_agent_id_data_label);
        phoneText = (TextView) fragmentView.findViewById(R.id.sub_agent_phone_label);
        balanceLabel = (TextView) fragmentView.findViewById(R.id.sub_agent_balance_label);
        nifText = (TextView) fragmentView.findViewById(R.id.sub_agent_nif_label);

        displayNameText.setText(subAgent.getSireEntityDisplayName());
        // The blacklisted state picks the blocked icon, which is placed to the left of the name.
        Drawable top = this.getResources().getDrawable(subAgent.isBlackListed() ? R.drawable.gestao_conta_agentebloqueado : R.drawable.gestao_conta_agente);

        displayNameText.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);

        idLabel.setText(Helpers.builder("").append(subAgent.getEntityId()).toString());
        addressText.setText(subAgent.getAddress());

        final String systemUnit = AppSettings.SettingsLookup.get("systemUnit");
        // The balance's long value is divided by the divider, formatted with amountFormat and
        // followed by the system unit. With balance 12345 and divider 100 it shows the formatted
        // 123.45 and the unit. A null balance shows the unknown-information text.
        balanceLabel.setText(Helpers.builder("").append(subAgent.getBalance() == null ? getString(R.string.unknown_information)
                : (NumberFormats.amountFormat.format(new BigDecimal(subAgent.getBalance().longValue()).divide(
                BigDecimal.valueOf(creditValueDivider.longValue())))
                + " " + systemUnit)).toString());
        // A null NIF shows the unknown-information text as a hint, so the field is never left
        // blank for a missing value.
        if (subAgent.getNif() == null) {
            nifText.setHint(R.string.unknown_information);
        }
        nifText.setText(subAgent.getNif());

        phoneText.setText(subAgent.getPhoneNumber());

        saveDiscardLayout = fragmentView.findViewById(R.id.local_save_discard);
        // Hidden until a watcher sees a change.
        saveDiscardLayout.setVisibility(View.GONE);
        editLayout = fragmentView.findViewById(R.id.local_touch_edit);

        saveButton = (Button) saveDiscardLayout.findViewById(R.id.save_changes);
        discardButton = (Button) saveDiscardLayout.findViewById(R.id.discard_changes);
        saveButton.setOnClickListener(new SaveChangesListener(this));
        discardButton.setOnClickListener(new DiscardChangesListener(this));

        // Done on any of the three fields only hides the keyboard and consumes the action; saving
        // stays with the save button.
        addressText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });
        nifText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });
        phoneText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });
        return fragmentView;
    }

    /**
     * True only when the cached address is non-null, the shown text is not empty and the two
     * differ. Clearing the field, for example from "Main St" to "", counts as no change.
     */
    public final boolean isAddressChanged() {
        return (subAgent.getAddress() != null) && (addressText.getText() != null)
                && (!addressText.getText().toString().isEmpty())
                && (addressText.getText().toString().compareTo(subAgent.getAddress()) != 0);
    }

    /**
     * A NIF missing from the cache counts as changed as soon as any text is typed. Otherwise the
     * rules match isAddressChanged, so emptying an existing NIF is not a change.
     */
    public final boolean isNifChanged() {
        if ((subAgent.getNif() == null) && (!nifText.getText().toString().isEmpty())) {
            return true;
        }
        return (subAgent.getNif() != null) && (nifText.getText() != null)
                && (!nifText.getText().toString().isEmpty())
                && (nifText.getText().toString().compareTo(subAgent.getNif()) != 0);
    }

    /**
     * Same rules as isNifChanged, applied to the phone number.
     */
    public final boolean isPhoneChanged() {
        if ((subAgent.getPhoneNumber() == null) && (!phoneText.getText().toString().isEmpty())) {
            return true;
        }
        return (subAgent.getPhoneNumber() != null) && (phoneText.getText() != null)
                && (!phoneText.getText().toString().isEmpty())
                && (phoneText.getText().toString().compareTo(subAgent.getPhoneNumber()) != 0);
    }


    @Override
    public void onResult(UiResult uiResult) {
        if (handleResult(uiResult)) {
            return;
        }
        if (uiResult.isValidResponse()) {
            // editField says which field was sent, and only that field is copied into the cached
            // sub-agent. Any value other than 1, 2 or 3 copies nothing.
            switch (editField) {
                case 1:
                    subAgent.setAddress(addressText.getText().toString());
                break;
                case 2:
                    subAgent.setNif(nifText.getText().toString());
                    break;
                case 3:
                    subAgent.setPhoneNumber(phoneText.getText().toString());
                    break;
            }
            dialog.setTitle(R.string.generic_info);
            // When the dialog is dismissed, the sub-agent cache is cleared, the updated sub-agent
            // goes to the entity host, and the edit bar replaces save and discard.
            dialog.setMessageAndDismiss(getString(R.string.edit_sub_agent_success), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EntityCache.instance.clearSubAgents();
                    getParentScreen().getEntityHost().propagateEntity(subAgent);
                    dialog.dismiss();
                    saveDiscardLayout.setVisibility(View.GONE);
                    editLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // On failure the cached sub-agent keeps its old values.
            dialog.showMessage(getString(R.string.edit_fail));
            dialog.setNeutralDismissButton();
        }
    }

    /**
     * Shows save and discard when any of the three fields differs from the cache by the is*Changed
     * rules, and shows the edit bar otherwise.
     */
    public static void refreshEditVisibility(SubAgentDataFragment data) {
        boolean changedCheck = data.isAddressChanged() || data.isPhoneChanged() || data.isNifChanged();

        if (changedCheck) {
            data.saveDiscardLayout.setVisibility(View.VISIBLE);
            data.editLayout.setVisibility(View.GONE);
        } else {
            data.saveDiscardLayout.setVisibility(View.GONE);
            data.editLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the cached address back only when it counts as changed, so the address watcher is not
     * fired by a needless setText. It then re-enables the field and restores the edit bar.
     */
    public static void resetAddress(SubAgentDataFragment data){
        if (data.isAddressChanged()) {
            data.addressText.setText(data.subAgent.getAddress());
        }
        data.saveDiscardLayout.setVisibility(View.GONE);
        data.editLayout.setVisibility(View.VISIBLE);
        data.addressText.setEnabled(true);
    }

    /**
     * Same steps as resetAddress, for the phone field.
     */
    public static void resetPhone(SubAgentDataFragment data){
        if (data.isPhoneChanged()) {
            data.phoneText.setText(data.subAgent.getPhoneNumber());
        }
        data.saveDiscardLayout.setVisibility(View.GONE);
        data.editLayout.setVisibility(View.VISIBLE);
        data.phoneText.setEnabled(true);
    }

    /**
     * Same steps as resetAddress, for the NIF field.
     */
    public static void resetNif(SubAgentDataFragment data){
        if (data.isNifChanged()) {
            data.nifText.setText(data.subAgent.getNif());
        }
        data.saveDiscardLayout.setVisibility(View.GONE);
        data.editLayout.setVisibility(View.VISIBLE);
        data.nifText.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        addressText.removeTextChangedListener(addressWatcher);
        phoneText.removeTextChangedListener(phoneWatcher);
        nifText.removeTextChangedListener(nifWatcher);
        // The watchers are added here, after onCreateView has filled the fields from the cache, so
        // those first setText calls do not run the reset logic.
        addressText.addTextChangedListener(addressWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // strip line breaks from the address
                if (s != null) {
                    // Walks from the end, so removing the character at i-1 leaves the lower
                    // indices in place. For example, "a\nb" becomes "ab".
                    int i = s.length();
                    while (i > 0) {
                        if (s.subSequence(i - 1, i).toString().equals("\n"))
                            s.replace(i - 1, i, "");
                        i--;
                    }
                }
                if (s == null) {
                    return;
                }
                // Any address differing from the cache, including an empty one, resets NIF and
                // phone and then disables them. The resets run first because they re-enable their
                // fields.
                if (subAgent.getAddress() == null || subAgent.getAddress().compareTo(s.toString()) != 0) {
                    resetPhone(SubAgentDataFragment.this);
                    resetNif(SubAgentDataFragment.this);
                    nifText.setEnabled(false);
                    phoneText.setEnabled(false);
                }
                refreshEditVisibility(SubAgentDataFragment.this);
            }
        });
        phoneText.addTextChangedListener(phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // The phone watcher uses isPhoneChanged, so emptying an existing phone number does
                // not lock the other fields. The address and NIF watchers, by contrast, react to
                // any difference.
                if (isPhoneChanged()) {
                    resetAddress(SubAgentDataFragment.this);
                    resetNif(SubAgentDataFragment.this);
                    nifText.setEnabled(false);
                    addressText.setEnabled(false);
                }
                refreshEditVisibility(SubAgentDataFragment.this);
            }
        });
        nifText.addTextChangedListener(nifWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // Any NIF differing from the cache, including an empty one or any text when the
                // cache has none, resets and then disables address and phone.
                if (subAgent.getNif() == null || subAgent.getNif().compareTo(s.toString()) != 0) {
                    resetPhone(SubAgentDataFragment.this);
                    resetAddress(SubAgentDataFragment.this);
                    addressText.setEnabled(false);
                    phoneText.setEnabled(false);
                }
                refreshEditVisibility(SubAgentDataFragment.this);
            }
        });
    }
}
