/*
 * Positive-button handler of the low-balance dialog. It parses the typed threshold and rejects
 * anything non-numeric or outside 0 to 99999. A value equal to the cached agent threshold only
 * produces a notice. Any other value is recorded on the fragment and sent through
 * SetAgentLowBalanceThresholdHandler for the logged-in user's id, and a fresh dialog is then
 * shown.
 */
package app.account.controlpanel;

import android.view.View;

import app.seller.report.AppContext;
import app.spinner.picker.AlertDialog;
import app.cache.EntityCache;

import app.common.Helpers;

import wit.sire.mManager.R;
import wit.sire.mSeller.core.operationsV2.SetAgentLowBalanceThresholdHandler;

public class SaveLowBalanceClickListener implements View.OnClickListener {

	public final AgentAccountFragment fragment;
	
	public SaveLowBalanceClickListener(AgentAccountFragment fragment) {
	    this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		fragment.dialog.dismiss();
		
        String txt = fragment.dialog.getInputText();

        long threshold;
        
        // Text that is empty or contains letters, such as "" or "12a", makes parseLong throw; the
        // catch turns that into the same invalid-value error as an out-of-range number.
        try {        		
        		threshold = Long.parseLong(txt);
        		
        		if (threshold < 0 || threshold > 99999) {
        			fragment.showInvalidValueError();
        			return;
        		}
        }
        catch (Exception e) {
        		fragment.showInvalidValueError();
        		return;
        }

        Long currentThreshold = EntityCache.instance.getAgent().getLowBalance();

        // When no threshold is cached, the value always counts as changed and the request is sent.
        if (currentThreshold != null && threshold == currentThreshold.longValue()) {

            fragment.dialog = new AlertDialog(fragment.getActivity());
            fragment.dialog.setTitle(R.string.alert_title);
            fragment.dialog.showMessage(fragment.getString(R.string.unchanged_low_balance_threshold, currentThreshold));
            fragment.dialog.setNeutralAction(R.string.ok, new SubAgentDismissListener(fragment));

        }
        else {
            // The new value is stored on the fragment before the request starts.
            fragment.lowBalanceThreshold = threshold;
            fragment.setLowBalanceHandler = new SetAgentLowBalanceThresholdHandler();
            fragment.setLowBalanceHandler.executeRequest(fragment, Helpers.toLong(AppContext.instance.userInfo.getUserId()), threshold);

            fragment.dialog = new AlertDialog(fragment.getActivity());
        }

        // Both branches leave a new dialog in fragment.dialog, so this line shows either the
        // unchanged-value notice or the dialog for the request.
        fragment.dialog.show();
	}
}
