/*
 * Shows three sections, voice, SMS and data, for one period tab; each section has a value panel, a
 * "no data" panel and a spinner. loadPeriod reads that period's reply from the app-wide records
 * cache and binds it at once, or starts a TecSalesRecordsHandler with this fragment as listener.
 * onResult then either caches the reply under the tab's key and renders it, or opens a retry or
 * cancel dialog. Loading starts in onActivityCreated, after onCreateView has looked up every view
 * the bind methods use. The static selectedTimePeriod is shared by all instances and is what retry
 * reloads.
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
import wit.sire.mSeller.core.operationsV2.TecSalesRecordsHandler;
import wit.sire.mSeller.ui.custom.AutoAdjustTextView;

/** Fragment in charge of loading and displaying TEC records. */
public class TecRecordsFragment extends BaseFragment implements EntityListener {

	public View rootView;
	/**
	 * Handler of the latest remote load; onDestroyView disables it and onResume re-attaches this
	 * fragment as its listener while it still runs.
	 */
	public TecSalesRecordsHandler salesHandler;

	/**
	 * Parsed from the logged-in user's id string in onCreateView and passed to every remote load;
	 * a non-numeric id throws NumberFormatException.
	 */
	public long userId;

	/**
	 * Records of the period rendered last, replaced by each show*Records call that finds a cached
	 * reply.
	 */
	public List<SalesProductSubTypeAggregationRecord> records;

	// Textviews in each record:
	public AutoAdjustTextView [] voiceValueViews = new AutoAdjustTextView[5];
	/**
	 * Same five slots as voiceValueViews: 0 product name header, 1 credit, 2 currency, 3
	 * aggregator name, 4 date, as looked up in onCreateView and filled by the bind methods.
	 */
	public AutoAdjustTextView [] smsValueViews = new AutoAdjustTextView[5];
	public AutoAdjustTextView [] dataValueViews = new AutoAdjustTextView[5];
	/**
	 * Static, so the last period set by addTab or loadPeriod is seen by every instance; it is
	 * saved in onSaveInstanceState and read back in onCreateView.
	 */
	public static int selectedTimePeriod;

	/**
	 * Each section has a data panel and a "no data" panel; showTabContent and showNoData each
	 * leave exactly one of a pair visible.
	 */
	public LinearLayout voiceDataLayout;
	public LinearLayout voiceNoDataLayout;
	public LinearLayout smsDataLayout;
	public LinearLayout smsNoDataLayout;
	public LinearLayout dataDataLayout;
	public LinearLayout dataNoDataLayout;

	/**
	 * Section indices accepted by showTabContent and showNoData; any other value makes both return
	 * without changing anything.
	 */
	private static final int VOICE = 0;
	private static final int SMS = 1;
	private static final int DATA = 2;
	/**
	 * Cache keys, one per period tab: 0 today, 1 week, 2 month. loadPeriod, onResult and the show
	 * methods must use the same key for a period, or a stored reply is never found.
	 */
	public String todayKey = "DEVICES_RECORDS_TODAY";
	public String lastWeekKey = "DEVICES_RECORDS_LAST_WEEK";
	public String lastMonthKey = "DEVICES_RECORDS_LAST_MONTH";

