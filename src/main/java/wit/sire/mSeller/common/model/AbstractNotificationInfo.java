/*
 * A serializable notification record holding an id, a body and a view flag; instances sort by
 * body.
 */
package wit.sire.mSeller.common.model;

import java.io.Serializable;

public class AbstractNotificationInfo implements Comparable<AbstractNotificationInfo>, Serializable {

    private static final long serialVersionUID = -8754267398817416073L;
    public Long notificationId;
    public String notificationBody;
    public Boolean viewStatus;

    public AbstractNotificationInfo(Long notificationId, String notificationBody,
                                    Boolean viewStatus) {
        super();
        this.notificationId = notificationId;
        this.notificationBody = notificationBody;
        this.viewStatus = viewStatus;
    }

    @Override
    public int compareTo(AbstractNotificationInfo another) {
        // Sorts alphabetically by body, ignoring case, so "alert" comes before "Bravo". A null
        // body on either side throws NullPointerException.
        return this.getNotificationBody().compareToIgnoreCase(another.getNotificationBody());
    }

    public String getNotificationBody() {
        return notificationBody;
    }

    public Long getNotificationId() {
        return notificationId;
    }

    public Boolean getViewStatus() {
        // A null flag reads as false, but the field itself stays null until it is set.
        return viewStatus == null ? false : viewStatus;
    }

    public void setNotificationBody(String notificationBody) {
        this.notificationBody = notificationBody;
    }

    public void setNotificationId(Long notificationId) {
        this.notificationId = notificationId;
    }

    public void setViewStatus(Boolean viewStatus) {
        this.viewStatus = viewStatus;
    }

}
