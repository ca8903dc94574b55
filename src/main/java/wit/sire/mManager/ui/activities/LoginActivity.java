/*
 * Login screen flow: a numeric user id and a PIN are checked, the user id is put in the session,
 * and a LoginHandler request is started. Replies arrive in onResult by operation code. A valid
 * login reply (2) starts an agent details request with code 100, which comes back to the same
 * onResult. A valid 100 reply stores the Agent in MManager, saves the user id and login time, and
 * opens NavigationBaseActivity. onCreate first drops all cached data and installs fresh MManager
 * caches and a new cookie store. It then wires keyboard actions and language flags, and shows the
 * session-expired and payment warning dialogs. One preferences file holds the last login, the
 * login timestamp and the chosen language.
 */
package wit.sire.mManager.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import app.cache.EntityCache;
import app.cache.SalesGoalsCache;
import app.cache.TimedLruCache;
import app.ui.navigation.DismissDialogClickListener;
import app.ui.navigation.LogoutClickListener;
import app.ui.navigation.ProgressBaseActivity;
import app.seller.report.AppContext;
import app.seller.report.task.ReportTask;
import app.operation.request.SubscriptionIdRequest;
import app.util.AppSettings;
import app.spinner.picker.AlertDialog;

import app.common.Helpers;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.Calendar;
import java.util.Locale;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.Agent;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatusCode;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.core.operationsV2.AgentDetailsHandler;
import wit.sire.mSeller.core.operationsV2.LoginHandler;
import wit.sire.mSeller.ui.custom.StickyKeyboard;

public class LoginActivity extends ProgressBaseActivity {
    public static final int DEFAULT_ID = 0;
    public StickyKeyboard userBox;
    public StickyKeyboard passwordBox;
    public Button loginButton;
    public ImageButton portugueseFlag;
    public ImageButton englishFlag;
    /**
     * Starts true on every new instance and onCreate sets it false, so the payment warning shows
     * each time this activity is created.
     */
    public boolean firstLaunch = true;
    /**
     * Both handlers are kept in fields so onDestroy can cancel a request that is still running.
     */
    public LoginHandler loginHandler;
    public AgentDetailsHandler agentDetailsHandler;

