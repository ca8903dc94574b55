/*
 * Inflates the about screen and fills its version label with a localized prefix, a space, and the
 * app's version name from VersionInfo.
 */
package app.management.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.text.VersionInfo;
import app.ui.base.BaseFragment;
import wit.sire.mManager.R;

public class AboutFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_about, container, false);
		TextView version = (TextView) mView.findViewById(R.id.version_label);
		// The version name is looked up with the label's own context, so the text is ready before
		// the view is returned.
		String clientVersion = getString(R.string.terminal_device_version_label) + " " + VersionInfo.getVersionName(version.getContext());
		version.setText(clientVersion);
		return mView;
	}
}
