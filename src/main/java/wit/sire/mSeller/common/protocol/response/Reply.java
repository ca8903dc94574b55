/*
 * Base for Jackson-mapped replies: a StatusCode plus a message, held in public fields that are
 * also reachable through getters and setters.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Reply {

  public static final String DEFAULT_OK_MESSAGE = "Default Ok Message";
  public static final String DEFAULT_ERROR_MESSAGE = "An Undefined Error Has Occurred";

  public StatusCode statusCode;
  public String statusMessage;

  /**
   * Leaves statusMessage null, unlike the other two constructors, which take the message from the
   * arguments or from the status description.
   */
  @Deprecated
  public Reply() {
    this.statusCode = StatusCode.NOT_OK;
  }

  public Reply(final StatusCode status) {
    this(status, status.getDescription());
  }

  public Reply(StatusCode status, String message) {
    this.statusCode = status;
    this.statusMessage = message;
  }

  public StatusCode getStatusCode() {
    return statusCode;
  }

  public String getStatusMessage() {
    return statusMessage;
  }

  /**
   * Compares by identity with StatusCode.OK, so a null status reads as not OK.
   */
  public boolean isOk() {
    return StatusCode.OK == statusCode;
  }

  /**
   * Also overwrites the message with the new status's description, so to keep a custom message,
   * call setStatusMessage afterwards. A null status throws here because getDescription is called
   * on it.
   */
  public void setStatusCode(final StatusCode status) {
    this.statusCode = status;
    this.statusMessage = status.getDescription();
  }

  public void setStatusMessage(String statusMessage) {
    this.statusMessage = statusMessage;
  }
}
