/*
 * Aborts the running AddressLookupTask on click: it marks the task cancelled and the lookup done,
 * sets the selected item's address to the canceled text, closes the dialog, shifts the camera up
 * and calls e() on heatmapMarker.
 */
package app.map.view;

import android.view.View;

import wit.sire.mManager.R;

public class CancelClickListener implements View.OnClickListener {

    public final MapManagementFragment.AddressLookupTask owner;

    public CancelClickListener(MapManagementFragment.AddressLookupTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.cancel(true);
        owner.cancelled = true;
        owner.map.addressRequestDone = true;
        // AddressSelectListener treats this text like an empty address, so tapping the item again
        // starts a fresh lookup.
        owner.map.selectedItem.address = owner.map.getResources().getString(R.string.maps_address_request_canceled);
        owner.map.dismissDialog();
        MapManagementFragment.shiftCameraUp(owner.map);
        owner.map.heatmapMarker.e();
    }
}
