/*
 * Shows the account panel that fits the entity held by an EntityHolder parent. When the view is
 * created it asks that parent for the entity, stores it, and passes it to onEntityChanged.
 * onEntityChanged chooses the EntityFragment subclass for the entity's type, gives it the id and
 * type as arguments, and swaps it into R.id.buttonsView through the child fragment manager.
 * reloadContent works on whichever panel was placed last, so it does nothing before the first
 * placement.
 */
package app.map.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import app.account.controlpanel.AgentAccountFragment;
import app.account.controlpanel.EntityFragment;
import app.account.controlpanel.EntityHolder;
import app.account.controlpanel.SellerAccountFragment;
import app.account.controlpanel.StoreAccountFragment;
import app.account.controlpanel.SubAgentAccountFragment;
import app.account.controlpanel.TerminalAccountFragment;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;

public class AgentParentFragment extends BaseFragment {
    /**
     * Set in onCreateView from an EntityHolder parent; it stays null when the parent is not one.
     */
    public ISireEntity entity;

    /**
     * The panel most recently placed by onEntityChanged; reloadContent does nothing while it is
     * null.
     */
    public EntityFragment contentPanel;

    public View rootView;

    @Override
    public void onEntityChanged(ISireEntity entity) {
        Bundle args = new Bundle();
        // The chosen panel reads these two keys from its arguments, which are attached before the
        // transaction commits.
        args.putLong("entityId", entity.getSireEntityId());
        args.putInt("entityType", entity.getSireEntityType());
        EntityTypes types = EntityTypes.fromCode(entity.getSireEntityType());
        EntityFragment fragment;
        switch (types) {
            case AGENT:
                fragment = new AgentAccountFragment();
                break;
            case STORE:
                fragment = new StoreAccountFragment();
                break;
            // Both seller types share the seller panel.
            case ASSISTANT_SELLER:
            case SUPERVISOR_SELLER:
                fragment = new SellerAccountFragment();
                break;
            case TEC:
                fragment = new TerminalAccountFragment();
                break;
            case SUB_AGENT:
                fragment = new SubAgentAccountFragment();
                break;
            // TEC_INSTALLER_USER and SIRE_USER have no panel and fail here.
            default:
                throw new IllegalStateException("no view found for entityType: " + types);
        }
        fragment.setArguments(args);
        contentPanel = fragment;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // replace removes any earlier panel from the container, so only one account panel is
        // attached at a time.
        ft.replace(R.id.buttonsView, contentPanel);
        ft.commit();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.account_management_fragment, container, false);
        // Only an EntityHolder parent triggers a panel; with any other parent no panel is placed
        // and entity stays null.
        if(getParentFragment() != null && getParentFragment() instanceof EntityHolder)
            onEntityChanged(entity = ((EntityHolder)getParentFragment()).getEntity());
        getEntity().getSireEntityDisplayName();
        return rootView;
    }

    public void reloadContent() {
        if (contentPanel != null) {
            // Returns the panel to its detail view and marks its data button as the selected one.
            contentPanel.openEntityDetailFragment();
            contentPanel.updateButtonSelection(contentPanel.dataButton);
        }
    }
}
