/*
 * Carries one status message tagged with a network channel code and a flag that marks it as debug
 * output rather than progress. Outside code gets instances only through the debug and progress
 * factories. The setters can still change any field afterwards.
 */
package wit.sire.mSeller.common.model;

public class ProgressStatus {

    public static final int NETWORK_CHANNEL_SMS = 0;
    /**
     * This evaluates to 1, so the channel codes are 0, 1 and 2, with -1 as the fourth constant.
     */
    public static final int NETWORK_CHANNEL_3G = NETWORK_CHANNEL_SMS + 1;
    public static final int NETWORK_CHANNEL_WIFI = 2;

    public static final int NETWORK_CHANNEL_UNKNOWN = -1;

    private int mNetworkType;
    private String mProgressMessage;
    private boolean mIsDebug;

    public static final int PROGRESS = 0;
    public static final int DEBUG = PROGRESS + 1;

    /**
     * Private, so the two static factories are the only way other classes can create an instance.
     */
    private ProgressStatus(int networkType, String message,
            boolean isDebug) {
        this.setNetworkType(networkType);
        this.setProgressMessage(message);
        this.setDebugMessage(isDebug);
    }

    public int getNetworkType() {
        return this.mNetworkType;
    }

    public String getProgressMessage() {
        return this.mProgressMessage;
    }

    public boolean isDebug() {
        return this.mIsDebug;
    }

    public void setDebugMessage(boolean isDebug) {
        this.mIsDebug = isDebug;
    }

    public void setNetworkType(int networkType) {
        this.mNetworkType = networkType;
    }

    public void setProgressMessage(String progressMessage) {
        this.mProgressMessage = progressMessage;
    }

    /**
     * The network type is stored as given and not checked, so any int is accepted, not only the
     * channel constants.
     */
    public static ProgressStatus debug(int networkType, String message) {
        return new ProgressStatus(networkType, message, true);
    }

    public static ProgressStatus progress(int networkType, String message) {
        return new ProgressStatus(networkType, message, false);
    }

}