    public LoginActivity() {
        InputMethodManager imm = (InputMethodManager) ((MManager) AppContext.instance).getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Validates in a fixed order: an empty user gets a toast and focus on the user box. A user
     * that Long.parseLong rejects returns silently. An empty PIN gets a toast and focus on the PIN
     * box. Otherwise the login request is sent. Example: "12a" or a 20-digit id ends the method
     * with no message, while "-5" passes. The View argument is never read, which is why the PIN
     * box passes null.
     */
    public void login(View v) {
        EditText view = null;
        if (userBox.getText() == null || userBox.getText().toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.empty_login_field, getString(R.string.userHint)), Toast.LENGTH_LONG).show();
            view = userBox;
        } else {
            String user = userBox.getText().toString();
            try {

                Long.parseLong(user);
            } catch (NumberFormatException e) {
                return;
            }
            if (passwordBox.getText() == null || passwordBox.getText().toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.empty_login_field, getString(R.string.pinHint)), Toast.LENGTH_LONG).show();
                view = passwordBox;
            } else {
                String pin = passwordBox.getText().toString();
                // Only the user id is stored in the session before the request; the other session
                // fields are blank and the amount is 0.0.
                AppContext.instance.setSessionData(user,
                        "", "",
                        "",
                        "",
                        0.0);
                // The progress dialog is kept in dialog so that onResult can later turn it into an
                // error message or dismiss it.
                dialog = showProgressDialog(new LogoutClickListener(this), getString(R.string.login_title));
                loginHandler = new LoginHandler();
                loginHandler.login(this, null, user, pin, null);
            }
        }
        if (view != null) {
            view.requestFocus();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*Clear geral Cache`s*/
        EntityCache.getInstance().resetCache();
        // Both caches are cleared and every MManager cache is replaced below, so data cached
        // during an earlier login is not shown to the next user.
        SalesGoalsCache.getInstance().clearAll();

        ((MManager) AppContext.instance).initTransfersCache();

        ((MManager) AppContext.instance).reportsCache = new TimedLruCache<>(
                AppSettings.getInstance().getInt("reports.cache.size"),
                AppSettings.getInstance().getInt("reports.cache.timeout"));

        ((MManager) AppContext.instance).recordsNotificationCache = new TimedLruCache<>(
                AppSettings.getInstance().getInt("recordsnotification.cache.size"),
                AppSettings.getInstance().getInt("recordsnotification.cache.timeout"));

        ((MManager) AppContext.instance).entityNotificationCache = new TimedLruCache<>(
                AppSettings.getInstance().getInt("entitynotification.cache.size"),
                AppSettings.getInstance().getInt("entitynotification.cache.timeout"));

        ((MManager) AppContext.instance).entitiesCache = new TimedLruCache<>(
                AppSettings.getInstance().getInt("entitiesfragment.cache.size"),
                AppSettings.getInstance().getInt("entitiesfragment.cache.timeout"));

        ((MManager) AppContext.instance).dashboardCache = new TimedLruCache<>(
                AppSettings.getInstance().getInt("dashboard.cache.size"),
                AppSettings.getInstance().getInt("dashboard.cache.timeout"));

        ((MManager) AppContext.instance).mapsCache = new TimedLruCache<>(
                AppSettings.getInstance().getInt("mapsfragment.cache.size"),
                AppSettings.getInstance().getInt("mapsfragment.cache.timeout"));

        ((MManager) AppContext.instance).topsCache = new TimedLruCache<>(
                AppSettings.getInstance().getInt("topsfragment.cache.size"),
                AppSettings.getInstance().getInt("topsfragment.cache.timeout"));


        // Sets a new process-wide default cookie store each time this screen is created, so
        // cookies from the previous session are not sent with the new login.
        CookieHandler.setDefault(new CookieManager());

        getSupportActionBar().hide();

        setContentView(R.layout.activity_login);

        userBox = findViewById(R.id.userBox);
        userBox.setRawInputType(Configuration.KEYBOARD_12KEY);
        InputMethodManager imm = (InputMethodManager) super.getSystemService(INPUT_METHOD_SERVICE);

        SharedPreferences settings = getSharedPreferences(getString(R.string.tec_preferences),
                Context.MODE_PRIVATE);

        // The IME Next action moves focus to the PIN box. Any other action returns false so the
        // default handling still applies.
        userBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent e) {
                boolean handled = true;
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    passwordBox.requestFocus();
                } else {
                    handled = false;
                }
                return handled;
            }
        });


        passwordBox = findViewById(R.id.passwdBox);
        // The PIN box is emptied on every creation, so a PIN is never carried over from an earlier
        // instance.
        passwordBox.setText("");
        passwordBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent e) {
                boolean handled = true;
                if (id == EditorInfo.IME_ACTION_DONE) {
                    // The IME Done action in the PIN box submits the login just as the button
                    // would.
                    login(null);
                } else {
                    handled = false;
                }
                return handled;
            }
        });

        loginButton = findViewById(R.id.logButton);


        portugueseFlag = (ImageButton) findViewById(R.id.flag_pt);
        englishFlag = (ImageButton) findViewById(R.id.flag_en);
        // The flags are looked up with null checks, and the listeners are only attached when both
        // exist in the layout.
        if (portugueseFlag != null && englishFlag != null) {
            portugueseFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.this.setLanguage("pt");
                }
            });

            englishFlag.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LoginActivity.this.setLanguage("en");
                }
            });
        }
        final Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The session-expired dialog and the payment warning below are both stored in dialog, so
        // the field ends up referring to the last one shown.
        if (getIntent().getBooleanExtra("SESSION_EXPIRED", false)) {
            dialog = new AlertDialog(this);
            dialog.setTitle(R.string.sessionTimeout);
            dialog.setMessageRes(R.string.sessionTimeoutMessage);
            dialog.setNeutralDismissButton();
            dialog.show();
        }
        // A remembered user id is pre-filled and focus moves to the PIN box, so only the PIN has
        // to be typed.
        String lastLogin = settings.getString("lastlogin", "");
        if (!lastLogin.isEmpty()) {
            userBox.setText(lastLogin);
            passwordBox.requestFocus();
        }
        String language = settings.getString("appLanguage", "pt");
        // setLanguage is called only after userBox, passwordBox and loginButton are found, because
        // it sets their texts.
        setLanguage(language);
        if (firstLaunch) {
            firstLaunch = false;
            dialog = new AlertDialog(this);
            dialog.setTitle(R.string.payment_warning_title);
            dialog.setMessageRes(R.string.payment_warning);
            dialog.setNeutralDismissButton();
            dialog.show();
        }

    }

    /**
     * Only "en", in any letter case, selects English, and every other value selects Portuguese.
     * The value is saved exactly as given, so "fr" saves "fr" and gives Portuguese again on the
     * next start. The three visible texts are reset by hand because views already on screen keep
     * their old strings. apply writes the preference asynchronously.
     */
    public final void setLanguage(String language) {

        Configuration configuration = new Configuration();
        Locale locale = null;
        if (language.equalsIgnoreCase("en")) {
            locale = Locale.ENGLISH;
        } else {
            locale = new Locale("pt");
        }
        configuration.locale = locale;

        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        userBox.setHint(getResources().getString(R.string.userHint));
        passwordBox.setHint(getResources().getString(R.string.pinHint));
        loginButton.setText(getResources().getString(R.string.login));

        SharedPreferences prefs = getSharedPreferences(getString(R.string.tec_preferences),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("appLanguage", language);
        editor.apply();
    }


    /**
     * The method is invoked when a response to a given operation is issued.
     *
     * @param data The generated result from the transaction.
     */
    @Override
    public void onResult(UiResult data) {


        passwordBox.setText("");
        // When the base class reports that it handled a session expiry, no other branch of this
        // method runs.
        if (handleSessionExpired(data)) {
            return;
        }
        switch (data.getOperation()) {
            // Operation 2 is the login reply. A valid reply chains an agent details request whose
            // requestType is 100, with this activity as listener, so that reply comes back here as
            // case 100.
            case 2:
                if (data.isValidResponse()) {
                    dialog.dismiss();
                    // Request the agent's details before entering the app
                    agentDetailsHandler = new AgentDetailsHandler();
                    final Long agentId = Helpers.toLong(((MManager) AppContext.instance).userInfo.getUserId());
                    agentDetailsHandler.requestType = 100;
                    agentDetailsHandler.listener = this;
                    agentDetailsHandler.context = null;
                    SubscriptionIdRequest request = new SubscriptionIdRequest(agentDetailsHandler.requestType, agentId);
                    ReportTask task = agentDetailsHandler.task = new ReportTask(agentDetailsHandler);
                    OperationRequest[] requests = {request};
                    // The request runs on the shared AsyncTask thread pool rather than the default
                    // serial executor.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);

                    showProgressDialog(new DismissDialogClickListener(this), getString(R.string.agent_details_feedback_title_str));

                } else if (data.getErrorList().contains(StatusCode.PASSWORD_SHOULD_BE_UPDATED.getCode())) {
                    dialog.setMessageAndDismiss(getString(R.string.change_password_message), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), LoginChangePasswordActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    return;
                } else {
                    String message;
                    // Falls back to the generic login error when the reply message is null or
                    // empty.
                    if (data.getErrorMessage() == null || data.getErrorMessage().isEmpty()) {
                        message = getString(R.string.generic_login_error);
                    } else {
                        message = data.getErrorMessage();
                    }
                    dialog.setMessageAndDismiss(message, null);
                    passwordBox.setText("");
                }
                break;
            // Operation 100 is the agent details reply. Both branches return, so this case never
            // touches the login button. The error text falls back to bad_agent only when the
            // message is null; an empty message is shown as it is.
            case 100:
                if (data.isValidResponse()) {
                    ((MManager) AppContext.instance).currentAgent = (Agent) data.getObjectResult();
                    dismissProgressDialog();

                    SharedPreferences prefs = getSharedPreferences(getString(R.string.tec_preferences),
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();

                    editor.putString("lastlogin", userBox.getText().toString());
                    editor.putLong("loginTimestamp", Calendar.getInstance().getTimeInMillis());
                    // commit writes synchronously, so the last login and its timestamp are saved
                    // before the next screen starts.
                    editor.commit();

                    Intent intent = new Intent(getApplicationContext(), NavigationBaseActivity.class);
                    startActivity(intent);
                } else {
                    dialog.setMessageAndDismiss(data.getErrorMessage() != null ? data.getErrorMessage()
                            : getString(R.string.bad_agent), null);
                }
                return;
            default:
                break;
        }
        // Reached after a valid login reply, after a plain login error, and for any unrecognised
        // operation code.
        loginButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Unfinished login and agent details requests are cancelled when the screen is destroyed.
        if (loginHandler != null) {
            loginHandler.cancel();
        }
        if (agentDetailsHandler != null) {
            agentDetailsHandler.cancel();
        }

        // The handlers are cancelled before super.onDestroy, while this activity is still their
        // listener.
        super.onDestroy();
    }
}
