/*
 * Click handler that points the management screen back at the current agent held by the app
 * context. It repeats the same propagate-then-refresh sequence as the picker binders.
 */
package app.management.ui;

import android.view.View;

import app.seller.report.AppContext;
import wit.sire.mManager.MManager;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;

public class EntitySelectListener implements View.OnClickListener {

	public final ManagementFragment owner;
	
	public EntitySelectListener(ManagementFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
        // Returns the pager to the current agent; the cast requires AppContext.instance to be
        // an MManager instance.
        final ISireEntity tmp =  ((MManager) AppContext.instance).currentAgent;
		owner.propagateEntity(tmp);
		// The pager type comes from the agent's own type code, so the pages follow what kind of
		// entity it is.
		owner.pagerAdapter.entityType = EntityTypes.fromCode(tmp.getSireEntityType());
		owner.pagerAdapter.advanceIdOffset(1);
		owner.pagerAdapter.notifyDataSetChanged();
		owner.pagerIndicator.update();
	}
}
