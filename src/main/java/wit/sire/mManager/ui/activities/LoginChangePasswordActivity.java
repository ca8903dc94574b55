/*
 * Runs the change-password screen: three text fields are checked locally, then the current and new
 * passwords go out as a request tagged with operation 177 on a background task, and the reply
 * comes back through onResult. The Done key on the confirmation field and the enter button both
 * call validateInputs and then submitChangePassword. The handler is created once in onCreate and
 * shared with submitChangePassword, onDestroy and onResume. While a request is running, onDestroy
 * disables the handler, and onResume points it back at the current activity instance and
 * re-enables it.
 */
package wit.sire.mManager.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.seller.report.AppContext;
import app.seller.report.task.ReportTask;
import app.operation.request.AccountNameRequest;
import app.ui.navigation.ProgressBaseActivity;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.core.operationsV2.ChangeIaPasswordHandler;
import wit.sire.mSeller.ui.custom.StickyKeyboard;

public class LoginChangePasswordActivity extends ProgressBaseActivity {

    public StickyKeyboard currentPasswordInput;
    public StickyKeyboard newPasswordInput;
    public StickyKeyboard confirmPasswordInput;

    public ChangeIaPasswordHandler changePasswordHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();

        setContentView(R.layout.activity_login_change_password);

        // Created before any click can call submitChangePassword. onDestroy and onResume
        // null-check this field before using it.
        changePasswordHandler = new ChangeIaPasswordHandler();

        currentPasswordInput = (StickyKeyboard) findViewById(R.id.login_current_password);
        newPasswordInput = (StickyKeyboard) findViewById(R.id.login_new_password);
        confirmPasswordInput = (StickyKeyboard) findViewById(R.id.login_new_password_confirmation);

        // The Done action on the last field does the same as the enter button. Returning true
        // consumes that action; any other action id returns false, so the default handling still
        // applies.
        confirmPasswordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    //hide the keyboard
                    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before validation, so it closes even when validation
                    // fails and a toast is shown.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    //Try to change the password
                    if(validateInputs(LoginChangePasswordActivity.this)) submitChangePassword();

                    return true;
                }
                return false;
            }
        });

        Button enterButton = (Button) findViewById(R.id.login_change_password_button);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validateInputs(LoginChangePasswordActivity.this)) submitChangePassword();
            }
        });

        Button cancelButton = (Button) findViewById(R.id.login_change_password_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only starts LoginActivity; nothing calls finish here, so this screen
                // stays on the back stack.
                Intent cancelIntent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(cancelIntent);
            }
        });
    }

    /**
     * Returns false and shows a long toast on the first failing rule; otherwise returns true. The
     * empty check runs first, so an empty field gives the invalid-data message rather than the
     * mismatch message. A mismatch is an exact, case-sensitive comparison: "abc" and "abd" give
     * the different-passwords message. The current password is not compared with the new one.
     */
    public static boolean validateInputs(LoginChangePasswordActivity activity) {

        String errorMessage = null;

        if (activity.currentPasswordInput.getText() == null || activity.currentPasswordInput.getText().toString().isEmpty()
                || activity.newPasswordInput.getText() == null || activity.newPasswordInput.getText().toString().isEmpty()
                || activity.confirmPasswordInput.getText() == null || activity.confirmPasswordInput.getText().toString().isEmpty())
            errorMessage = activity.getResources().getString(R.string.change_password_invalid_data);
        else
           if (!activity.newPasswordInput.getText().toString().equals(activity.confirmPasswordInput.getText().toString()))
               errorMessage = activity.getString(R.string.change_password_different_passwords);

        if (errorMessage != null) {
            Toast.makeText(activity, errorMessage , Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    @Override
    public void onResult(UiResult result) {

        // Results that handleSessionExpired deals with stop here.
        if (handleSessionExpired(result))
            return;

        final int event = result.getOperation();

        switch (event) {
            // change password operation
            case 177: {
                if (result.isValidResponse()) {

                    dismissProgressDialog();
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);

                } else {
                    // Uses the server's error message when it is non-null and non-empty, otherwise
                    // the generic string. The dialog field is the one assigned in
                    // submitChangePassword.
                    dialog.setMessageAndDismiss(result.getErrorMessage() != null && !result.getErrorMessage().equalsIgnoreCase("") ?
                            result.getErrorMessage() : getResources().getString(R.string.change_password_generic_error), null);
                }
                break;
            }
        }
    }

    public void submitChangePassword() {

        final LoginChangePasswordActivity activity = this;

        // The progress dialog goes into the dialog field that onResult later dismisses or updates.
        // Clicking it cancels the handler and closes the dialog.
        dialog = this.showProgressDialog(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.changePasswordHandler.cancel();
                activity.dialog.dismiss();
            }
        }, this.getString(R.string.login_title));

        MManager appSettings = (MManager) AppContext.instance;
        Long userId = Long.valueOf(appSettings.userInfo.getUserId());
        String currentPassword = currentPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();

        // The handler is set up before the task is built. The operation code tags both the request
        // and its result, listener sends the result to onResult, and no context is kept.
        changePasswordHandler.requestType = 177;
        changePasswordHandler.listener = this;
        changePasswordHandler.context = null;
        // Only the current and new passwords are sent; the confirmation text is used only by
        // validateInputs.
        AccountNameRequest request = new AccountNameRequest(changePasswordHandler.requestType, userId, currentPassword, newPassword);
        // The task is stored on the handler as well as in the local variable. The thread-pool
        // executor lets it run alongside other AsyncTasks instead of queuing on the serial
        // default.
        ReportTask task = changePasswordHandler.task = new ReportTask(changePasswordHandler);
        OperationRequest[] requests = {request};
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request still in flight is not stopped; its handler is only flagged disabled, and
        // onResume turns it back on.
        if (changePasswordHandler != null && changePasswordHandler.isRunning())
            changePasswordHandler.enabled = false;
    }

    @Override
    public void onResume () {
        super.onResume();
        // A running handler still refers to the old listener, so it is rebound to this instance
        // before it is re-enabled.
        if (changePasswordHandler != null && changePasswordHandler.isRunning()) {
            changePasswordHandler.listener = this;
            changePasswordHandler.setEnabled(true);
        }
    }
}
