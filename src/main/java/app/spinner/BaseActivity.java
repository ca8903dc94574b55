/*
 * Abstract base for activities that must implement the status callbacks, holding one shared
 * dialog.
 */
package app.spinner;

import androidx.appcompat.app.AppCompatActivity;

import app.spinner.callback.StatusCallback;
import app.spinner.picker.AlertDialog;

public abstract class BaseActivity extends AppCompatActivity implements StatusCallback {

    public AlertDialog dialog;
}
