/*
 * Base fragment for an entity's control panel. It reads the entity id and type from its arguments,
 * shows the matching detail screen in the parent fragment's placeholder, and marks the pressed
 * button as selected. Subclasses inflate the view, assign dataButton and fill the buttons list
 * before calling onCreateView here; that call wires dataButton and opens the detail screen at
 * once. The dialog field is shared with the click listeners, which replace it. onDestroyView
 * dismisses the dialog and disables a running password request.
 */
package app.account.controlpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import app.seller.plafond.edit.AgentDataFragment;
import app.seller.plafond.edit.PlafondDescriptionFragment;
import app.seller.plafond.edit.SellerEditFragment;
import app.seller.plafond.edit.StoreGeneralFragment;
import app.seller.plafond.edit.SubAgentDataFragment;
import app.seller.plafond.edit.TerminalDataFragment;
import app.map.view.AgentParentFragment;
import app.seller.report.AppContext;
import app.spinner.picker.AlertDialog;
import app.ui.base.BaseFragment;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.core.operationsV2.GenerateAgentIaPasswordHandler;

public class EntityFragment extends BaseFragment {
    public Button dataButton;
    public long entityId;
    public EntityTypes entityType;
    /**
     * Set by GenerateIaPasswordListener when a request starts, and checked in onDestroyView.
     */
    public GenerateAgentIaPasswordHandler passwordHandler;
    /**
     * Buttons whose selected state updateButtonSelection sets. Subclasses add to it, and null
     * entries are skipped.
     */
    public List<Button> buttons = new ArrayList<Button>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments returns null when no arguments were set, so this fragment throws without
        // them. These lowerCamel keys differ from the EntityType and EntityId keys passed to child
        // screens.
        Bundle b = getArguments();
        entityId = b.getLong("entityId");
        entityType = EntityTypes.fromCode(b.getInt("entityType"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // dataButton must be assigned by the subclass before this call, or this throws.
        dataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks while busy. Otherwise it locks input, reopens the detail screen
                // and marks the clicked button selected.
                if (isBusy()) {
                    return;
                }
                lockInput();
                openEntityDetailFragment();
                updateButtonSelection(v);
            }
        });

        // Shows the detail screen as the first section as soon as the view is created.
        openEntityDetailFragment();
        updateButtonSelection(dataButton);
        // Returns null. Subclasses return the view they inflated.
        return null;
    }

    @Override
    public void onDestroyView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // A running request has its enabled flag cleared rather than its task cancelled.
        if ((passwordHandler != null) && (passwordHandler.isRunning())) {
            passwordHandler.enabled = false;
        }

        super.onDestroyView();
    }

    public void showInvalidValueError() {
        // Replaces the shared dialog field. The OK action dismisses whatever dialog that field
        // holds at click time.
        dialog = new AlertDialog(getActivity());
        dialog.setTitle(R.string.alert_title);
        dialog.setMessageRes(R.string.invalid_value);
        dialog.setNeutralAction(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showFragment(BaseFragment fragment) {
        getParentFragment().getView().scrollTo(0, 0);
        // The transaction goes through the parent's child fragment manager, so sections replace
        // each other in the parent's placeholder, not inside this fragment.
        FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentPlaceHolder, fragment);
        // commitAllowingStateLoss lets the swap happen after state is saved, at the cost of the
        // swap being lost if state is restored.
        transaction.commitAllowingStateLoss();
    }

    public void openEntityDetailFragment() {

        EntityTypes type = entityType;
        long id = entityId;

        // A missing or non-numeric server.value.divider property throws NumberFormatException
        // here, before any screen opens.
        Long.parseLong(((MManager) AppContext.instance).getConfig().properties.getProperty("server.value.divider"));

        Bundle b = new Bundle();
        // Child screens read these keys. For example, an AGENT with id 42 gets AGENT's code under
        // EntityType and 42 under EntityId.
        b.putInt("EntityType", type.getCode());
        b.putLong("EntityId", id);

        new PlafondDescriptionFragment().setArguments(b);

        BaseFragment f;

        switch (type) {
            // TEC_INSTALLER_USER and SIRE_USER have no case and throw below.
            case AGENT:
                f = new AgentDataFragment();
                break;
            case STORE:
                f = new StoreGeneralFragment();
                break;
            // Both seller roles share SellerEditFragment.
            case ASSISTANT_SELLER:
            case SUPERVISOR_SELLER:
                f = new SellerEditFragment();
                break;
            case TEC:
                f = new TerminalDataFragment();
                break;
            case SUB_AGENT:
                f = new SubAgentDataFragment();
                break;
            default:
                throw new IllegalStateException("no view found for entityType: " + type);
        }
        // Whichever screen is picked gets the same bundle.
        f.setArguments(b);
        showFragment(f);
    }

    public AgentParentFragment getParentHost() {
        // The cast throws ClassCastException if the parent is not an AgentParentFragment.
        return (AgentParentFragment) getParentFragment();
    }

    public void updateButtonSelection(View view) {
        if (buttons == null) {
            return;
        }

        // Selects only the button that is the given view, compared by identity, and clears the
        // rest. For example, a click on manageCreditButton selects it and deselects dataButton.
        for (Button btn : buttons) {
            boolean selected;

            if (view == btn) {
                selected = true;
            } else {
                if (btn == null) {
                    continue;
                }
                selected = false;
            }

            btn.setSelected(selected);
        }
    }
}
