/*
 * Fills the available-balance dashboard card from a reply kept in the app's dashboard cache under
 * the fragment's "cacheKey" argument. onCreateView inflates the layout into the shared view field,
 * shows the spinner and then binds, so bindData works on an inflated view. With no cached reply
 * the spinner stays up unless the request is flagged failed, in which case the no-data message
 * appears instead.
 */
package app.dashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.seller.report.AppContext;
import app.util.AppSettings;
import app.util.NumberFormats;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.protocol.response.AgentBalanceDetailsReply;
import wit.sire.mSeller.ui.custom.AutoAdjustTextView;

/**
 * This fragment represents the charts drawn on the Available Plafond screen
 */

public class AvailablePlafondFragment extends DashboardBaseFragment{
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view field must be set before showSpinner and bindData, which both read it.
		view = inflater.inflate(R.layout.dashboard_available_plafond_fragment, container, false);
				
		showSpinner(view);
		
		bindData();
	
		return view;
	}
	
	/**
	 * Shows spinner of the specified layout
	 * @param view layout containing the spinner
	 */
	@Override
	public void showSpinner(View view) {
		// The no-data message is hidden while loading; bindData shows it again only for a failed
		// request.
		super.showSpinner(view);
		((TextView) view.findViewById(R.id.defaultNoPlafondDataMessage)).setVisibility(View.GONE);
	}
	
	/**
	 * Binds the report data to the various chart UI components
	 */
	@Override
	public void bindData(){
		String cacheKey = getArguments().getString("cacheKey");

		AgentBalanceDetailsReply report = (AgentBalanceDetailsReply) ((MManager) AppContext.instance).getDashboardCache().get(cacheKey);
	
		TextView availablePlafondTitle = (TextView) view.findViewById(R.id.availablePlafondTitle); 
		TextView availablePlafondValue = (AutoAdjustTextView) view.findViewById(R.id.availablePlafondValue);
		TextView availablePlafondLastUpdateDate = (AutoAdjustTextView) view.findViewById(R.id.availablePlafondLastUpdateDate);
		TextView availablePlafondLastUpdateValue = (AutoAdjustTextView) view.findViewById(R.id.availablePlafondLastUpdateValue);
		
		TextView defaultNoPlafondDataMessage = (TextView) view.findViewById(R.id.defaultNoPlafondDataMessage);
		
		if (availablePlafondTitle != null){
			// The title is set even when no reply is cached, with the system unit from settings
			// filled into the format string.
			availablePlafondTitle.setText(getString(R.string.availableBalanceTitleStr, AppSettings.instance.getString("systemUnit")));
		}
			
		if (report != null){
			Double availableBalance = null;
			
			if (report.getCreditUnitsAgentBalance() != null){
				availableBalance = report.getCreditUnitsAgentBalance().getFormattedCredit();
			}
			
			String lastAvailablePlafondUpdate = report.getLastReinforcementFormattedDate();
		
			Double lastAvailablePlafondValue = null;
			
			if (report.getLastReinforcementCreditUnitsValue() != null){
				lastAvailablePlafondValue = report.getLastReinforcementCreditUnitsValue().getFormattedCredit();
			}
			
			hideSpinner(view);
					
			if (defaultNoPlafondDataMessage != null){
				defaultNoPlafondDataMessage.setVisibility(View.GONE);
			}
			
			// The value is made visible only when the reply carries a balance; otherwise its
			// layout state is left as it was.
			if (availablePlafondValue != null && availableBalance != null){
				availablePlafondValue.setVisibility(View.VISIBLE);
				availablePlafondValue.setText(NumberFormats.creditFormat.format(availableBalance));
			}
			
			if (availablePlafondLastUpdateDate != null){
				// A non-blank date is shown as is, and a null date shows the not-found text. A
				// blank but non-null date leaves the previous text untouched.
				if (lastAvailablePlafondUpdate != null && lastAvailablePlafondUpdate.trim().length() > 0){
					availablePlafondLastUpdateDate.setText(lastAvailablePlafondUpdate);	
				}
				else if (lastAvailablePlafondUpdate == null){
					availablePlafondLastUpdateDate.setText(getResources().getString(R.string.noLastBalanceUpdateFound));
				}			
			}
			
			if (availablePlafondLastUpdateValue != null && lastAvailablePlafondValue != null){
				String currency = AppSettings.instance.getString("systemUnit");
				
				// For example, a last value of 250 is formatted with creditFormat and followed by
				// a space and the unit setting.
				availablePlafondLastUpdateValue.setText(NumberFormats.creditFormat.format(lastAvailablePlafondValue) + " " + currency);
			}
		}
		else {
			// A missing reply without the failure flag leaves the spinner running and the message
			// hidden.
			if (isRequestFailed()){
				if (view != null){
					hideSpinner(view);
					
					TextView defaultNoPlafondDataMsg = (TextView) view.findViewById(R.id.defaultNoPlafondDataMessage);
					defaultNoPlafondDataMsg.setVisibility(View.VISIBLE);
				}
			}
		}
		
		// Requests a redraw after the text and visibility changes above.
		view.invalidate();
	}
}
