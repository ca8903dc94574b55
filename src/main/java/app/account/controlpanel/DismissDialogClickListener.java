/*
 * Button listener that dismisses whichever dialog the agent account fragment holds in its dialog
 * field when clicked.
 */
package app.account.controlpanel;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {

	public final AgentAccountFragment fragment;
	
	
	public DismissDialogClickListener(AgentAccountFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
	}
}
