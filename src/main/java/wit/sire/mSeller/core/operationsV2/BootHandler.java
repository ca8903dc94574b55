/*
 * Processes the boot reply, and only when code 0 was present and removed does it change shared
 * state. It advances the global sequence counter, records the server time offset, and saves the
 * TEC state. It also stores the agent's name, address and tax number in shared preferences and
 * tries to reset the device clock when it differs from server time by more than a minute. All of
 * this runs before, and regardless of, the enabled check. The listener then gets the remaining
 * codes for both success and failure, while a missing response or code set is reported as a
 * failure with -1.
 */
package wit.sire.mSeller.core.operationsV2;

import android.app.AlarmManager;
import android.app.Application;
import android.content.SharedPreferences;

import app.seller.report.AppContext;
import app.task.base.TaskHandler;
import app.seller.core.util.DateFormats;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicLong;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.BootResponse;

public class BootHandler extends TaskHandler {

  @Override
  public void onResult(OperationResponse response) {

    if (response == null || response.getErrorCodes() == null) {
      if (this.enabled) {
        this.listener.onResult(new UiResult(this.requestType, new LinkedHashSet<>(Arrays.asList(-1)), false, (response != null) ? response.getErrorMessage() : null));
      }
    } else {
      // Only code 0 marks success here; 200 is not accepted as it is in the report handlers.
      boolean success = response.getErrorCodes().remove(0);

      if (success) {
        // it has succeeded so lets set the sequence
        if (((BootResponse) response.getResponseData()).getLastSequenceId() > 0) {
          // This branch is reached only when the server reports a last sequence id above 0;
          // otherwise the local sequence is left alone.
          AppContext sequenceContext = AppContext.instance;
          // The next id follows the server's last one, so a reported last id of 41 makes the next
          // id 42.
          long nextSequenceId = ((BootResponse) response.getResponseData()).getLastSequenceId() + 1;
          // Locking on the shared AppContext instance makes the null check, the creation and the
          // set happen as one step for other code locking on the same object.
          synchronized (sequenceContext) {
            AtomicLong currentSequenceId = sequenceContext.sequenceId;
            // only move the sequence forward
            if (currentSequenceId == null || nextSequenceId > currentSequenceId.get()) {
              // The counter is created lazily, so the first boot with a positive id installs it.
              if (sequenceContext.sequenceId == null) {
                sequenceContext.sequenceId = new AtomicLong();
              }
              sequenceContext.sequenceId.set(nextSequenceId);
              // The TEC data is given the same sequence number so the two stay in step.
              sequenceContext.getTecData().setSeqNum(sequenceContext.sequenceId.get());
            }
          }
        }
        // set time offset
        AppContext offsetContext = AppContext.instance;
        // The offset equals server time minus local time. For example, local 10,000 ms and server
        // 12,500 ms give an offset of 2,500, which is positive when the server is ahead.
        long timeOffset = offsetContext.timeOffset = (System.currentTimeMillis() - response.getServerTimestamp()) * -1;
        offsetContext.getTecData().setTimeLag(timeOffset);
        // save TEC state
        AppContext.instance.saveTecState(((BootResponse) response.getResponseData()).getTecState());
        // save other Agent info
        Application agentContext = AppContext.instance;
        String agentName = ((BootResponse) response.getResponseData()).getAgentName();
        String agentAddress = ((BootResponse) response.getResponseData()).getAgentAddress();
        String agentNIF = ((BootResponse) response.getResponseData()).getAgentNIF();
        // Mode 0 is Context.MODE_PRIVATE. The NIF value is stored under the key agentTIN, and
        // commit writes it synchronously.
        SharedPreferences.Editor editor = agentContext.getSharedPreferences("TEC_PREFERENCES", 0).edit();
        editor.putString("agentName", agentName);
        editor.putString("agentAddress", agentAddress);
        editor.putString("agentTIN", agentNIF);
        editor.commit();
        // check if the device clock is synced
        Application clockContext = AppContext.instance;
        long serverTimestamp = response.getServerTimestamp();
        // The calendar first gives the local time, then is moved to the server timestamp, so
        // serverTime equals serverTimestamp and the later setTime uses that value.
        Calendar calendar = Calendar.getInstance();
        long localTime = calendar.getTimeInMillis();
        calendar.setTimeInMillis(serverTimestamp);
        long serverTime = calendar.getTimeInMillis();
        // The absolute difference is used, so a clock that is fast or slow by more than 60,000 ms
        // triggers the adjustment.
        long difference = Math.abs(localTime - serverTime);
        // adjust the device clock when it is more than a minute off
        if (difference > 60000L) {
          // The string "alarm" is the value of Context.ALARM_SERVICE.
          AlarmManager alarmManager = (AlarmManager) clockContext.getSystemService("alarm");
          try {
            // Any exception here, such as a SecurityException when the app may not set the clock,
            // is logged and swallowed, so the boot result is still reported.
            alarmManager.setTime(calendar.getTimeInMillis());
          } catch (Exception e) {
            DateFormats.logError(clockContext, "Exception while trying to setTime: ", e);
          }
        }
      }
      // The result is sent after all side effects, for both success and failure, with the codes
      // left after removing 0.
      if (this.enabled) {
        this.listener.onResult(new UiResult(this.requestType, response.getErrorCodes(), success, response.getErrorMessage()));
      }
    }
  }
}
