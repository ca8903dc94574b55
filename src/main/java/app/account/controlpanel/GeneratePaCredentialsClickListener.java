/*
 * Opens the PA credentials confirmation on the agent panel. Unless the fragment is busy, it locks
 * input, creates the dialog and looks up the owner's entity by its type so the entity can be named
 * in the message. OK is handed to GenerateIaPasswordListener with that type, and cancel to
 * EntityDismissListener.
 */
package app.account.controlpanel;

import android.view.View;

import app.cache.EntityCache;
import app.seller.report.AppContext;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.Seller;
import wit.sire.mSeller.common.model.Store;
import wit.sire.mSeller.common.model.SubAgentV2;
import wit.sire.mSeller.common.model.Tec;

public class GeneratePaCredentialsClickListener implements View.OnClickListener {
    private final AgentAccountFragment owner;

    public GeneratePaCredentialsClickListener(AgentAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.isBusy()) {
            return;
        }

        this.owner.lockInput();
        // The type and id come from the owner fragment's inherited fields, so the dialog describes
        // the entity that panel is showing.
        EntityTypes type = this.owner.entityType;
        this.owner.dialog = this.owner.createDialog();
        this.owner.dialog.setTitle(R.string.generate_pa_credentials);
        EntityCache cache = EntityCache.instance;
        long id = this.owner.entityId;
        ISireEntity entity;

        // the entity is looked up by its type
        switch (type) {
            // AGENT uses the current agent of the application instead of the cache.
            case AGENT: {
                MManager app = (MManager) AppContext.instance;
                entity = app.currentAgent;
                break;
            }

            case STORE: {
                // Each cache map is indexed by the entity id and cast to that type's model class;
                // only the display name is used afterwards.
                entity = (Store) cache.stores.get(id);
                break;
            }

            // Both seller types read the sellers cache.
            case ASSISTANT_SELLER:
            case SUPERVISOR_SELLER: {
                entity = (Seller) cache.sellers.get(id);
                break;
            }

            case TEC: {
                entity = (Tec) cache.tecs.get(id);
                break;
            }

            case SUB_AGENT: {
                entity = (SubAgentV2) cache.subAgents.get(id);
                break;
            }

            // TEC_INSTALLER_USER and SIRE_USER fall here and throw.
            default:
                throw new IllegalStateException("Invalid Entitty type : " + type);
        }

        this.owner.dialog.showMessage(this.owner.getString(R.string.confirm_generate_pa_credentials,
                entity.getSireEntityDisplayName()));
        // The entity type is passed on to GenerateIaPasswordListener, while the looked-up entity
        // is used only for the confirmation message.
        this.owner.dialog.setPositiveButton(R.string.ok, new GenerateIaPasswordListener(this.owner, type));
        this.owner.dialog.setNegativeButton(R.string.cancel, new EntityDismissListener(this.owner));
        this.owner.dialog.show();
    }
}
