/*
 * Shows one sales record each for voice, SMS and data in three sections, for a period picked by
 * index (0 today, 1 this week, 2 this month). loadPeriod checks the app-wide records cache under
 * that period's key. On a hit it fills the sections straight from the cache. On a miss it shows
 * spinners and starts a StoreSalesRecordsHandler, whose reply arrives in onResult, is cached under
 * this fragment's "currentTab" argument, and is then read back by the matching populate method.
 * Each populate method resets all sections to no-data before binding records by subtype. Failed
 * requests open a dialog offering retry or cancel.
 */
package app.dashboard.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.cache.TimedLruCache;
import app.map.view.EntityListener;
import app.seller.report.AppContext;
import app.spinner.picker.AlertDialog;
import app.ui.base.BaseFragment;
import app.util.NumberFormats;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.SalesProductSubTypeAggregationRecord;
import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.Reply;
import wit.sire.mSeller.common.protocol.response.SalesRecordsReply;
import wit.sire.mSeller.core.operationsV2.StoreSalesRecordsHandler;
import wit.sire.mSeller.ui.custom.AutoAdjustTextView;

public class RecordsFragment extends BaseFragment implements EntityListener {
	
	/**
	 * Slots per section: 0 product name, 1 credit, 2 currency, 3 aggregator name, 4 date; filled
	 * in onCreateView from the section's included layout.
	 */
	public AutoAdjustTextView[] voiceViews = new AutoAdjustTextView[5];
	public AutoAdjustTextView[] smsViews = new AutoAdjustTextView[5];
	public AutoAdjustTextView[] dataViews = new AutoAdjustTextView[5];
	
	/**
	 * Each section toggles between its placeholder (record shown) and no-data layout;
	 * showTabContent and showNoData keep exactly one of the pair visible.
	 */
	public LinearLayout voicePlaceholderLayout;
	public LinearLayout voiceNoDataLayout;
	public LinearLayout smsPlaceholderLayout;
	public LinearLayout smsNoDataLayout;
	public LinearLayout dataPlaceholderLayout;
	public LinearLayout dataNoDataLayout;
	
	/**
	 * Static, so every instance shares it and it outlives any one fragment; the retry button
	 * reloads this value, which is whatever period any instance last passed to loadPeriod.
	 */
	public static int selectedPeriod;

	public View rootView;

	
	public StoreSalesRecordsHandler handler;
	/**
	 * Holds the list from whichever populate method ran last.
	 */
	public List<SalesProductSubTypeAggregationRecord> records;
	public long userId;
	
	/**
	 * Keys into the app-wide records cache, one per period; a reply stored here is reused by
	 * loadPeriod until the cache drops it.
	 */
	public String todayKey = "STORE_RECORDS_TODAY";
	public String lastWeekKey = "STORE_RECORDS_LAST_WEEK";
	public String lastMonthKey = "STORE_RECORDS_LAST_MONTH";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Assigned first because every lookup below and in the spinner and populate methods
		// searches from rootView.
		rootView = inflater.inflate(R.layout.records_fragment, container, false);
		
		((ImageView) rootView.findViewById(R.id.records_voice).findViewById(R.id.record_product_logo)).setImageResource(R.drawable.recordes_voz);
		
		((TextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_resumeof)).setTextColor(getResources().getColor(R.color.dashboard_orange));
		((TextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_resumeof)).setText(R.string.records_voice);
		
		// Each section is the same layout included under a different id, so the inner ids repeat
		// and must be looked up through the section view.
		voiceViews[0] = (AutoAdjustTextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_top_value);
		voiceViews[0].setTextColor(getResources().getColor(R.color.dashboard_orange));
		voiceViews[1] = (AutoAdjustTextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_credits_value);
		voiceViews[2] = (AutoAdjustTextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_currency_value);
		voiceViews[3] = (AutoAdjustTextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_type_name);
		voiceViews[4] = (AutoAdjustTextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_date);
		
		((ImageView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_type_icon)).setImageResource(R.drawable.recordes_icon_loja);
		((TextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_type_description)).setText(getResources().getString(R.string.records_store_label));
		
		((ImageView) rootView.findViewById(R.id.records_sms).findViewById(R.id.record_product_logo)).setImageResource(R.drawable.recordes_sms);
		
		((TextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_resumeof)).setTextColor(getResources().getColor(R.color.dashboard_green));
		((TextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_resumeof)).setText(R.string.records_sms);
		
