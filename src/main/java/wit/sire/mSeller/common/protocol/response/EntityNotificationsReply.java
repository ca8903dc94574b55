/*
 * A reply carrying a list of Notification objects that stays null until set. Its status
 * constructor copies the status description into the message, while the no-argument one leaves the
 * status to Reply's defaults. Unknown JSON properties are ignored.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.Notification;
import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityNotificationsReply extends Reply {

    private List<Notification> entityNotifications;

    public EntityNotificationsReply() {
    }

    public EntityNotificationsReply(final StatusCode statusCode) {
        super(statusCode, statusCode.getDescription());
    }

    public List<Notification> getEntityNotifications() {
        return this.entityNotifications;
    }

    public void setEntityNotifications(final List<Notification> entityNotifications) {
        this.entityNotifications = entityNotifications;
    }

}
