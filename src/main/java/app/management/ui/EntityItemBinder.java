/*
 * Handles a pick in the store picker. It shows the chosen entity's name and icon on the owning
 * ManagementFragment, passes the entity to it, and refreshes the pager for the entity's type. The
 * adapter is cast to EntityAdapter, and the position is used directly as an index into its
 * entities list.
 */
package app.management.ui;

import app.spinner.adapter.TitledAdapter;
import app.spinner.picker.PickerController;
import app.adapters.EntityAdapter;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;

public class EntityItemBinder implements PickerController.PickerListener {

	public final ManagementFragment owner;
	
	public EntityItemBinder(ManagementFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(TitledAdapter adp, int pos) {
		// A null adapter makes the click do nothing, so labels and pager stay as they were.
		if (adp != null) {
            EntityAdapter adapter = ((EntityAdapter) adp);
            ISireEntity entity = adapter.entities.get(pos);
            owner.storeLabel.setText(entity.getSireEntityDisplayName());
            // Type code 6 gets the agent icon and the sub-agent caption. Every other type gets the
            // store icon and keeps whatever type caption was already shown.
            if (entity.getSireEntityType() == 6) {
                owner.storeImage.setImageResource(entity.isEntityBlacklisted() ? R.drawable.tabs_agentebloqueado_selector
                        : R.drawable.tabs_agente_selector);
                owner.storeTypeLabel.setText(R.string.label_sub_agent);
            } else {
                owner.storeImage.setImageResource(entity.isEntityBlacklisted() ? R.drawable.tab_lojabloqueada_selector
                        : R.drawable.tabs_loja_selector);
            }
            owner.getView().findViewById(R.id.store_image_view);
            owner.propagateEntity(entity);
            // Type and id offset are set on the pager adapter before notifyDataSetChanged, so the
            // refresh runs with both values.
            owner.pagerAdapter.entityType = EntityTypes.fromCode(entity.getSireEntityType());
            owner.pagerAdapter.advanceIdOffset(1);
            owner.pagerAdapter.notifyDataSetChanged();
            owner.pagerIndicator.update();
		}
	}

	@Override
	public void onCancelled() {
		
	}
}