	/**
	 * Loads only when the creator set loadData, which addTab does when the pager page is 2 and
	 * selectTab does before re-showing; currentTab picks which period is loaded.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		if (args != null && args.getBoolean("loadData")) {
			loadPeriod(args.getInt("currentTab"));
		}
	}

	/**
	 * Saves the shared period so that a recreated fragment restores it in onCreateView.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selectedTimePeriod", selectedTimePeriod);
	}

	/**
	 * Every section reuses the same inner ids, so each lookup is first scoped to the
	 * records_voice, records_sms or records_data container. Each section gets its logo, title
	 * color and text, five value views, a type icon and label, and its two panels.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.records_fragment, container, false);

		((ImageView) rootView.findViewById(R.id.records_voice).findViewById(R.id.record_product_logo)).setImageResource(R.drawable.recordes_voz);
		((TextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_resumeof)).setTextColor(getResources().getColor(R.color.dashboard_orange));
		((TextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_resumeof)).setText(R.string.records_voice);
		voiceValueViews[0] = (AutoAdjustTextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_top_value);
		voiceValueViews[0].setTextColor(getResources().getColor(R.color.dashboard_orange));
		voiceValueViews[1] = (AutoAdjustTextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_credits_value);
		voiceValueViews[2] = (AutoAdjustTextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_currency_value);
		voiceValueViews[3] = (AutoAdjustTextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_type_name);
		voiceValueViews[4] = (AutoAdjustTextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_date);
		((ImageView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_type_icon)).setImageResource(R.drawable.recordes_icon_tec);
		((TextView) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_type_description)).setText(getResources().getString(R.string.records_device_label));
		
		((ImageView) rootView.findViewById(R.id.records_sms).findViewById(R.id.record_product_logo)).setImageResource(R.drawable.recordes_sms);
		((TextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_resumeof)).setTextColor(getResources().getColor(R.color.dashboard_green));
		((TextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_resumeof)).setText(R.string.records_sms);
		smsValueViews[0] = (AutoAdjustTextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_top_value);
		smsValueViews[0].setTextColor(getResources().getColor(R.color.dashboard_green));
		smsValueViews[1] = (AutoAdjustTextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_credits_value);
		smsValueViews[2] = (AutoAdjustTextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_currency_value);
		smsValueViews[3] = (AutoAdjustTextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_type_name);
		smsValueViews[4] = (AutoAdjustTextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_date);
		((ImageView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_type_icon)).setImageResource(R.drawable.recordes_icon_tec);
		((TextView) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_type_description)).setText(getResources().getString(R.string.records_device_label));
		
		((ImageView) rootView.findViewById(R.id.records_data).findViewById(R.id.record_product_logo)).setImageResource(R.drawable.recordes_dados);
		((TextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_resumeof)).setTextColor(getResources().getColor(R.color.dashboard_blue));
		((TextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_resumeof)).setText(R.string.records_data);
		dataValueViews[0] = (AutoAdjustTextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_top_value);
		dataValueViews[0].setTextColor(getResources().getColor(R.color.dashboard_blue));
		dataValueViews[1] = (AutoAdjustTextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_credits_value);
		dataValueViews[2] = (AutoAdjustTextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_currency_value);
		dataValueViews[3] = (AutoAdjustTextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_type_name);
		dataValueViews[4] = (AutoAdjustTextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_date);
		((ImageView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_type_icon)).setImageResource(R.drawable.recordes_icon_tec);
		((TextView) rootView.findViewById(R.id.records_data).findViewById(R.id.records_type_description)).setText(getResources().getString(R.string.records_device_label));

		voiceDataLayout = (LinearLayout) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_data_placeholder);
		voiceNoDataLayout = (LinearLayout) rootView.findViewById(R.id.records_voice).findViewById(R.id.records_no_data_available);
		smsDataLayout = (LinearLayout) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_data_placeholder);
		smsNoDataLayout = (LinearLayout) rootView.findViewById(R.id.records_sms).findViewById(R.id.records_no_data_available);
		dataDataLayout = (LinearLayout) rootView.findViewById(R.id.records_data).findViewById(R.id.records_data_placeholder);
		dataNoDataLayout = (LinearLayout) rootView.findViewById(R.id.records_data).findViewById(R.id.records_no_data_available);

		userId = Long.parseLong(((MManager) AppContext.instance).userInfo.getUserId());
		// Only on recreation; on a first creation the static field keeps whatever addTab or
		// loadPeriod last stored.
		if (savedInstanceState != null) {
			selectedTimePeriod = savedInstanceState.getInt("selectedTimePeriod");
		}
		return rootView;
	}

	/**
	 * Closes an open error dialog and disables, rather than cancels, a handler that is still
	 * running, so onResume can re-enable it when the view comes back.
	 */
	@Override
	public void onDestroyView() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (salesHandler != null && salesHandler.isRunning()) {
			salesHandler.enabled = false;
		}
		super.onDestroyView();
	}

	/**
	 * Re-points a still running handler at this fragment and enables it again, pairing with the
	 * disable in onDestroyView.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (salesHandler != null && salesHandler.isRunning()) {
			salesHandler.listener = this;
			salesHandler.setEnabled(true);
		}
	}

	/**
	 * The base class gets the result first; when handleResult returns true, nothing else here
	 * runs.
	 */
	@Override
	public void onResult(UiResult result) {
		if (handleResult(result)) {
			return;
		}
		// The dialog opens only when the error list is non-empty and does not contain 0. For
		// example [5] opens it, while [0, 5] and [] both go to the success branch.
		if (!result.getErrorList().contains(0) && !result.getErrorList().isEmpty()) {
			dismissDialog();
			dialog = new AlertDialog(getActivity());
			dialog.setTitle(getString(R.string.records_feedback_title_str));
			// Falls back to the generic rejection text when the server message is null or only
			// whitespace.
			String message = (result.getErrorMessage() != null && result.getErrorMessage().trim().length() > 0) ? 
					result.getErrorMessage() : getResources().getString(R.string.request_rejected);
			dialog.showMessage(message);

			// Retry reloads the period held in the static selectedTimePeriod, the last one any
			// instance set, after hiding the spinners that loadPeriod may show again.
			dialog.setPositiveButton(R.string.repeat, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideSpinners();
					dialog.dismiss();
					loadPeriod(selectedTimePeriod);
				}
			});
			// Cancel stops a running handler and puts all three sections into the "no data" state,
			// then overwrites the default text with the loading-failure text; this order matters
			// because showNoData resets that text.
			dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (salesHandler != null && salesHandler.isRunning()) {
						salesHandler.cancel();
					}
					hideSpinners();
					dialog.dismiss();
					showNoData(VOICE);
					showNoData(SMS);
					showNoData(DATA);
					((TextView) voiceNoDataLayout.findViewById(R.id.records_no_data_available_text)).setText(getResources().getString(R.string.records_loading_fail));
					((TextView) smsNoDataLayout.findViewById(R.id.records_no_data_available_text)).setText(getResources().getString(R.string.records_loading_fail));
					((TextView) dataNoDataLayout.findViewById(R.id.records_no_data_available_text)).setText(getResources().getString(R.string.records_loading_fail));
				}
			});
			dialog.show();
		} else {
			// Spinners are hidden before the switch, so they are cleared even for an operation
			// other than 141; only 141 stores and renders a reply.
			hideSpinners();
			TimedLruCache<String, Reply> cache = ((MManager) AppContext.instance).getRecordsNotificationCache();

			switch (result.getOperation()) {
			case 141:
				// Stored under this tab's period, the one that was requested.
				int period = getArguments().getInt("currentTab");
				// A currentTab outside 0 to 2 caches and shows nothing. The reply object is cast
				// to SalesRecordsReply before it is stored.
				if (period == 0) {
					cache.put(todayKey, (SalesRecordsReply) result.getObjectResult());
					showTodayRecords();
				} else if (period == 1) {
					cache.put(lastWeekKey, (SalesRecordsReply) result.getObjectResult());
					showLastWeekRecords();
				} else if (period == 2) {
					cache.put(lastMonthKey, (SalesRecordsReply) result.getObjectResult());
					showLastMonthRecords();
				}
				break;
			}
		}
	}

	@Override
	public void onEntityChanged(ISireEntity entity) {
	}

	/**
	 * Loads the records of the selected period and displays them, or loads the remote records if none are
	 * cached and displays them after they are loaded.
	 * @param period the period tab to load (0 today, 1 this week, 2 this month)
	 */
	public void loadPeriod(int period) {
		// Set before branching, so the retry button acts on this period.
		selectedTimePeriod = period;
		// A cache hit renders synchronously with no request; a miss shows spinners and starts a
		// new handler whose reply arrives through onResult. A period outside 0 to 2 changes
		// nothing but the shared field.
		switch (period) {
		case 0:
			if (((MManager) AppContext.instance).getRecordsNotificationCache().get(todayKey) != null) {
				showTodayRecords();
			} else {
				showSpinners();
				// The previous handler is replaced without being cancelled, so onDestroyView and
				// onResume act only on the newest one.
				salesHandler = new TecSalesRecordsHandler();
				salesHandler.loadTecSalesRecords(this, getActivity(), userId, StatsPeriodType.TODAY, null, null);
			}
			break;

		case 1:
			if (((MManager) AppContext.instance).getRecordsNotificationCache().get(lastWeekKey) != null) {
				showLastWeekRecords();
			} else {
				showSpinners();
				salesHandler = new TecSalesRecordsHandler();
				salesHandler.loadTecSalesRecords(this, getActivity(), userId, StatsPeriodType.THIS_WEEK, null, null);
			}
			break;

		case 2:
			if (((MManager) AppContext.instance).getRecordsNotificationCache().get(lastMonthKey) != null) {
				showLastMonthRecords();
			} else {
				showSpinners();
				salesHandler = new TecSalesRecordsHandler();
				salesHandler.loadTecSalesRecords(this, getActivity(), userId, StatsPeriodType.THIS_MONTH, null, null);
			}
			break;
		}
	}

	/**
	 * When the cache returns null for the key, the views are left as they are and records is not
	 * changed.
	 */
	public final void showTodayRecords() {
		SalesRecordsReply todayRecords = (SalesRecordsReply) ((MManager) AppContext.instance).getRecordsNotificationCache().get(todayKey);
		if (todayRecords != null) {
			// isEmpty is called on the list right away, so getRecords must not return null here.
			records = todayRecords.getRecords();
			showNoData(VOICE);
			showNoData(SMS);
			showNoData(DATA);

			// Every section starts in the "no data" state and keeps it unless a record for it
			// follows.
			if (records.isEmpty()) {
				return;
			}

			// Product sub type ids: 1 voice, 2 data, 3 SMS
			for (SalesProductSubTypeAggregationRecord record : records) {
				// A later record with the same id overwrites that section's views, so with two
				// voice records the second one is shown; any id other than 1, 2 or 3 is skipped.
				if (record.getProductSubTypeId().longValue() == 1L) {
					bindVoiceRecord(record);
				} else if (record.getProductSubTypeId().longValue() == 2L) {
					bindDataRecord(record);
				} else if (record.getProductSubTypeId().longValue() == 3L) {
					bindSmsRecord(record);
				}
			}
		}
	}

	/**
	 * Same steps as showTodayRecords, using the week key.
	 */
	public final void showLastWeekRecords() {
		SalesRecordsReply pastWeekRecords = (SalesRecordsReply) ((MManager) AppContext.instance).getRecordsNotificationCache().get(lastWeekKey);
		if (pastWeekRecords != null) {
			records = pastWeekRecords.getRecords();
			showNoData(VOICE);
			showNoData(SMS);
			showNoData(DATA);

			if (records.isEmpty()) {
				return;
			}

			for (SalesProductSubTypeAggregationRecord record : records) {
				if (record.getProductSubTypeId().longValue() == 1L) {
					bindVoiceRecord(record);
				} else if (record.getProductSubTypeId().longValue() == 2L) {
					bindDataRecord(record);
				} else if (record.getProductSubTypeId().longValue() == 3L) {
					bindSmsRecord(record);
				}

			}
		}
	}

	/**
	 * Same steps as showTodayRecords, using the month key.
	 */
	public final void showLastMonthRecords() {
		SalesRecordsReply pastMonthRecords = (SalesRecordsReply) ((MManager) AppContext.instance).getRecordsNotificationCache().get(lastMonthKey);
		if (pastMonthRecords != null) {
			records = pastMonthRecords.getRecords();
			showNoData(VOICE);
			showNoData(SMS);
			showNoData(DATA);

			if (records.isEmpty()) {
				return;
			}

			for (SalesProductSubTypeAggregationRecord record : records) {
				if (record.getProductSubTypeId().longValue() == 1L) {
					bindVoiceRecord(record);
				} else if (record.getProductSubTypeId().longValue() == 2L) {
					bindDataRecord(record);
				} else if (record.getProductSubTypeId().longValue() == 3L) {
					bindSmsRecord(record);
				}
			}
		}
	}

	/**
	 * Shows the voice panel first, then either fills its five views or, when the aggregator id is
	 * null, switches the section back to "no data".
	 */
	public final void bindVoiceRecord(SalesProductSubTypeAggregationRecord record) {
		showTabContent(VOICE);
		if (record.getAggregatorId() != null) {
			voiceValueViews[0].setText(record.getProductName());
			// Credit and currency go through the shared decimal format; the record's credit and
			// currency objects must not be null.
			voiceValueViews[1].setText(NumberFormats.decimalFormat.format(record.getRecord().getCredit().getFormattedCredit()));
			voiceValueViews[2].setText(NumberFormats.decimalFormat.format(record.getRecord().getCurrency().getCurrency()));
			// The aggregator name may wrap onto two lines instead of being kept to one.
			voiceValueViews[3].setSingleLine(false);
			voiceValueViews[3].setMaxLines(2);
			voiceValueViews[3].setText(record.getAggregatorName());
			voiceValueViews[4].setText(record.getDate());
		} else {
			showNoData(VOICE);
		}
	}

	/**
	 * Same binding as bindVoiceRecord, applied to the data section's views.
	 */
	public final void bindDataRecord(SalesProductSubTypeAggregationRecord record) {
		showTabContent(DATA);
		if (record.getAggregatorId() != null) {
			dataValueViews[0].setText(record.getProductName());
			dataValueViews[1].setText(NumberFormats.decimalFormat.format(record.getRecord().getCredit().getFormattedCredit()));
			dataValueViews[2].setText(NumberFormats.decimalFormat.format(record.getRecord().getCurrency().getCurrency()));
			dataValueViews[3].setSingleLine(false);
			dataValueViews[3].setMaxLines(2);
			dataValueViews[3].setText(record.getAggregatorName());
			dataValueViews[4].setText(record.getDate());
		} else {
			showNoData(DATA);
		}
	}

	/**
	 * Same binding as bindVoiceRecord, applied to the SMS section's views.
	 */
	public final void bindSmsRecord(SalesProductSubTypeAggregationRecord record) {
		showTabContent(SMS);
		if (record.getAggregatorId() != null) {
			smsValueViews[0].setText(record.getProductName());
			smsValueViews[1].setText(NumberFormats.decimalFormat.format(record.getRecord().getCredit().getFormattedCredit()));
			smsValueViews[2].setText(NumberFormats.decimalFormat.format(record.getRecord().getCurrency().getCurrency()));
			smsValueViews[3].setSingleLine(false);
			smsValueViews[3].setMaxLines(2);
			smsValueViews[3].setText(record.getAggregatorName());
			smsValueViews[4].setText(record.getDate());
		} else {
			showNoData(SMS);
		}
	}

	/**
	 * The default return makes an unknown index a no-op and lets the compiler accept the later use
	 * of both locals. A known index shows its header value and data panel and hides its "no data"
	 * panel.
	 */
	public final void showTabContent(int productType) {
		LinearLayout dataLayout;
		LinearLayout noDataLayout;
		switch (productType) {
		case VOICE:
			dataLayout = voiceDataLayout;
			noDataLayout = voiceNoDataLayout;
			break;
		case SMS:
			dataLayout = smsDataLayout;
			noDataLayout = smsNoDataLayout;
			break;
		case DATA:
			dataLayout = dataDataLayout;
			noDataLayout = dataNoDataLayout;
			break;
		default:
			return;
		}
		// Show the header value of this product
		if (productType == VOICE) {
			voiceValueViews[0].setVisibility(View.VISIBLE);
		} else if (productType == SMS) {
			smsValueViews[0].setVisibility(View.VISIBLE);
		} else if (productType == DATA) {
			dataValueViews[0].setVisibility(View.VISIBLE);
		}
		dataLayout.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);
	}

	/**
	 * Reverse of showTabContent: the header is made INVISIBLE, so it keeps its layout space, the
	 * data panel becomes GONE, and the "no data" text is reset to the default message on every
	 * call.
	 */
	public final void showNoData(int productType) {
		LinearLayout dataLayout;
		LinearLayout noDataLayout;
		switch (productType) {
		case VOICE:
			dataLayout = voiceDataLayout;
			noDataLayout = voiceNoDataLayout;
			break;
		case SMS:
			dataLayout = smsDataLayout;
			noDataLayout = smsNoDataLayout;
			break;
		case DATA:
			dataLayout = dataDataLayout;
			noDataLayout = dataNoDataLayout;
			break;
		default:
			return;
		}
		// Hide the header value of this product
		if (productType == VOICE) {
			voiceValueViews[0].setVisibility(View.INVISIBLE);
		} else if (productType == SMS) {
			smsValueViews[0].setVisibility(View.INVISIBLE);
		} else if (productType == DATA) {
			dataValueViews[0].setVisibility(View.INVISIBLE);
		}
		dataLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.VISIBLE);
		((TextView) noDataLayout.findViewById(R.id.records_no_data_available_text)).setText(getResources().getString(R.string.records_no_data_available));
	}

	/**
	 * Shows each section's spinner container before starting its spinner through the base class,
	 * and hideSpinners undoes both; both read rootView, so neither may run before onCreateView.
	 */
	public final void showSpinners() {
		(rootView.findViewById(R.id.records_voice).findViewById(R.id.spinner_placeholder)).setVisibility(View.VISIBLE);
		(rootView.findViewById(R.id.records_sms).findViewById(R.id.spinner_placeholder)).setVisibility(View.VISIBLE);
		(rootView.findViewById(R.id.records_data).findViewById(R.id.spinner_placeholder)).setVisibility(View.VISIBLE);
		super.showSpinner((rootView.findViewById(R.id.records_voice).findViewById(R.id.defaultLoadingSpinner)));
		super.showSpinner(rootView.findViewById(R.id.records_sms).findViewById(R.id.defaultLoadingSpinner));
		super.showSpinner(rootView.findViewById(R.id.records_data).findViewById(R.id.defaultLoadingSpinner));
	}

	public final void hideSpinners() {
		super.hideSpinner(rootView.findViewById(R.id.records_voice).findViewById(R.id.defaultLoadingSpinner));
		super.hideSpinner(rootView.findViewById(R.id.records_sms).findViewById(R.id.defaultLoadingSpinner));
		super.hideSpinner(rootView.findViewById(R.id.records_data).findViewById(R.id.defaultLoadingSpinner));
		(rootView.findViewById(R.id.records_voice).findViewById(R.id.spinner_placeholder)).setVisibility(View.GONE);
		(rootView.findViewById(R.id.records_sms).findViewById(R.id.spinner_placeholder)).setVisibility(View.GONE);
		(rootView.findViewById(R.id.records_data).findViewById(R.id.spinner_placeholder)).setVisibility(View.GONE);
	}

}