		smsViews[0] = (AutoAdjustTextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_top_value);
		smsViews[0].setTextColor(getResources().getColor(R.color.dashboard_green));
		smsViews[1] = (AutoAdjustTextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_credits_value);
		smsViews[2] = (AutoAdjustTextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_currency_value);
		smsViews[3] = (AutoAdjustTextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_type_name);
		smsViews[4] = (AutoAdjustTextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_date);
		
		((ImageView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_type_icon)).setImageResource(R.drawable.recordes_icon_loja);
		((TextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_type_description)).setText(getResources().getString(R.string.records_store_label));
		
		((ImageView) rootView.findViewById(R.id.records_data).findViewById(R.id.record_product_logo)).setImageResource(R.drawable.recordes_dados);
		
		((TextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_resumeof)).setTextColor(getResources().getColor(R.color.dashboard_blue));
		((TextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_resumeof)).setText(R.string.records_data);
		
		dataViews[0] = (AutoAdjustTextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_top_value);
		dataViews[0].setTextColor(getResources().getColor(R.color.dashboard_blue));
		dataViews[1] = (AutoAdjustTextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_credits_value);
		dataViews[2] = (AutoAdjustTextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_currency_value);
		dataViews[3] = (AutoAdjustTextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_type_name);
		dataViews[4] = (AutoAdjustTextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_date);
		
		((ImageView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_type_icon)).setImageResource(R.drawable.recordes_icon_loja);
		((TextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_type_description)).setText(getResources().getString(R.string.records_store_label));
		
