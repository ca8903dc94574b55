/*
 * Shows a three-level selector of agent, store or sub-agent, and seller or terminal above a view
 * pager whose pages all show data for the selected entity. The shared field currentEntity holds
 * the selection. Picks and restores go through propagateEntity, which hands the entity to each
 * attached page and then redraws the header through updateSelection. Results from the list
 * handlers arrive in onResult, which reloads EntityCache, rebuilds the adapters of a picker and
 * opens it, or shows an error dialog. onCreateView wires every view and must run before
 * onViewCreated, which restores a saved selection from the cache by id and type.
 */
package app.management.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.seller.report.AppContext;
import app.spinner.picker.PickerController;
import app.cache.EntityCache;
import app.adapters.EntityAdapter;
import app.ui.base.BaseFragment;
import app.map.view.EntityListener;
import app.map.view.ManagementPagerAdapter;
import app.account.controlpanel.EntityHolder;

import com.viewpagerindicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.List;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.DeviceType;
import wit.sire.mSeller.common.model.Entity;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.Tec;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.Reply;
import wit.sire.mSeller.core.operationsV2.SellersListHandler;
import wit.sire.mSeller.core.operationsV2.StoresListHandler;
import wit.sire.mSeller.core.operationsV2.SubAgentsListHandler;
import wit.sire.mSeller.core.operationsV2.TecsListHandler;
import wit.sire.mSeller.ui.custom.CustomViewPager;

/**
 * Acts as the EntityHolder for its pages: getEntity returns whatever propagateEntity last stored.
 */
public class ManagementFragment extends BaseFragment implements EntityHolder {
    /**
     * Whenever pagerAdapter.entityType changes, both the adapter and pagerIndicator are notified
     * so the page set and its icons stay in step.
     */
    public CustomViewPager viewPager;
    public IconPageIndicator pagerIndicator;

    /**
     * storePicker lists stores and sub-agents; sellerPicker lists sellers and/or terminals of the
     * chosen store or sub-agent.
     */
    public PickerController sellerPicker;
    public PickerController storePicker;
    /**
     * onDestroy sets enabled to false on each of these handlers that is non-null and still
     * running.
     */
    public SellersListHandler sellersHandler;
    public StoresListHandler storesHandler;
    public TecsListHandler tecsHandler;
    public SubAgentsListHandler subAgentsHandler;


    public View agentView;
    public View storeView;
    public View sellerView;

    public TextView sellerLabel;
    public TextView sellerTypeLabel;
    public ImageView sellerImage;

    public TextView storeTypeLabel;
    public TextView storeLabel;
    public ImageView storeImage;

    public ManagementPagerAdapter pagerAdapter;

    /**
     * Null until onCreateView sets it to the cache agent; most methods here dereference it, so
     * they must not run before that.
     */
    public ISireEntity currentEntity = null;

    /**
     * Starts at -1; it is written to the bundle on save and read back on restore with its current
     * value as the default.
     */
    public int entityView = -1;
    /**
     * Type code of the last store or picker selection; getEntityType reads currentEntity instead
     * of this field.
     */
    public int entityType;

    /**
     * Static, so its value is shared by every instance and survives the fragment; it defaults to
     * 0, the first pager page.
     */
    public static int currentFragment;

    public ManagementFragment() {

    }

    /**
     * Store-level pick. Type code 6 takes the sub-agent icons and label; every other code takes
     * the store icons and keeps the type label, which updateSelection then sets for a STORE.
     */
    public final void onStoreEntitySelected(ISireEntity entity) {
        storeLabel.setText(entity.getSireEntityDisplayName());
        if (entity.getSireEntityType() == 6) {
            storeImage.setImageResource(entity.isEntityBlacklisted() ? R.drawable.tabs_agentebloqueado_selector : R.drawable.tabs_agente_selector);
            storeTypeLabel.setText(R.string.label_sub_agent);
        } else {
            storeImage.setImageResource(entity.isEntityBlacklisted() ? R.drawable.tab_lojabloqueada_selector : R.drawable.tabs_loja_selector);
        }
        sellerView.findViewById(R.id.store_image_view);
        // Runs before the pager update, so the pages already hold the new entity when the adapter
        // switches to its page set.
        propagateEntity(entity);
        pagerAdapter.entityType = EntityTypes.fromCode(entity.getSireEntityType());
        pagerAdapter.notifyDataSetChanged();
        pagerIndicator.notifyDataSetChanged();
        this.entityType = entity.getSireEntityType();
    }

