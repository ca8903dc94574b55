/*
 * Base for fragments that reach their current entity through an enclosing ManagementFragment.
 * getEntityHost returns that parent when there is one, and getEntity reads its currentEntity; both
 * return null otherwise.
 */
package app.map.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.management.ui.ManagementFragment;
import wit.sire.mSeller.common.model.ISireEntity;

public abstract class BaseFragment extends app.ui.base.BaseFragment implements EntityListener {

    @Nullable
    public ISireEntity getEntity() {
        if(getEntityHost() != null)
            return getEntityHost().currentEntity;
        else
            return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    public ManagementFragment getEntityHost() {
        // instanceof also rejects a null parent, so a detached fragment gets null here.
        if(getParentFragment() instanceof ManagementFragment)
            return (ManagementFragment) getParentFragment();
        else
            return null;
    }
}
