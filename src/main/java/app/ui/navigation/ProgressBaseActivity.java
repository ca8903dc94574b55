/*
 * Base activity for screens that show a cancellable progress dialog while a request runs. Progress
 * updates go to the dialog's message and signal icon. On every result, it checks for an expired
 * session and, if found, returns to the login screen. It also holds the clickLocked flag that
 * click listeners set and UnlockRunnable clears, and it forces portrait on small screens before
 * Android O.
 */
package app.ui.navigation;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import java.util.concurrent.atomic.AtomicBoolean;

import app.spinner.BaseActivity;
import app.spinner.picker.AlertDialog;

import wit.sire.mManager.R;
import wit.sire.mManager.ui.activities.LoginActivity;
import wit.sire.mSeller.common.model.ProgressStatus;
import wit.sire.mSeller.common.model.StatusCode;
import wit.sire.mSeller.common.model.UiResult;

public class ProgressBaseActivity extends BaseActivity {

    /**
     * The flag is volatile because it is written from delayed runnables and read in click
     * handlers.
     */
    public volatile boolean clickLocked;
    private final AtomicBoolean firstRun = new AtomicBoolean(false);

    public AlertDialog showProgressDialog(View.OnClickListener cancelListener, String message) {
        // Each call replaces the inherited dialog field, so later dismiss and progress calls act
        // on the newest dialog.
        dialog = new AlertDialog(this);
        dialog.setTitle(message);

        dialog.setNeutralAction(R.string.cancel,  cancelListener);
        dialog.show();

        return dialog;
    }

    public void dismissProgressDialog() {
        // Skipping the dismiss while the activity is finishing avoids touching a dialog whose
        // window is being torn down.
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns true when the result's error list contains the session-expired code. The caller then
     * knows login has been started and can stop handling the result. A null result returns false.
     */
    public final boolean handleSessionExpired(UiResult result) {
        if (result != null && result.getErrorList().contains(StatusCode.AUTHENTICATED_SESSION_EXPIRED.getCode())) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Intent intent = new Intent(ProgressBaseActivity.this, LoginActivity.class);
            // CLEAR_TOP removes the activities above an existing login activity in the task
            // instead of stacking a new screen on top of them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("SESSION_EXPIRED", true);
            startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void onProgress(ProgressStatus progress) {
        // Progress is dropped when no dialog has been shown yet.
        if (dialog != null) {
            dialog.showMessage(progress.getProgressMessage());
            dialog.setSignalIcon(progress.getNetworkType());
        }
    }

    public boolean isSmallScreen() {
        // For example, a width of 411 dp counts as small, and 600 dp does not.
        return (getResources().getConfiguration().screenWidthDp < 600);
    }

    @Override
    public void onResult(UiResult result) {
        // The return value is ignored here; subclasses that override this method can check it.
        handleSessionExpired(result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Force portrait on small screens below O
        if (isSmallScreen() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // On O and later, the orientation is left to the manifest and the system.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
