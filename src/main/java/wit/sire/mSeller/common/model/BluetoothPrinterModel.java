/*
 * Bluetooth printer settings that round-trip through JSON with Gson: serialize writes every field
 * and create reads them back into a new instance.
 */
package wit.sire.mSeller.common.model;

import com.google.gson.Gson;

public class BluetoothPrinterModel implements Comparable<BluetoothPrinterModel> {

    private boolean isExclusive;
    private String btPrinterName;
    private String btMacAddress;
    private String btPin;
    private boolean printerBlocked;

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException instead of returning a partial object.
     */
    public static BluetoothPrinterModel create(String serializedNetworkInfo) {
        Gson gson = new Gson();
        return gson.fromJson(serializedNetworkInfo, BluetoothPrinterModel.class);
    }

    /**
     * isExclusive is not a parameter, so it starts false until setExclusive is called.
     */
    public BluetoothPrinterModel(String btPrinterName, String btMacAddress, String btPin, boolean printerBlocked) {
        this.btPrinterName = btPrinterName;
        this.btMacAddress = btMacAddress;
        this.btPin = btPin;
        this.printerBlocked = printerBlocked;
    }

    @Override
    public int compareTo (BluetoothPrinterModel printer) {
        // Compares the other printer's MAC to this one, which reverses natural order: a sort puts
        // "BB" before "AA". A null MAC throws NullPointerException.
        return printer.getMacAddress().compareTo(this.getMacAddress());
    }

    public String getMacAddress() {
        return btMacAddress;
    }

    public String getPin() {
        return btPin;
    }

    public String getPrinterName() {
        return btPrinterName;
    }

    public boolean isExclusive() {
        return isExclusive;
    }

    public boolean isPrinterBlocked() {
        return printerBlocked;
    }

    public void setExclusive(boolean isExclusive) {
        this.isExclusive = isExclusive;
    }

    public void setPrinterBlocked(boolean printerBlocked) {
        this.printerBlocked = printerBlocked;
    }

    public String serialize() {
        Gson gson = new Gson();
        // Passing the runtime class lets Gson include the fields of any subclass.
        return gson.toJson(this, this.getClass());
    }
}
