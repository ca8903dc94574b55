/*
 * Jackson-mapped reply carrying a single Notification alongside Reply's status code and message.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import wit.sire.mSeller.common.model.Notification;
import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationReply extends Reply {

  private Notification notification;

  /**
   * Unlike Reply's no-argument constructor, this default also sets the message to NOT_OK's
   * description rather than leaving it null.
   */
  public NotificationReply() {
    super(StatusCode.NOT_OK, StatusCode.NOT_OK.getDescription());
  }

  public NotificationReply(StatusCode status) {
    super(status, status.getDescription());
  }

  public Notification getNotification() {
    return notification;
  }

  public void setNotification(final Notification notification) {
    this.notification = notification;
  }

}
