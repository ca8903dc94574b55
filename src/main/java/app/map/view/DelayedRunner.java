/*
 * Runnable that AddressSelectListener posts with a 100 ms delay; it calls
 * MapManagementFragment.shiftCameraUp on that listener's owner fragment.
 */
package app.map.view;

public class DelayedRunner implements Runnable {

    public final AddressSelectListener owner;

    public DelayedRunner(AddressSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MapManagementFragment.shiftCameraUp(owner.owner);
    }
}
