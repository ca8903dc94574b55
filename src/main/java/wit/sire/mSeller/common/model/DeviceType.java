/*
 * Lists five device kinds, each with a numeric type id, an upper-case name, a mobile-phone flag
 * and a default device id; convertCode maps a stored type id back to its constant.
 */
package wit.sire.mSeller.common.model;

public enum DeviceType {

    TEC(0, "TEC", false, 1),
    Android(1, "ANDROID", true, 4), 
    PartnerAPI(2, "PARTNERAPI", false, 1),
    StoreAndroid(3, "STOREANDROID", true, 20),
    USSD(4, "USSD", true, 21);

    /**
     * Scans values() in order; for example, 3 returns StoreAndroid, and an id outside 0 to 4
     * throws IllegalArgumentException.
     */
    public static DeviceType convertCode(int i) {
        for (DeviceType type : DeviceType.values()) {
            if (type.getDeviceTypeId() == i) {
                return type;
            }
        }
        throw new IllegalArgumentException("DeviceType " + i + " is invalid");
    }

    private final int defaultDeviceId;
    private final int deviceTypeId;
    private final String name;

    private final boolean mobilePhone;

    private DeviceType(int typeId, String name, boolean mobilePhone, int defaultDevice) {
        this.defaultDeviceId = defaultDevice;
        this.deviceTypeId = typeId;
        this.name = name;
        this.mobilePhone = mobilePhone;
    }

    public int getDefaultDeviceId() {
        return defaultDeviceId;
    }

    public final int getDeviceTypeId() {
        return deviceTypeId;
    }

    public final boolean getIsMobilePhone() {
        return mobilePhone;
    }

    /**
     * Returns the upper-case string, such as STOREANDROID, which differs from the constant's own
     * name().
     */
    public final String getName() {
        return name;
    }
}