		voicePlaceholderLayout = (LinearLayout) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_data_placeholder);
		voiceNoDataLayout = (LinearLayout) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_no_data_available);

		smsPlaceholderLayout = (LinearLayout) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_data_placeholder);
		smsNoDataLayout = (LinearLayout) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_no_data_available);

		dataPlaceholderLayout = (LinearLayout) rootView.findViewById(R.id.records_data).findViewById(R.id.records_data_placeholder);
		dataNoDataLayout = (LinearLayout) rootView.findViewById(R.id.records_data).findViewById(R.id.records_no_data_available);
		
		// Long.parseLong throws NumberFormatException when the stored user id is not a decimal
		// long.
		userId = Long.parseLong(((MManager) AppContext.instance).userInfo.getUserId());
		
		// Restores the shared period after recreation; a missing key reads as 0.
		if(savedInstanceState != null) selectedPeriod = savedInstanceState.getInt("selectedTimePeriod");
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loading only starts when the arguments carry loadData true; otherwise the sections keep
		// their inflated defaults until loadPeriod is called.
		final Bundle bundle = getArguments();
		
		if(bundle == null) return;
		if(bundle.getBoolean("loadData") == true)
		   loadPeriod(bundle.getInt("currentTab"));
	}
	
	@Override
	public void onSaveInstanceState(Bundle state) {
	    super.onSaveInstanceState(state);
	    // Saves the static period so onCreateView can restore it.
	    state.putInt("selectedTimePeriod", selectedPeriod);
	}
	
	/**
	 * Placeholders are made visible before the spinners start; hideSpinners undoes this in the
	 * reverse order.
	 */
	public final void showSpinners() {
		rootView.findViewById(R.id.records_voice).findViewById(R.id.spinner_placeholder).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.records_sms).findViewById(R.id.spinner_placeholder).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.records_data).findViewById(R.id.spinner_placeholder).setVisibility(View.VISIBLE);
		
		showSpinner(rootView.findViewById(R.id.records_voice).findViewById(R.id.defaultLoadingSpinner));
		showSpinner(rootView.findViewById(R.id.records_sms).findViewById(R.id.defaultLoadingSpinner));
		showSpinner(rootView.findViewById(R.id.records_data).findViewById(R.id.defaultLoadingSpinner));
	}
	
	public final void hideSpinners() {
		hideSpinner(rootView.findViewById(R.id.records_voice).findViewById(R.id.defaultLoadingSpinner));
		hideSpinner(rootView.findViewById(R.id.records_sms).findViewById(R.id.defaultLoadingSpinner));
		hideSpinner(rootView.findViewById(R.id.records_data).findViewById(R.id.defaultLoadingSpinner));
		
		rootView.findViewById(R.id.records_voice).findViewById(R.id.spinner_placeholder).setVisibility(View.GONE);
		rootView.findViewById(R.id.records_sms).findViewById(R.id.spinner_placeholder).setVisibility(View.GONE);
		rootView.findViewById(R.id.records_data).findViewById(R.id.spinner_placeholder).setVisibility(View.GONE);
	}
	
	@Override
	public void onResult(final UiResult result) {
		// When the base class handles the result itself, nothing below runs.
		if(handleResult(result)) return;
		
		//Handle different possible results
		if(result.getErrorList().contains(0) || result.getErrorList().isEmpty()) {
			
			// Spinners are hidden for every successful result, even one whose operation is not
			// handled below.
			hideSpinners();
			
			TimedLruCache<String, Reply> cache = ((MManager) AppContext.instance).getRecordsNotificationCache();
			
			switch(result.getOperation()) {
			case 139:
				// The reply is stored under this tab's period, the one that was requested. It must be
				// cached before populating, because the populate methods read it back from the cache.
				int period = getArguments().getInt("currentTab");
				if(period == 0) {
					cache.put(todayKey, (SalesRecordsReply)result.getObjectResult());
					populateToday();
				} else if(period == 1) {
					cache.put(lastWeekKey, (SalesRecordsReply)result.getObjectResult());
					populateLastWeek();
				} else if(period == 2) {
					cache.put(lastMonthKey, (SalesRecordsReply)result.getObjectResult());
					populateLastMonth();
				}
				break;
			}
		} else {
			// Any dialog already showing is closed before a new error dialog replaces the dialog
			// field.
			dismissDialog();
			
			// With no attached activity the error is dropped without any dialog.
			if(getActivity() != null) {
				dialog = new AlertDialog(getActivity());
				dialog.setTitle(getString(R.string.records_feedback_title_str));
				// Falls back to the generic rejection text when the server message is null or only
				// whitespace.
				dialog.showMessage(result.getErrorMessage()!= null && result.getErrorMessage().trim().length() > 0? result.getErrorMessage(): getResources().getString(R.string.request_rejected));
				dialog.setPositiveButton(R.string.repeat, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						hideSpinners();
						dialog.dismiss();
						// Retries with the shared static period, not this fragment's "currentTab"
						// argument.
						loadPeriod(selectedPeriod);
					}
					
				});
				
				dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(handler != null && handler.isRunning())
							handler.cancel();
						
						hideSpinners();
						dialog.dismiss();
						
						// showNoData sets the default no-data text, so the failure text below must
						// be set after it to stay visible.
						showNoData(0);
						showNoData(1);
						showNoData(2);
						
						((TextView)voiceNoDataLayout.findViewById(R.id.records_no_data_available_text)).setText(getResources().getString(R.string.records_loading_fail));
						((TextView)smsNoDataLayout.findViewById(R.id.records_no_data_available_text)).setText(getResources().getString(R.string.records_loading_fail));
						((TextView)dataNoDataLayout.findViewById(R.id.records_no_data_available_text)).setText(getResources().getString(R.string.records_loading_fail));
					}
					
				});
				
				dialog.show();	
			}
		}	
	}

	@Override
	public void onEntityChanged(ISireEntity entity) {
	}
	
	@Override
	public void onDestroyView() {
		if(dialog != null && dialog.isShowing()) 
			dialog.dismiss();
		
		// Only disables the handler instead of cancelling it, so the request keeps running;
		// onResume re-enables it.
		if(handler != null && handler.isRunning())
			handler.enabled = false;
		
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Reattaches the running handler to this instance so its result reaches the resumed
		// fragment.
		if(handler != null && handler.isRunning()) {
			handler.listener = this;
			handler.setEnabled(true);
		}
	}
	
	/**
	 * Example: loadPeriod(1) with a cached last-week reply hides spinners and calls
	 * populateLastWeek with no request; without one it shows spinners and asks for THIS_WEEK.
	 * Values outside 0 to 2 only change selectedPeriod.
	 */
	public void loadPeriod(final int period) {
		selectedPeriod = period;
		
		TimedLruCache<String, Reply> cache = ((MManager) AppContext.instance).getRecordsNotificationCache();
				
		switch (period) {
		case 0:
			//Today
			Reply result = cache.get(todayKey);
			
			// A cache hit ends here without a network request.
			if(result != null) {
				hideSpinners();
				
				populateToday();
				
				return;
			}
			
			showSpinners();
			
			// Each cache miss creates a new handler; the field keeps only the newest, and cancel,
			// onDestroyView and onResume act on that one.
			handler = new StoreSalesRecordsHandler();
			handler.loadSalesRecords(this, getActivity(), userId, StatsPeriodType.TODAY, null, null);
			break;

		case 1:
			//Last Week
			result = cache.get(lastWeekKey);
			
			if(result != null) {
				hideSpinners();
				
				populateLastWeek();
				
				return;
			}
			
			showSpinners();
			
			handler = new StoreSalesRecordsHandler();
			handler.loadSalesRecords(this, getActivity(), userId, StatsPeriodType.THIS_WEEK, null, null);
			break;
			
		case 2:
			//Last Month
			result = cache.get(lastMonthKey);
			
			if(result != null) {
				hideSpinners();
				
				populateLastMonth();
				
				return;
			}
			
			showSpinners();
			
			handler = new StoreSalesRecordsHandler();
			handler.loadSalesRecords(this, getActivity(), userId, StatsPeriodType.THIS_MONTH, null, null);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Section indexes: 0 voice, 1 SMS, 2 data; other values do nothing.
	 */
	public final void showTabContent(int type) {
		switch (type) {
		
		//Voice
		case 0:
			// Undoes the INVISIBLE state showNoData leaves on the product name.
			voiceViews[0].setVisibility(View.VISIBLE);
			
			voiceNoDataLayout.setVisibility(View.GONE);
			voicePlaceholderLayout.setVisibility(View.VISIBLE);		
			break;

		//SMS
		case 1:
			smsViews[0].setVisibility(View.VISIBLE);

			smsPlaceholderLayout.setVisibility(View.VISIBLE);
			smsNoDataLayout.setVisibility(View.GONE);
			break;
		
		//DATA
		case 2:
			dataViews[0].setVisibility(View.VISIBLE);

			dataPlaceholderLayout.setVisibility(View.VISIBLE);
			dataNoDataLayout.setVisibility(View.GONE);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * A record without an aggregator id counts as no data for the section.
	 */
	public final void bindVoiceRecord(SalesProductSubTypeAggregationRecord voiceRecord) {
		showTabContent(0);
		
		if(voiceRecord.getAggregatorId() != null) {
			voiceViews[0].setText(voiceRecord.getProductName()); 
			// Credit and currency amounts go through the shared decimal format before display.
			voiceViews[1].setText(NumberFormats.DECIMAL_FORMAT.format(voiceRecord.getRecord().getCredit().getFormattedCredit()));
			voiceViews[2].setText(NumberFormats.DECIMAL_FORMAT.format(voiceRecord.getRecord().getCurrency().getCurrency()));
			// Lets the aggregator name wrap to a second line instead of staying on one.
			voiceViews[3].setSingleLine(false);
			voiceViews[3].setMaxLines(2);
			voiceViews[3].setText(voiceRecord.getAggregatorName());
			voiceViews[4].setText(voiceRecord.getDate());
		} else showNoData(0);
	}
	
	public final void bindDataRecord(SalesProductSubTypeAggregationRecord dataRecord) {
		showTabContent(2);	
		
		if(dataRecord.getAggregatorId() != null) {
			dataViews[0].setText(dataRecord.getProductName());
			dataViews[1].setText(NumberFormats.DECIMAL_FORMAT.format(dataRecord.getRecord().getCredit().getFormattedCredit()));
			dataViews[2].setText(NumberFormats.DECIMAL_FORMAT.format(dataRecord.getRecord().getCurrency().getCurrency()));
			dataViews[3].setSingleLine(false);
			dataViews[3].setMaxLines(2);
			dataViews[3].setText(dataRecord.getAggregatorName());
			dataViews[4].setText(dataRecord.getDate());
		} else showNoData(2);
	}
	
	public final void bindSmsRecord(SalesProductSubTypeAggregationRecord smsRecord) {
		showTabContent(1);
		
		if(smsRecord.getAggregatorId() != null) {
			smsViews[0].setText(smsRecord.getProductName());
			smsViews[1].setText(NumberFormats.DECIMAL_FORMAT.format(smsRecord.getRecord().getCredit().getFormattedCredit()));
			smsViews[2].setText(NumberFormats.DECIMAL_FORMAT.format(smsRecord.getRecord().getCurrency().getCurrency()));
			smsViews[3].setSingleLine(false);
			smsViews[3].setMaxLines(2);
			smsViews[3].setText(smsRecord.getAggregatorName());
			smsViews[4].setText(smsRecord.getDate());
		} else showNoData(1);
	}
	
	/**
	 * Same section indexes as showTabContent.
	 */
	public final void showNoData(final int type) {
		LinearLayout layout = null;
		
		switch (type) {
		
		//Voice
		case 0:
			// INVISIBLE rather than GONE keeps the product name's space so the section height does
			// not change.
			voiceViews[0].setVisibility(View.INVISIBLE);
			
			voicePlaceholderLayout.setVisibility(View.GONE);
			voiceNoDataLayout.setVisibility(View.VISIBLE);
			
			layout = voiceNoDataLayout;
			break;

		//SMS	
		case 1:
			smsViews[0].setVisibility(View.INVISIBLE);

			smsPlaceholderLayout.setVisibility(View.GONE);
			smsNoDataLayout.setVisibility(View.VISIBLE);
			
			layout = smsNoDataLayout;
			break;
		
		//DATA
		case 2:
			dataViews[0].setVisibility(View.INVISIBLE);

			dataPlaceholderLayout.setVisibility(View.GONE);
			dataNoDataLayout.setVisibility(View.VISIBLE);
			
			layout = dataNoDataLayout;
			break;
			
		default:
			// Returns before the text lookup, since layout is still null for an unknown index.
			return;
		}
		
		((TextView) layout.findViewById(R.id.records_no_data_available_text)).setText(getResources().getString(R.string.records_no_data_available));
	}
	
	/**
	 * Binds each record to the section for its subtype: 1 voice, 2 data, 3 SMS. These ids differ
	 * from the section indexes, where SMS is 1 and data is 2. With several records of one subtype,
	 * the last one wins. Sections with no matching record, and every section when the list is
	 * empty, show their no-data state.
	 */
	public final void populateToday() {
		TimedLruCache<String, Reply> cache = ((MManager) AppContext.instance).getRecordsNotificationCache();
				
		//Today
		SalesRecordsReply todayReply = (SalesRecordsReply) cache.get(todayKey);
		
		// A miss, whether the reply was never cached or has been dropped, leaves the views as they
		// are.
		if(todayReply != null) { 
			records = todayReply.getRecords();
			
			// Reset first so a section with no record in this reply does not keep values bound for
			// another period.
			showNoData(0);
			showNoData(1);
			showNoData(2);
		
			if(!records.isEmpty()) {
				for (SalesProductSubTypeAggregationRecord record : records) {
					// Records with any other subtype id are skipped.
					if(record.getProductSubTypeId() == 1L) 
						bindVoiceRecord(record);
					
					else if(record.getProductSubTypeId() == 2L) 
						bindDataRecord(record);
					
					else if(record.getProductSubTypeId() == 3L) 
						bindSmsRecord(record);
				}
			}
		}
	}
	
	/**
	 * Same steps as populateToday, reading the reply cached under lastWeekKey.
	 */
	public final void populateLastWeek() {
		TimedLruCache<String, Reply> cache = ((MManager) AppContext.instance).getRecordsNotificationCache();
						
		//Last week
		SalesRecordsReply lastWeekReply = (SalesRecordsReply) cache.get(lastWeekKey);
				
		// A miss leaves the views as they are.
		if(lastWeekReply != null) { 
			records = lastWeekReply.getRecords();
			
			showNoData(0);
			showNoData(1);
			showNoData(2);
		
			if(!records.isEmpty()) {
				for (SalesProductSubTypeAggregationRecord record : records) {
					if(record.getProductSubTypeId() == 1L) 
						bindVoiceRecord(record);
					
					else if(record.getProductSubTypeId() == 2L) 
						bindDataRecord(record);
					
					else if(record.getProductSubTypeId() == 3L) 
						bindSmsRecord(record);
				}
			}
		}
	}
	
	/**
	 * Same steps as populateToday, reading the reply cached under lastMonthKey.
	 */
	public final void populateLastMonth() {
		TimedLruCache<String, Reply> cache = ((MManager) AppContext.instance).getRecordsNotificationCache();
				
		//Last month
		SalesRecordsReply lastMonthReply = (SalesRecordsReply) cache.get(lastMonthKey);
				
		// A miss leaves the views as they are.
		if(lastMonthReply != null) { 
			records = lastMonthReply.getRecords();
			
			showNoData(0);
			showNoData(1);
			showNoData(2);
		
			if(!records.isEmpty()) {
				for (SalesProductSubTypeAggregationRecord record : records) {
					if(record.getProductSubTypeId() == 1L) 
						bindVoiceRecord(record);
					
					else if(record.getProductSubTypeId() == 2L) 
						bindDataRecord(record);
					
					else if(record.getProductSubTypeId() == 3L) 
						bindSmsRecord(record);
				}
			}
		}
	}
}
