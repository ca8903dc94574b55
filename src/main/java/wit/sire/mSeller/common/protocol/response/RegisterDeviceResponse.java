/*
 * Device registration result that can travel between Android components as a Parcelable. Besides
 * the SmsResponse base values, it carries the device's MSISDN, serial and state, the update
 * download details (address, token, crc, file size), a show-store-selector flag, and the same
 * network and transfer fields as OtaUpdateResponse. The field constructor fills only the
 * registration and download values and gives the rest fixed defaults. writeToParcel flattens the
 * fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order.
 */
package wit.sire.mSeller.common.protocol.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterDeviceResponse extends SmsResponse implements Parcelable {

    /**
     * Android finds this static field by name when rebuilding the object from a Parcel;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<RegisterDeviceResponse> CREATOR = new Parcelable.Creator<RegisterDeviceResponse>() {
        @Override
        public RegisterDeviceResponse createFromParcel(Parcel in) {
            return new RegisterDeviceResponse(in);
        }

        @Override
        public RegisterDeviceResponse[] newArray(int size) {
            return new RegisterDeviceResponse[size];
        }
    };
    private String apnAddress;
    private String apnPass;
    private String apnUser;
    private String crc;
    private Long fileSize;
    private Integer initialChunkSize;
    private Integer maxSuccessCount;
    private Integer minChunkSize;
    private String primaryDns;
    private String proxyAddress;
    private Integer proxyPort;
    private Integer retriesCount;
    private String secondaryDns;
    private String serverHost;
    private String updateAddress;
    private String updateToken;
    private String deviceMsisdn;
    private String deviceSerial;
    private String deviceState;
    /**
     * Kept as an Integer so null is possible; isShowStoreSelector treats only the value 1 as true.
     */
    private Integer mShowStoreSelector;

    /**
     * The base values are set to zeros because the parcel does not contain them, so a rebuilt
     * object holds these zeros rather than the original's values. Parcel data is positional: each
     * read must match the writeToParcel write at the same position, and adding, removing or moving
     * a field in only one of the two methods shifts every later value into the wrong field.
     */
    public RegisterDeviceResponse(Parcel in) {
        super(0, 0L, 0L, 0, 0);
        serverHost = in.readString();
        updateAddress = in.readString();
        updateToken = in.readString();
        crc = in.readString();
        fileSize = in.readLong();
        // Read right after fileSize, matching writeToParcel. A null flag was written as 0, so
        // after a round trip it comes back as 0 instead of null.
        mShowStoreSelector = in.readInt();
        proxyAddress = in.readString();
        proxyPort = in.readInt();
        primaryDns = in.readString();
        secondaryDns = in.readString();
        apnAddress = in.readString();
        apnUser = in.readString();
        apnPass = in.readString();
        maxSuccessCount = in.readInt();
        retriesCount = in.readInt();
        minChunkSize = in.readInt();
        initialChunkSize = in.readInt();

        deviceMsisdn = in.readString();
        deviceSerial = in.readString();
        deviceState = in.readString();

    }

    /**
     * serverHost, the proxy, DNS and APN settings and the four counts are not arguments here; they
     * get the defaults set at the end of this constructor.
     */
    public RegisterDeviceResponse(Integer resultCode, Long resultDetailsCode, Long conversationID, Integer externalNumber, Integer internalNumber,
                                  String deviceMsisdn, String deviceSerial, String deviceState, String updateAddress, String updateToken, String crc,
                                  Long fileSize, Integer showStoreSelector) {
        super(resultCode, resultDetailsCode, conversationID, externalNumber, internalNumber);
        this.updateAddress = updateAddress;
        this.updateToken = updateToken;
        this.crc = crc;
        this.fileSize = fileSize;
        this.mShowStoreSelector = showStoreSelector;

        this.setDeviceSerial(deviceSerial);
        this.setDeviceMsisdn(deviceMsisdn);
        this.setDeviceState(deviceState);

        // Non-null defaults: empty strings, port 0, success and retry counts of 3, and both chunk
        // sizes set to 20. Because writeToParcel unboxes proxyPort and the counts, these defaults
        // let an object built here be parcelled without setting those fields first.
        this.serverHost = "";
        this.proxyAddress = "";
        this.proxyPort = 0;
        this.primaryDns = "";
        this.secondaryDns = "";
        this.apnAddress = "";
        this.apnUser = "";
        this.apnPass = "";
        this.maxSuccessCount = 3;
        this.retriesCount = 3;
        this.minChunkSize = 20;
        this.initialChunkSize = 20;
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getApnAddress() {
        return apnAddress;
    }

    public String getApnPass() {
        return apnPass;
    }

    public String getApnUser() {
        return apnUser;
    }

    public String getCrc() {
        return crc;
    }

    public String getDeviceMsisdn() {
        return deviceMsisdn;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public Integer getInitialChunkSize() {
        return initialChunkSize;
    }

    public Integer getMaxSuccessCount() {
        return maxSuccessCount;
    }

    public Integer getMinChunkSize() {
        return minChunkSize;
    }

    public String getPrimaryDns() {
        return primaryDns;
    }

    public String getProxyAddress() {
        return proxyAddress;
    }

    public Integer getProxyPort() {
        return proxyPort;
    }

    public Integer getRetriesCount() {
        return retriesCount;
    }

    public String getSecondaryDns() {
        return secondaryDns;
    }

    public String getServerHost() {
        return serverHost;
    }

    public Integer getShowStoreSelector() {
        return mShowStoreSelector;
    }

    public String getUpdateAddress() {
        return updateAddress;
    }

    public String getUpdateToken() {
        return updateToken;
    }

    /**
     * True only when the flag is exactly 1: null gives false without unboxing, 1 gives true, and
     * values such as 0 or 2 give false.
     */
    public boolean isShowStoreSelector() {
        return (this.mShowStoreSelector != null && this.mShowStoreSelector == 1);
    }

    public void setApnAddress(String apnAddress) {
        this.apnAddress = apnAddress;
    }

    public void setApnPass(String apnPass) {
        this.apnPass = apnPass;
    }

    public void setApnUser(String apnUser) {
        this.apnUser = apnUser;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setDeviceMsisdn(String deviceMsisdn) {
        this.deviceMsisdn = deviceMsisdn;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setInitialChunkSize(Integer initialChunkSize) {
        this.initialChunkSize = initialChunkSize;
    }

    public void setMaxSuccessCount(Integer maxSuccessCount) {
        this.maxSuccessCount = maxSuccessCount;
    }

    public void setMinChunkSize(Integer minChunkSize) {
        this.minChunkSize = minChunkSize;
    }

    public void setPrimaryDns(String primaryDns) {
        this.primaryDns = primaryDns;
    }

    public void setProxyAddress(String proxyAddress) {
        this.proxyAddress = proxyAddress;
    }

    public void setProxyPort(Integer proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setRetriesCount(Integer retriesCount) {
        this.retriesCount = retriesCount;
    }

    public void setSecondaryDns(String secondaryDns) {
        this.secondaryDns = secondaryDns;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public void setShowStoreSelector(Integer mShowStoreSelector) {
        this.mShowStoreSelector = mShowStoreSelector;
    }

    public void setUpdateAddress(String updateAddress) {
        this.updateAddress = updateAddress;
    }

    public void setUpdateToken(String updateToken) {
        this.updateToken = updateToken;
    }

    /**
     * flags is not used. fileSize, proxyPort and the four counts are unboxed, so each must be
     * non-null when this runs; the Strings may be null because writeString accepts null. The base
     * SmsResponse values are not written at all.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverHost);
        dest.writeString(updateAddress);
        dest.writeString(updateToken);
        dest.writeString(crc);
        dest.writeLong(fileSize);
        // This is the only null-tolerant unboxing in the method: a null flag is written as 0.
        dest.writeInt(mShowStoreSelector == null ? 0 : mShowStoreSelector);
        dest.writeString(proxyAddress);
        dest.writeInt(proxyPort);
        dest.writeString(primaryDns);
        dest.writeString(secondaryDns);
        dest.writeString(apnAddress);
        dest.writeString(apnUser);
        dest.writeString(apnPass);
        dest.writeInt(maxSuccessCount);
        dest.writeInt(retriesCount);
        dest.writeInt(minChunkSize);
        dest.writeInt(initialChunkSize);
        dest.writeString(deviceMsisdn);
        dest.writeString(deviceSerial);
        dest.writeString(deviceState);
    }

}