    @Override
    public void onResult(final UiResult result) {
        // The base class may consume the result; in that case nothing below runs.
        if (handleResult(result)) return;

        switch (result.getOperation()) {
            // Both operation codes are handled the same way: they fill sellerPicker.
            case 113:
            case 114:
                EntityCache cache = EntityCache.instance;
                // A valid reply is merged into the shared cache; a failed one takes the
                // error-dialog path.
                if (result.isValidResponse()) {
                    cache.updateFromReply((Reply) result.getObjectResult());
                    // Adapters are built only once both sellers and terminals are present in the
                    // cache; until then the picker is left untouched and the dialog stays up.
                    if ((cache.getSellers() != null) && (cache.getTecs() != null)) {
                        List<EntityAdapter> adapters = new ArrayList<EntityAdapter>();

                        EntityAdapter sellerAdapter;
                        EntityAdapter terminalAdapter;

                        // A STORE gets two adapters, sellers and terminals filtered by store id; a
                        // SUB_AGENT gets only its terminals. Any other type leaves the list empty.
                        if (currentEntity.getSireEntityType() == (EntityTypes.STORE.getCode())) {
                            sellerAdapter = new EntityAdapter(getActivity(), getString(R.string.label_seller), cache.getSellersByStore(currentEntity.getSireEntityId()), EntityTypes.SUPERVISOR_SELLER, false);
                            terminalAdapter = new EntityAdapter(getActivity(), getString(R.string.label_terminal), cache.getTecsByStore(currentEntity.getSireEntityId()), EntityTypes.TEC, false);
                            adapters.add(sellerAdapter);
                            adapters.add(terminalAdapter);
                        } else if ((currentEntity.getSireEntityType() == (EntityTypes.SUB_AGENT.getCode()))) {
                            terminalAdapter = new EntityAdapter(getActivity(), getString(R.string.label_terminal), cache.getTecsByAgent(currentEntity.getSireEntityId()), EntityTypes.TEC, false);
                            adapters.add(terminalAdapter);
                        }
                        this.entityType = currentEntity.getSireEntityType();
                        // Replaces the picker contents and rebuilds its fragment before toggling
                        // it, so it opens on the fresh lists.
                        sellerPicker.items = adapters;
                        sellerPicker.createFragment();
                        sellerPicker.toggle();
                        dismissDialog();
                    }
                } else {
                    // The error dialog is built only when none is visible, so a second failure
                    // while it is shown leaves it unchanged.
                    if (dialog == null || !dialog.isShowing()) {
                        showLoadingDialog();
                        // Title and message use the same string, formatted with the seller and
                        // terminal labels joined by a slash, for example "Seller/Terminal".
                        dialog.setTitle(getString(R.string.error_updating_entities, getString(R.string.label_seller) + "/" + getString(R.string.label_terminal)));
                        dialog.showMessage(getString(R.string.error_updating_entities, getString(R.string.label_seller) + "/" + getString(R.string.label_terminal)));
                        dialog.setNeutralDismissButton();
                    }
                }
                break;
            case 105:
            // Both codes fill storePicker with every store and sub-agent in the cache, with no
            // filter by parent.
            case 183:
                cache = EntityCache.instance;
                if (result.isValidResponse()) {
                    // This branch dismisses the dialog before merging the reply; the seller branch
                    // dismisses it only after the picker has been built.
                    dismissDialog();
                    cache.updateFromReply((Reply) result.getObjectResult());
                    // Needs both lists to be non-null; one adapter per list is built in the order
                    // store, sub-agent.
                    if ((cache.getStores() != null) && (cache.getSubAgents() != null)) {
                        List<EntityAdapter> adapters = new ArrayList<EntityAdapter>();
                        EntityAdapter storeAdapter = new EntityAdapter(getActivity(), getString(R.string.label_store), cache.getStores(), EntityTypes.STORE, false);
                        EntityAdapter supFisAdapter = new EntityAdapter(getActivity(), getString(R.string.label_sub_agent), cache.getSubAgents(), EntityTypes.SUB_AGENT, false);
                        adapters.add(storeAdapter);
                        adapters.add(supFisAdapter);
                        storePicker.items = adapters;
                        storePicker.createFragment();
                        storePicker.toggle();
                    }
                } else {
                    showLoadingDialog();
                    dialog.setTitle(getString(R.string.error_updating_entities, getString(R.string.label_store)));
                    dialog.showMessage(getString(R.string.error_updating_entities, getString(R.string.label_store)));
                    dialog.setNeutralDismissButton();
                }

                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final EntityCache cache = EntityCache.instance;

        // A fresh view always starts at the root agent; onViewCreated replaces it when state was
        // saved.
        currentEntity = cache.getAgent();
        View rootView = inflater.inflate(R.layout.fragment_management, container, false);
        pagerAdapter = new ManagementPagerAdapter(getChildFragmentManager());
        viewPager = (CustomViewPager) rootView.findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        pagerIndicator = (IconPageIndicator) rootView.findViewById(R.id.indicator);
        pagerIndicator.setViewPager(viewPager);

        //set the pickable views
        agentView = rootView.findViewById(R.id.management_agent_view);
        storeView = rootView.findViewById(R.id.management_store_spinner);
        sellerView = rootView.findViewById(R.id.management_seller_pspinner);

        // Tapping the agent view is handled by EntitySelectListener, which receives this fragment.
        View.OnClickListener clickListener = new EntitySelectListener(this);
        agentView.setOnClickListener(clickListener);
        TextView tv = (TextView) agentView.findViewById(R.id.agent_id);

        // The agent held by the application context takes precedence, and the cache agent is the
        // fallback; only its name is shown here.
        Entity agent = ((MManager) AppContext.instance).currentAgent;
        if (agent == null)
            agent = cache.getAgent();

        tv.setText(agent.getName());


        //PickerControler of the store view
        storeImage = (ImageView) storeView.findViewById(R.id.store_image_view);
        storeTypeLabel = (TextView) storeView.findViewById(R.id.m_store_entity_type);
        storeLabel = (TextView) storeView.findViewById(R.id.m_store_label);
        // The picker is bound to the activity's fragment manager, not the child manager used by
        // the pager.
        storePicker = new PickerController(storeView, getActivity().getSupportFragmentManager(), true);
        storePicker.pickerListener = new EntityItemBinder(this);
        // One NavigateClickListener instance serves both as the picker's click listener and as the
        // tap handler of the store view.
        NavigateClickListener clickAdapter = new NavigateClickListener(this);
        storePicker.clickListener = clickAdapter;
        storePicker.clickEnabled = true;
        storeView.setOnClickListener(clickAdapter);

        //PickerControler of the seller view
        sellerImage = (ImageView) sellerView.findViewById(R.id.seller_image_view);
        sellerTypeLabel = (TextView) sellerView.findViewById(R.id.m_seller_entity_type);
        sellerLabel = (TextView) sellerView.findViewById(R.id.m_seller_label);
        // Default seller slot: generic icon, placeholder text and the seller label, until a store
        // or sub-agent is chosen.
        sellerImage.setImageResource(R.drawable.tab_agente_vendedor_selector);
        sellerLabel.setText(R.string.default_seller_string);
        sellerTypeLabel.setText(R.string.label_seller);
        sellerPicker = new PickerController(sellerView, getActivity().getSupportFragmentManager(), true);
        sellerPicker.pickerListener = new EntitySelectBinder(this);
        SellerLoadClickListener clickList = new SellerLoadClickListener(this);
        sellerPicker.clickListener = clickList;
        sellerPicker.clickEnabled = true;
        sellerView.setOnClickListener(clickList);

        //we only enable the seller if is no the root!
        if (EntityTypes.fromCode(this.currentEntity.getSireEntityType()) == EntityTypes.AGENT)
            setSellerVisible(false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is closed here so it does not outlive the fragment.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Running handlers are only flagged disabled, not stopped; the flag is cleared for each
        // list type separately.
        if ((storesHandler != null) && (storesHandler.isRunning())) {
            storesHandler.enabled = false;
        }
        if ((sellersHandler != null) && (sellersHandler.isRunning())) {
            sellersHandler.enabled = false;
        }
        if ((tecsHandler != null) && (tecsHandler.isRunning())) {
            tecsHandler.enabled = false;
        }
        if ((subAgentsHandler != null) && (subAgentsHandler.isRunning())) {
            subAgentsHandler.enabled = false;
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        //we save the current entity
        outstate.putLong("current_entity_id", currentEntity.getSireEntityId());
        //we save the type of the current entity
        outstate.putInt("current_entity_type", currentEntity.getSireEntityType());
        //we save the entity view
        outstate.putInt("current_entity_view", entityView);
        //we save the current fragment
        outstate.putInt("current_fragment", viewPager.getCurrentItem());

        // Only the six listed types reach the base class save; any other type code throws
        // IllegalStateException before super is called.
        switch (EntityTypes.fromCode(currentEntity.getSireEntityType())) {
            case AGENT:
            case STORE:
            case ASSISTANT_SELLER:
            case SUPERVISOR_SELLER:
            case TEC:
            case SUB_AGENT:
                super.onSaveInstanceState(outstate);
                break;
            default:
                throw new IllegalStateException("no entity in onSaveInstanceState");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Restore runs only when a bundle exists. The agent's id and type are the defaults if
            // the keys are missing.
            Entity agent = ((MManager) AppContext.instance).currentAgent;
            if (agent == null)
                agent = EntityCache.instance.getAgent();

            //entity saved
            long entityId = savedInstanceState.getLong("current_entity_id", agent.getSireEntityId());
            int entityType = savedInstanceState.getInt("current_entity_type", agent.getSireEntityType());
            entityView = savedInstanceState.getInt("current_entity_view", entityView);
            // A missing key keeps the current static value.
            currentFragment = savedInstanceState.getInt("current_fragment", currentFragment);

            EntityCache cache = EntityCache.instance;
            // The restored entity comes from the cache, so the cache must still hold it under this
            // type and id.
            currentEntity = cache.getEntity(entityType, entityId);
            //updateselection/update seller icon

            switch (EntityTypes.fromCode(currentEntity.getSireEntityType())) {
                case AGENT:
                    break;
                case STORE:
                case SUB_AGENT:
                    TextView storeLabelView;
                    storeLabelView = (TextView) storeView.findViewById(R.id.m_store_label);
                    storeLabelView.setText(currentEntity.getSireEntityDisplayName());
                    updateSelection();
                    pagerAdapter.entityType = EntityTypes.fromCode(entityType);
                    pagerAdapter.notifyDataSetChanged();
                    pagerIndicator.notifyDataSetChanged();
                    break;
                case ASSISTANT_SELLER:
                case SUPERVISOR_SELLER:
                case TEC:
                    setSellerVisible(true);
                    this.updateSellerIcon(currentEntity);
                    sellerLabel.setText(currentEntity.getSireEntityDisplayName());
                    // The entity's parent id is looked up as a store, and that store's blacklist
                    // flag picks the locked or normal store icon.
                    Entity store = cache.getStore(currentEntity.getSireEntityParentId());
                    storeLabel.setText(store.getName());
                    if (store.isBlackListed())
                        storeImage.setImageResource(R.drawable.tab_lojabloqueada_selector);
                    else
                        storeImage.setImageResource(R.drawable.tabs_loja_selector);
                    updateSelection();
                    pagerAdapter.entityType = EntityTypes.fromCode(entityType);
                    // Only the seller and terminal branch shifts the adapter's id offset by one
                    // before notifying.
                    pagerAdapter.advanceIdOffset(1);
                    pagerAdapter.notifyDataSetChanged();
                    pagerIndicator.notifyDataSetChanged();
                    break;
                default:
                    throw new IllegalStateException("no entity in onSaveInstanceState");
            }
        }
        // Runs on first creation and on restore alike, so pages always receive the entity. Only
        // then does the pager move to the remembered page.
        propagateEntity(currentEntity);
        viewPager.setCurrentItem(currentFragment);
    }

    /**
     * Clears all three selected states and, in portrait, hides all six labels. The case for the
     * current type then selects one slot and shows only that slot's labels. Example: portrait with
     * a STORE selected leaves only storeTypeLabel and storeLabel visible, and the seller slot
     * shows its placeholder.
     */
    public final void updateSelection() {
        agentView.setSelected(false);
        storeView.setSelected(false);
        sellerView.setSelected(false);
        View agentLabel = agentView.findViewById(R.id.agent_label);
        View agentId = agentView.findViewById(R.id.agent_id);
        if (isPortrait()) {
            agentLabel.setVisibility(View.GONE);
            agentId.setVisibility(View.GONE);
            storeTypeLabel.setVisibility(View.GONE);
            storeLabel.setVisibility(View.GONE);
            sellerTypeLabel.setVisibility(View.GONE);
            sellerLabel.setVisibility(View.GONE);
        }
        // An unlisted type falls to default and leaves all three slots unselected.
        switch (EntityTypes.fromCode(currentEntity.getSireEntityType())) {
            case AGENT:
                agentView.setSelected(true);
                if (isPortrait()) {
                    agentLabel.setVisibility(View.VISIBLE);
                    agentId.setVisibility(View.VISIBLE);
                }
                storeLabel.setText(R.string.default_store_string);
                storeImage.setImageResource(R.drawable.tabs_store_sub_agent_selector);
                setSellerVisible(false);
                break;
            case STORE:
                storeView.setSelected(true);
                if (isPortrait()) {
                    storeTypeLabel.setVisibility(View.VISIBLE);
                    storeLabel.setVisibility(View.VISIBLE);
                }
                storeImage.setImageResource(currentEntity.isEntityBlacklisted() ? R.drawable.tab_lojabloqueada_selector : R.drawable.tabs_loja_selector);
                sellerImage.setImageResource(R.drawable.tabs_vendedor_selector);
                storeTypeLabel.setText(R.string.label_store);
                sellerLabel.setText(R.string.default_seller_string);
                sellerTypeLabel.setText(R.string.label_seller);
                setSellerVisible(true);
                break;
            case ASSISTANT_SELLER:
            case SUPERVISOR_SELLER:
                setSellerVisible(true);
                sellerView.setSelected(true);
                // A seller's parent id is looked up as a store to fill the store label.
                Entity curStore = EntityCache.instance.getStore(currentEntity.getSireEntityParentId());
                storeLabel.setText(curStore.getName());
                sellerImage.setImageResource(currentEntity.isEntityBlacklisted() ? R.drawable.tab_vendedorbloqueado_selector : R.drawable.tabs_vendedor_selector);
                if (isPortrait()) {
                    sellerTypeLabel.setVisibility(View.VISIBLE);
                    sellerLabel.setVisibility(View.VISIBLE);
                }
                break;
            case SUB_AGENT:
                storeView.setSelected(true);
                if (isPortrait()) {
                    storeTypeLabel.setVisibility(View.VISIBLE);
                    storeLabel.setVisibility(View.VISIBLE);
                }
                storeImage.setImageResource(currentEntity.isEntityBlacklisted() ? R.drawable.tabs_agentebloqueado_selector : R.drawable.tabs_agente_selector);
                // Under a sub-agent the lower slot shows terminals, so its icon and labels switch
                // to the terminal placeholders.
                sellerImage.setImageResource(R.drawable.tab_agente_tec_selector);
                storeTypeLabel.setText(R.string.label_sub_agent);
                sellerLabel.setText(R.string.default_terminal_string);
                sellerTypeLabel.setText(R.string.label_terminal);
                setSellerVisible(true);
                break;
            case TEC:
                setSellerVisible(true);
                sellerView.setSelected(true);
                sellerTypeLabel.setText(getString(R.string.label_terminal));
                // A TEC is cast to Tec. Android and StoreAndroid devices get the Android icon,
                // other devices the terminal icon, and each has a locked variant for blacklisted
                // entities.
                sellerImage.setImageResource(((Tec) currentEntity).getDevice().getDeviceType() == DeviceType.Android || ((Tec) currentEntity).getDevice().getDeviceType() == DeviceType.StoreAndroid ? (currentEntity.isEntityBlacklisted() ? R.drawable.tab_androidbloqueado_selector : R.drawable.tab_agente_android_selector) : (currentEntity.isEntityBlacklisted() ? R.drawable.tab_tecbloqueado_selector : R.drawable.tab_agente_tec_selector));
                if (isPortrait()) {
                    sellerTypeLabel.setVisibility(View.VISIBLE);
                    sellerLabel.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Redraws all three slots so the selector drawables pick up the new selected states.
        agentView.invalidate();
        storeView.invalidate();
        sellerView.invalidate();
    }

    /**
     * Compares by reference; the same object is not reassigned, but pages and header are still
     * refreshed.
     */
    public final void propagateEntity(ISireEntity entity) {
        if (entity != currentEntity) {
            currentEntity = entity;
        }

        //hand the entity to every attached page of the pager
        for (EntityListener listener : pagerAdapter.pageFragments) {
            // Slots with no page or a detached page are skipped; each listener is cast to
            // BaseFragment to check this.
            if (listener != null && !((BaseFragment) listener).isDetached()) {
                listener.onEntityChanged(currentEntity);
            }
        }
        updateSelection();
    }

    @Override
    public ISireEntity getEntity() {
        return currentEntity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the live selection, which can differ from the entityType field.
     */
    public int getEntityType() {
        return currentEntity.getSireEntityType();
    }

    /**
     * Sets the seller slot's label and icon from the entity type. ASSISTANT_SELLER and every other
     * non-TEC type get the same seller icon, with the locked version when blacklisted.
     */
    public void updateSellerIcon(ISireEntity entity) {
        final EntityTypes type = EntityTypes.fromCode(entity.getSireEntityType());
        switch (type) {
            case ASSISTANT_SELLER:
                sellerTypeLabel.setText(getString(R.string.label_seller));
                sellerImage.setImageResource(entity.isEntityBlacklisted() ? R.drawable.tab_vendedorbloqueado_selector : R.drawable.tab_agente_vendedor_selector);
                break;
            case TEC:
                sellerTypeLabel.setText(getString(R.string.label_terminal));
                sellerImage.setImageResource(entity.isEntityBlacklisted() ? R.drawable.tab_tecbloqueado_selector : R.drawable.tab_agente_tec_selector);
                break;
            default:
                sellerTypeLabel.setText(getString(R.string.label_seller));
                sellerImage.setImageResource(entity.isEntityBlacklisted() ? R.drawable.tab_vendedorbloqueado_selector : R.drawable.tab_agente_vendedor_selector);
                break;
        }
    }

    /**
     * Hiding uses INVISIBLE, so the slot keeps its layout space, and it is made non-clickable so
     * taps on it do nothing.
     */
    public void setSellerVisible(boolean visible) {
        if (!visible) {
            sellerView.setClickable(false);
            sellerView.setVisibility(View.INVISIBLE);
        } else {
            sellerView.setClickable(true);
            sellerView.setVisibility(View.VISIBLE);
        }
    }
}
