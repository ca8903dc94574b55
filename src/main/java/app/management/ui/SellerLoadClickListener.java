/*
 * Drives the seller button of ManagementFragment, following the store flow one level down. A click
 * while idle locks input, then either closes an open seller picker, starts loading sellers and
 * terminals the cache lacks, or opens a picker. For a store, the picker lists its sellers and
 * terminals. For a sub-agent, it lists only its terminals. Sellers are fetched by building a
 * request and running a ReportTask directly, while terminals use their handler's fetchList.
 */
package app.management.ui;

import android.os.AsyncTask;
import android.view.View;

import app.seller.report.task.ReportTask;
import app.operation.request.SellersListRequest;
import app.cache.EntityCache;
import app.adapters.EntityAdapter;

import java.util.ArrayList;
import java.util.List;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.Seller;
import wit.sire.mSeller.core.operationsV2.SellersListHandler;
import wit.sire.mSeller.core.operationsV2.TecsListHandler;

public class SellerLoadClickListener implements View.OnClickListener {

    public final ManagementFragment owner;

    public SellerLoadClickListener(ManagementFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(!owner.isBusy()) {
            owner.lockInput();

            if (owner.sellerPicker.isShowing()) {
                //fecha se ja está aberto
                owner.sellerPicker.toggle();
                return;
            }

            //permanece em carregamento enquanto algum handler ainda estiver em execução
            boolean navigation = true;
            List<Seller> cachedSellers;
            // As with stores, loads start only when neither handler is running, and a running
            // handler stops the click from going further.
            if ((owner.sellersHandler == null || !owner.sellersHandler.isRunning()) && (owner.tecsHandler == null || !owner.tecsHandler.isRunning())) {
                navigation = false;
                cachedSellers = EntityCache.instance.getSellers();
                if (cachedSellers == null) {
                    //requisita a lista de vendedores
                    SellersListHandler handler = new SellersListHandler();
                    owner.sellersHandler = handler;
                    handler.requestType = 113;
                    handler.listener = owner;
                    handler.context = null;
                    SellersListRequest request = new SellersListRequest(handler.requestType, null, Boolean.FALSE, null, null, null, null, null, null, null, null, null, null);
                    // The task is kept on the handler and run on THREAD_POOL_EXECUTOR, so it runs
                    // alongside other AsyncTasks instead of queuing behind them on the serial
                    // default.
                    ReportTask task = handler.task = new ReportTask(handler);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[]{request});
                    navigation = true;
                }
                // Terminals are checked on their own, so one click can start both loads.
                if (EntityCache.instance.getTecs() == null) {
                    owner.tecsHandler = new TecsListHandler();
                    owner.tecsHandler.fetchList(owner);
                    navigation = true;
                }
            }

            if (!navigation) {
                //extrai os items do spinner (vendedor, tec)
                ArrayList adapters = new ArrayList<>();
                // For a store, the picker gets a seller group and then a terminal group, both
                // filtered by the store's id.
                if (owner.currentEntity.getSireEntityType() == EntityTypes.STORE.getCode()) {
                    Long parentId = owner.currentEntity.getSireEntityId();
                    EntityAdapter sellerAdapter = new EntityAdapter(owner.getActivity(),
                            owner.getString(R.string.label_seller), EntityCache.instance.getSellersByStore(parentId), EntityTypes.SUPERVISOR_SELLER, false);
                    adapters.add(sellerAdapter);
                    EntityAdapter tecAdapter = new EntityAdapter(owner.getActivity(),
                            owner.getString(R.string.label_terminal), EntityCache.instance.getTecsByStore(parentId), EntityTypes.TEC, false);
                    adapters.add(tecAdapter);

                } else if(owner.currentEntity.getSireEntityType() == EntityTypes.SUB_AGENT.getCode()) {
                    Long parentId = owner.currentEntity.getSireEntityId();
                    EntityAdapter tecAdapter = new EntityAdapter(owner.getActivity(),
                            owner.getString(R.string.label_terminal), EntityCache.instance.getTecsByAgent(parentId), EntityTypes.TEC, false);
                    adapters.add(tecAdapter);
                }
                // This is the value NavigateClickListener compares against the sub-agent code when
                // it routes a terminal to its sub-agent.
                owner.entityType = owner.currentEntity.getSireEntityType();
                owner.sellerPicker.items = adapters;
                owner.sellerPicker.createFragment();
                owner.sellerPicker.toggle();

            }
        }
    }
}
