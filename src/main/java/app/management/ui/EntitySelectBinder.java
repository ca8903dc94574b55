/*
 * Handles a pick in the seller picker. It updates the seller icon and label, hands the entity to
 * the owner, and refreshes the pager with the entity's type, in the same order the store binder
 * uses.
 */
package app.management.ui;

import app.spinner.adapter.TitledAdapter;
import app.spinner.picker.PickerController;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;

public class EntitySelectBinder implements PickerController.PickerListener {

	public final ManagementFragment owner;
	
	public EntitySelectBinder(ManagementFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(TitledAdapter adp, int pos) {
		// adp must be non-null and its item at pos must be an ISireEntity, or the cast fails.
		ISireEntity entity = (ISireEntity) adp.getItem(pos);
        owner.updateSellerIcon(entity);
        owner.sellerLabel.setText(entity.getSireEntityDisplayName());
        owner.propagateEntity(entity);
		owner.pagerAdapter.entityType = EntityTypes.fromCode(entity.getSireEntityType());
		owner.pagerAdapter.advanceIdOffset(1);
		owner.pagerAdapter.notifyDataSetChanged();
        owner.pagerIndicator.update();
	}

	@Override
	public void onCancelled() { }
}
