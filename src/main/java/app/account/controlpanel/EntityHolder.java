/*
 * Implemented by anything that can supply its current entity through getEntity.
 */
package app.account.controlpanel;

import wit.sire.mSeller.common.model.ISireEntity;

public interface EntityHolder
{
	ISireEntity getEntity();
}
