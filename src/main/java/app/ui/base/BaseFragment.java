/*
 * Gives dashboard fragments shared helpers for one current AlertDialog, a loading spinner found by
 * id in a given view, the soft keyboard and a short input lock. StatusCallback progress is shown
 * on the current dialog. Results are first offered to the host activity's session-expiry handling,
 * which also closes the dialog when it applies. Each show method replaces the shared dialog field,
 * so progress, dismiss and result calls act on the dialog created last.
 */
package app.ui.base;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.ui.navigation.ProgressBaseActivity;
import app.seller.report.AppContext;
import app.spinner.callback.StatusCallback;
import app.spinner.picker.AlertDialog;
import app.seller.core.util.DateFormats;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.ProgressStatus;
import wit.sire.mSeller.common.model.UiResult;

public abstract class BaseFragment extends Fragment implements StatusCallback {

    /**
     * Replaced by each show method; createDialog leaves it untouched.
     */
    public AlertDialog dialog;
    public ImageView loadingSpinner;
    /**
     * Cleared by the delayed Runnable in lockInput without taking the fragment's lock, and read by
     * isBusy.
     */
    public volatile boolean locked;

    // Tells whether input is still locked by lockInput().
    public synchronized boolean isBusy() {
        return locked;
    }

    public AlertDialog showDialog(View.OnClickListener onClickListener, String str) {
        this.dialog = new AlertDialog(getActivity());
        this.dialog.setTitle(str);
        AlertDialog alertDialog = this.dialog;
        alertDialog.iconRes = R.drawable.ic_launcher;
        alertDialog.setNeutralAction(R.string.cancel, onClickListener);
        this.dialog.show();
        return this.dialog;
    }

    public AlertDialog showLoadingDialog() {
        String string = getString(R.string.loading_msg);
        this.dialog = new AlertDialog(getActivity());
        this.dialog.setTitle(string);
        this.dialog.show();
        return this.dialog;
    }

    public boolean isPortrait() {
        // 1 is Configuration.ORIENTATION_PORTRAIT; this reads the application's resources, not
        // this fragment's.
        return ((MManager) AppContext.instance).getResources().getConfiguration().orientation == 1;
    }

    @Override
    public void onProgress(ProgressStatus progressStatus) {
        // Progress that arrives with no current dialog is dropped.
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.showMessage(progressStatus.getProgressMessage());
            this.dialog.setSignalIcon(progressStatus.getNetworkType());
        }
    }

    @Override
    public void onResult(UiResult uiResult) {
        handleResult(uiResult);
    }

    public AlertDialog showProgressDialog() {
        this.dialog = new AlertDialog(getActivity());
        this.dialog.show();
        return this.dialog;
    }

    /**
     * Unlike the show methods, this neither stores nor shows the dialog.
     */
    public AlertDialog createDialog() {
        return new AlertDialog(getActivity());
    }

    public final boolean handleResult(UiResult uiResult) {
        Dialog currentDialog;
        boolean z = false;
        if (getActivity() != null) {
            // The host activity must be a ProgressBaseActivity or the cast fails; with no activity
            // attached, the result counts as unhandled.
            z = ((ProgressBaseActivity) getActivity()).handleSessionExpired(uiResult);
        }
        if (z && (currentDialog = this.dialog) != null && currentDialog.isShowing()) {
            this.dialog.dismiss();
        }
        return z;
    }

    public void hideKeyboard(View view) {
        ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideSpinner(View view) {
        // The spinner is looked up only once; later calls reuse the cached view even if another
        // root is passed, and a null view does nothing.
        if (this.loadingSpinner == null && view != null) {
            this.loadingSpinner = (ImageView) view.findViewById(R.id.defaultLoadingSpinner);
        }
        if (view != null) {
            this.loadingSpinner.clearAnimation();
            // 8 is View.GONE.
            this.loadingSpinner.setVisibility(8);
        }
    }

    // Locks input and releases it again after 300 ms.
    public synchronized void lockInput() {
        this.locked = true;
        // Handler() binds to the calling thread's Looper, so lockInput must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseFragment.this.locked = false;
                DateFormats.log(BaseFragment.this, "Unlocking...");
            }
        }, 300);
    }

    public void toggleKeyboard(View view) {
        ((InputMethodManager) getActivity().getSystemService("input_method")).toggleSoftInputFromWindow(view.getWindowToken(), 2, 0);
    }

    public void dismissDialog() {
        Dialog currentDialog = this.dialog;
        // Skips dismissal when the fragment is detached or the activity is finishing.
        if (currentDialog != null && currentDialog.isShowing() && getActivity() != null) {
            if (!getActivity().isFinishing()) {
                this.dialog.dismiss();
            }
        }
    }

    public void showSpinner(View view) {
        if (view != null) {
            // Always re-resolves the spinner from the given view, which also replaces the cached
            // one that hideSpinner uses; 0 is View.VISIBLE.
            this.loadingSpinner = (ImageView) view.findViewById(R.id.defaultLoadingSpinner);
            this.loadingSpinner.setVisibility(0);
            this.loadingSpinner.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.loading_anim));
        }
    }
}
