/*
 * Drives the store-navigation button of ManagementFragment. A click while the owner is idle locks
 * input and refreshes the pager for the current entity. It then either closes an open store
 * picker, starts loading stores and sub-agents the cache lacks, or navigates. A seller, assistant,
 * supervisor or terminal jumps straight to its store, or a terminal to its sub-agent. Any other
 * entity opens a picker listing stores and sub-agents.
 */
package app.management.ui;

import android.view.View;

import java.util.ArrayList;

import app.cache.EntityCache;
import app.adapters.EntityAdapter;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.Store;
import wit.sire.mSeller.common.model.Tec;
import wit.sire.mSeller.core.operationsV2.StoresListHandler;
import wit.sire.mSeller.core.operationsV2.SubAgentsListHandler;

public class NavigateClickListener implements View.OnClickListener {

	public final ManagementFragment owner;
	
	public NavigateClickListener(ManagementFragment owner) {
		this.owner = owner;
	}
	
	@SuppressWarnings({ "unchecked", "Unchecked" })
	@Override
	public void onClick(View v) {
		// lockInput runs before the picker check, so even a click that only closes the picker
		// locks input.
		if(!owner.isBusy()) {
			owner.lockInput();
			owner.pagerAdapter.entityType = EntityTypes.fromCode(owner.currentEntity.getSireEntityType());
			owner.pagerAdapter.advanceIdOffset(1);
			owner.pagerAdapter.notifyDataSetChanged();
			owner.pagerIndicator.update();


			//verifica se o picker está exibindo as informações de navegação
			if(owner.storePicker.isShowing()) {
				owner.storePicker.toggle();
				return;
			}

			//permanece em carregamento enquanto algum handler ainda estiver em execução
			boolean navigation = true;
            // New loads start only when neither handler is running. If one still is, navigation
            // stays true and the click stops here while the data arrives.
            if ((owner.storesHandler == null || !owner.storesHandler.isRunning()) && (owner.subAgentsHandler == null || !owner.subAgentsHandler.isRunning())) {
                navigation = false;
                // A null list means the cache has not been filled. The handler reports to owner,
                // and navigation becomes true so this click ends after starting the load. Both
                // lists may be requested in the same click.
                if (EntityCache.instance.getStores() == null) {
                    owner.storesHandler = new StoresListHandler();
                    owner.storesHandler.loadStoresList(owner);
                    navigation = true;
                }
                if (EntityCache.instance.getSubAgents() == null) {
                    owner.subAgentsHandler = new SubAgentsListHandler();
                    owner.subAgentsHandler.loadSubAgents(owner);
                    navigation = true;
                }
            }

            if (!navigation) {
                // These types are looked up by parent id as a store, so no picker is shown for
                // them.
                if(owner.currentEntity.getSireEntityType() == EntityTypes.ASSISTANT_SELLER.getCode() || owner.currentEntity.getSireEntityType() == EntityTypes.SUPERVISOR_SELLER.getCode() || owner.currentEntity.getSireEntityType() == EntityTypes.TEC.getCode()) {
                    // When owner.entityType holds the sub-agent code, a terminal is routed to the
                    // sub-agent given by its agent id instead of a store. The Tec cast relies on
                    // the type check just made.
                    if(owner.entityType == EntityTypes.SUB_AGENT.getCode() && owner.currentEntity.getSireEntityType() == EntityTypes.TEC.getCode()) {
                        Tec tec = (Tec) owner.currentEntity;
                        owner.onStoreEntitySelected(EntityCache.instance.getSubAgent(tec.getAgentId()));
                    } else {
                        //navegar para a loja do seller, assistant_seller, supervisor_seller ou tec
                        Store store = EntityCache.instance.getStore(owner.currentEntity.getSireEntityParentId());
                        // A parent id with no cached store leaves the screen unchanged.
                        if (store != null)
                            owner.onStoreEntitySelected(store);
                    }
                } else {


                    //lista os items
                    ArrayList adapters = new ArrayList<>();
                    // Stores and then sub-agents become two titled groups in the store picker,
                    // both built from the cached lists.
                    EntityAdapter storesAdapter = new EntityAdapter(owner.getActivity(),
                            owner.getString(R.string.label_store), EntityCache.instance.getStores(), EntityTypes.STORE, false);
                    adapters.add(storesAdapter);

                    storesAdapter = new EntityAdapter(owner.getActivity(),
                            owner.getString(R.string.label_sub_agent), EntityCache.instance.getSubAgents(), EntityTypes.SUB_AGENT, false);
                    adapters.add(storesAdapter);


                    //configura o spinner de loja
                    owner.storePicker.items = adapters;
                    owner.storePicker.createFragment();
                    owner.storePicker.toggle();
                }
            }
		}
	}
}
