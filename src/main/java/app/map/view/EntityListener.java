/*
 * Callback through which a fragment learns that the selected entity has changed.
 */
package app.map.view;

import wit.sire.mSeller.common.model.ISireEntity;

public interface EntityListener {
    void onEntityChanged(ISireEntity entity);
}
