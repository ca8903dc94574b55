package wit.sire.mSeller.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Only type and extraInfo are read; other JSON properties are ignored. Either one stays null when
 * absent.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class BaseNotification {


    private NotificationTypes type;

    private String extraInfo;

    /**
     * @return the extraInfo
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * @return the type
     */
    public NotificationTypes getType() {
        return type;
    }

    /**
     * @param extraInfo the extraInfo to set
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * @param type the type to set
     */
    public void setType(NotificationTypes type) {
        this.type = type;
    }


}
