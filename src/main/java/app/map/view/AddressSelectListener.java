/*
 * Handles a selection of a map item: it records the item as the owner fragment's selected item and
 * starts an AddressLookupTask when the item has no address yet or its last lookup was canceled.
 * Otherwise it posts a DelayedRunner that shifts the camera up after 100 ms.
 */
package app.map.view;

import android.os.Handler;

import wit.sire.mManager.R;

public class AddressSelectListener implements e.c.d.a.a.c_2.f_2 {

    public final MapManagementFragment owner;
    public AddressSelectListener(MapManagementFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean b(e.c.d.a.a.b_2 item) {
        MapManagementFragment.MapItem mapItem = (MapManagementFragment.MapItem) item;
        owner.selectedItem = mapItem;
        // Selecting a different item clears addressRequested on the previous one, so that item can
        // be looked up again later.
        if (owner.lastSelectedItem != null && (mapItem != owner.lastSelectedItem)) {
            owner.lastSelectedItem.addressRequested = false;
        }
        if (mapItem.address.equalsIgnoreCase("") || mapItem.address.equalsIgnoreCase(owner.getResources().getString(R.string.maps_address_request_canceled))) {
            if (!owner.selectedItem.addressRequested) {
                owner.addressRequestDone = false;
                owner.new AddressLookupTask().execute(mapItem);
                return false;
            }
        }
        // No camera shift is posted while addressRequested is still true for the selected item.
        if (!owner.selectedItem.addressRequested)
            new Handler().postDelayed(new DelayedRunner(this), 100);

        return false;
    }
}
