/*
 * Shows the balance transfers of the current agent or sub-agent entity for a period chosen in a
 * spinner. onResume and an entity change rebuild the spinner and call loadTransfers, which looks
 * up a reply in an application-wide cache keyed by entity and period and either renders it or
 * starts a background request. The reply comes back through onResult, which caches a successful
 * reply under the same key and renders it, or offers retry and cancel in an alert. Choosing the
 * custom period opens a date range dialog whose bounds feed both the key and the request. The span
 * and custom bounds are saved in instance state and read back in onCreateView.
 */
package app.account.controlpanel;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.adapters.TransactionAdapter;
import app.datepicker.DateRangeDialogFragment;
import app.log.Logger;
import app.map.view.BaseFragment;
import app.map.view.EntityListener;
import app.operation.request.BalanceTransferRequest;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.ui.navigation.ProgressBaseActivity;
import app.seller.report.AppContext;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.Reply;
import wit.sire.mSeller.common.protocol.response.TransactionsListReply;
import wit.sire.mSeller.core.operationsV2.TransferHistoryHandler;
import wit.sire.mSeller.ui.custom.CustomSpinner;

public class TransferHistoryFragment extends BaseFragment implements EntityListener, AdapterView.OnItemSelectedListener {

    private TransferHistoryHandler     historyHandler;
    private ISireEntity                entity;
    private View                       rootView;
    private CustomSpinner              timeSpinner;
    ListView                           transfersList;
    private TextView                   noDataView;
    private TransactionAdapter         transfersAdapter;
    /**
     * Holds the selected spinner label text itself; it is matched case-insensitively against the
     * localized period strings to pick the period type.
     */
    private String                     timeSpan;
    /**
     * Epoch milliseconds of the custom range; 0 means no custom range is set, and loadTransfers
     * then passes null.
     */
    private long                       customStartDate = 0;
    private long                       customEndDate   = 0;
    private boolean                    timeSpanChanged = false;
    private static final int           defaultIndex    = 0;
    /**
     * Tracks whether the real spinner listener is in place, so setUserVisibleHint rebuilds the
     * spinner only until it has been attached once.
     */
    private boolean spinnerListenerAttached;
    /**
     * Both listeners are created once and swapped on the spinner during each setup.
     */
    private final TimeSpanSpinnerListener timeSpanListener = new TimeSpanSpinnerListener();
    private final NoOpItemSelectedListener noOpListener = new NoOpItemSelectedListener();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transfer_history_fragment, container, false);
        entity = getEntity();
        spinnerListenerAttached = false;
        // Saved state takes precedence over the fragment arguments, and both read the same three
        // keys written in onSaveInstanceState.
        Bundle data = savedInstanceState == null ? getArguments() : savedInstanceState;

        // Fields are filled only while they still hold their defaults, so values already set on
        // this instance are kept when the view is recreated.
        if (timeSpan == null) {
            if (data == null || data.getString("timeSpan") == null) {
                timeSpan = getResources().getString(R.string.transfersTimeTodayStr);
            } else {
                timeSpan = data.getString("timeSpan");
            }
        }

        if (customStartDate == 0) {
            customStartDate = data == null ? 0 : data.getLong("customStartDate", 0);
        }

        if (customEndDate == 0) {
            customEndDate = data == null ? 0 : data.getLong("customEndDate", 0);
        }

        return rootView;

    }

    @Override
    public void onDestroy() {
        // Closes any alert left open by this fragment and disables the pending handler before the
        // fragment goes away.
        dismissDialog();
        if (historyHandler != null)
            historyHandler.enabled = false;
        super.onDestroy();
    }

    /**
     * Builds the cache key from entity type, entity id and the selected label, using -1 for a
     * missing entity and an empty label for a missing spinner.
     */
    private String buildCacheKey() {
        String spinnerStr = timeSpinner != null ? ((String) timeSpinner.getSelectedItem()) : "";
        int entityType = entity != null ? entity.getSireEntityType() : -1;
        long entityId = entity != null ? entity.getSireEntityId() : -1;

        // With a spinner present the label equals the selected item, so the custom bounds are
        // appended; for example type 3, id 42, label Today and no custom range give
        // 3_42_Today_0_to_0.
        if (spinnerStr.equals(timeSpinner.getSelectedItem())) {
            spinnerStr = spinnerStr + "_" + customStartDate + "_to_" + customEndDate;

        }

        return (new StringBuilder()).append(entityType)
                .append("_")
                .append(entityId)
                .append("_")
                .append(spinnerStr)
                .toString();
    }

    private boolean noDataShown;

    private void loadTransfers() {
        noDataView = (TextView) rootView.findViewById(R.id.noTransferDataAvailable);

        // A reply still pending for an earlier span or entity is no longer wanted.
        if (historyHandler != null)
            historyHandler.enabled = false;

        // The cache lives on the application object, so a reply for the same entity and period is
        // reused across fragment instances without a new request.
        Reply cachedData = (Reply) ((MManager) AppContext.instance).getTransfersCache().get(buildCacheKey());
        boolean cacheMiss = cachedData == null;

        if (cacheMiss) {
            // For every period except the custom one these values are replaced by that period's
            // own start and end further down.
            Long customStart = customStartDate > 0 ? customStartDate : null;
            Long customEnd = customEndDate > 0 ? customEndDate : null;

            StatsPeriodType timePeriod;
            String timeFromSpinner = (String) timeSpinner.getSelectedItem();
            // Any label that matches none of the known strings falls back to today.
            if (timeFromSpinner.equalsIgnoreCase(getResources().getString(R.string.transfersTimeCurrentWeekStr)))
                timePeriod = StatsPeriodType.THIS_WEEK;
            else if (timeFromSpinner.equalsIgnoreCase(getResources().getString(R.string.transfersTimeCurrentMonthStr)))
                timePeriod = StatsPeriodType.THIS_MONTH;
            else if (timeFromSpinner.equalsIgnoreCase(getResources().getString(R.string.transfersTimeYesterdayStr)))
                timePeriod = StatsPeriodType.YESTERDAY;
            else if (timeFromSpinner.equalsIgnoreCase(getResources().getString(R.string.transfersTimeCustomPeriodStr)))
                timePeriod = StatsPeriodType.CUSTOM;
            else
                timePeriod = StatsPeriodType.TODAY;

            // Hides both the list and the no-data text while the progress spinner shows that a
            // request is running.
            if (rootView.findViewById(R.id.transferListHolder).getVisibility() == View.VISIBLE)
                rootView.findViewById(R.id.transferListHolder).setVisibility(View.GONE);

            if (noDataView.getVisibility() == View.VISIBLE)
                noDataView.setVisibility(View.GONE);
            showSpinner(rootView);
            noDataShown = cacheMiss;

            // only agent and sub-agent entity types have a transfer history
            EntityTypes type = EntityTypes.fromCode(entity.getSireEntityType());
            // Other entity types only get an error logged, and no request is sent.
            if (type != EntityTypes.AGENT && type != EntityTypes.SUB_AGENT) {
                String message = (new StringBuilder()).append("Error, trying to access transfers for [")
                        .append(EntityTypes.fromCode(Integer.valueOf(entity.getSireEntityType())))
                        .append("] Entity Type, only Agents and Sub-Agents have transfer history")
                        .toString();
                Logger.error(TransferHistoryFragment.class.getSimpleName(), message, new Object[0]);
            } else {
                historyHandler = new TransferHistoryHandler();

                if (timePeriod != StatsPeriodType.CUSTOM) {
                    customStart = timePeriod.getPeriodStartDate().getTime();
                    customEnd = timePeriod.getPeriodEndDate().getTime();
                }

                // initiates request call
                FragmentActivity activity = getActivity();
                Long entityId = entity.getSireEntityId();
                EntityTypes entityType = EntityTypes.fromCode(entity.getSireEntityType());
                historyHandler.requestType = 191;
                // The reply is delivered back to this fragment through onResult.
                historyHandler.listener = this;
                historyHandler.context = activity;
                // The request carries the resolved start and end, so a custom range is sent as the
                // normalized day bounds stored by the date dialog.
                BalanceTransferRequest request = new BalanceTransferRequest(historyHandler.requestType,
                        entityId,
                        entityType,
                        customStart,
                        customEnd);
                // The task is kept on the handler, and executeOnExecutor with the thread pool lets
                // it run alongside other AsyncTasks instead of waiting in the serial queue.
                ReportTask task = historyHandler.task = new ReportTask(historyHandler);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[] {request});
            }

        } else {

            hideSpinner(rootView);

            // On a cache hit the list is rendered at once from the cached reply, with no request.
            refreshTransferList();
        }

    }

    private void refreshTransferList() {
        // Reads the entry stored under the current key, so callers must call this only after a
        // cache hit or after onResult has stored the reply.
        TransactionsListReply balancesRequestReply = (TransactionsListReply) ((MManager) AppContext.instance).getTransfersCache().get(buildCacheKey());

        transfersAdapter = new TransactionAdapter(rootView.getContext(),
                R.layout.transfer_table_row,
                balancesRequestReply.getTransactions(),
                true);

        transfersList.setAdapter(transfersAdapter);
        transfersAdapter.notifyDataSetChanged();
        // An empty transaction list replaces the list with the zero-transfers message.
        if (balancesRequestReply.getTransactions().size() == 0) {
            noDataView = (TextView) rootView.findViewById(R.id.noTransferDataAvailable);
            noDataView.setText(R.string.transfers_loading_zero);
            transfersList.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);

        } else {
            noDataView.setVisibility(View.GONE);
            transfersList.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onResult(UiResult result) {
        if (handleResult(result)) {
            return; // process error codes result
        }

        // An error list that is empty or contains 0 or 200 counts as success; only then is the
        // reply cached, so failures are requested again on the next load.
        if (result.getErrorList().contains(Integer.valueOf(0)) || result.getErrorList().contains(Integer.valueOf(200))
                || (result.getErrorList().isEmpty())) {

            ((MManager) AppContext.instance).getTransfersCache().put(buildCacheKey(), (Reply) result.getObjectResult());

            hideSpinner(rootView);

            refreshTransferList();

        } else if (getActivity() != null) {
            dialog = new AlertDialog(getActivity());
            dialog.setTitle(getString(R.string.transfersPrefixStr));
            String errorMessage = (result.getErrorMessage() != null)
                    && (result.getErrorMessage().trim().length() > 0) ? result.getErrorMessage()
                    : getResources().getString(R.string.transfers_rejected);

            dialog.showMessage(errorMessage);
            dialog.setPositiveButton(R.string.repeat, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hideSpinner(rootView);
                    dialog.dismiss();
                    // Because nothing was cached for this key, loadTransfers misses again and
                    // sends a fresh request.
                    loadTransfers();

                }

            });
            dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancelling turns off a handler that is still running and leaves the failure
                    // text in place of the list.
                    if (historyHandler != null && historyHandler.isRunning()) {
                        historyHandler.enabled = false;
                    }
                    hideSpinner(rootView);
                    dialog.dismiss();
                    noDataView.setVisibility(View.VISIBLE);
                    noDataView.setText(getResources().getString(R.string.transfers_loading_fail));

                }

            });
            dialog.show();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onResume() {
        super.onResume();
        entity = getEntity();
        if (rootView != null) {
            // Setup must run before loading, because loadTransfers and refreshTransferList use the
            // spinner and list view that setupTimeSpinner looks up.
            setupTimeSpinner();
            loadTransfers();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("timeSpan", timeSpan);
        outState.putLong("customStartDate", customStartDate);
        outState.putLong("customEndDate", customEndDate);
    }

    private void setupTimeSpinner() {

        timeSpanChanged = false;

        // Attach a no-op listener first and the real one afterwards, so onItemSelected is not triggered during setup
        timeSpinner = (CustomSpinner) rootView.findViewById(R.id.transferSpinnerTime);
        timeSpinner.setOnItemSelectedListener(noOpListener);
        // The period options come from a string array resource, and their text must match the
        // localized strings compared in loadTransfers.
        LinkedList<String> optionsTime = (LinkedList<String>) (new LinkedList<String>(Arrays.asList(getResources().getStringArray(R.array.transfersTimeSpan))));

        ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(
                getActivity(),
                R.layout.mgmt_fragment_spinner_dropdown_background,
                optionsTime);
        timeAdapter.setDropDownViewResource(R.layout.mgmt_fragment_spinner_text);
        timeSpinner.setAdapter(timeAdapter);

        if (timeSpinner != null) {
            if (timeSpan != null) {
                int position;
                // Linear search for the saved span; if nothing matches, position ends equal to the
                // item count and the selection is left unchanged.
                for (position = 0; timeSpinner.getAdapter().getCount() > position && !((String) timeSpinner.getAdapter().getItem(position)).equalsIgnoreCase(timeSpan);
                        position++)
                    ;
                if (timeAdapter.getCount() > 0 && position < timeAdapter.getCount()) {
                    // Passing false selects without animation while the no-op listener is still
                    // attached.
                    timeSpinner.setSelection(position, false);
                }
            } else {
                timeSpinner.setSelection(0, false);
            }
        }
        // The real listener is attached only while the fragment is visible to the user; otherwise
        // setUserVisibleHint repeats this setup later.
        if (getUserVisibleHint()) {
            timeSpinner.setOnItemSelectedListener(timeSpanListener);
            spinnerListenerAttached = true;
        }
        transfersList = (ListView) rootView.findViewById(R.id.transferListHolder);
        View header = getLayoutInflater().inflate(R.layout.transfers_header, null);
        // Setup runs many times, so the header is added only when the list has none yet.
        if (transfersList.getHeaderViewsCount() <= 0) {

            transfersList.addHeaderView(header);
        }
    }

    private class TimeSpanSpinnerListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            if (getUserVisibleHint()) {
                String previousTimeSpan = timeSpan;
                boolean changeReceived = false;

                switch (((CustomSpinner) parent).getId()) {
                    default:
                        break;

                    case R.id.transferSpinnerTime:
                        // A change counts when there was no span before, when the selected label
                        // differs from the stored span, or when the custom period is selected,
                        // which reopens the range dialog.
                        changeReceived = timeSpan == null || ((String) timeSpinner.getSelectedItem()).equalsIgnoreCase(getResources().getString(R.string.transfersTimeCustomPeriodStr))
                                || !timeSpan.equalsIgnoreCase((String) timeSpinner.getSelectedItem());

                        timeSpan = (String) timeSpinner.getSelectedItem();
                        timeSpanChanged = true;
                        break;
                }
                if (getUserVisibleHint() && timeSpan != null && timeSpanChanged && changeReceived) {
                    if (changeReceived) {
                        if (timeSpan.equalsIgnoreCase(getResources().getString(R.string.transfersTimeCustomPeriodStr))) {
                            DateRangeDialogFragment dialogFragment = new DateRangeDialogFragment((ProgressBaseActivity) getActivity());
                            dialogFragment.show(getChildFragmentManager(), "");
                            // The range listener is assigned right after show, and its callbacks
                            // run later, when the user confirms or cancels.
                            dialogFragment.listener = new DateRangeDialogFragment.DateRangeListener() {

                                @Override
                                public void onRangeSelected(Date startDate, Date endDate) {
                                    // A missing date, or a start after the end, shows an alert and
                                    // leaves the stored custom bounds and the loaded list
                                    // unchanged.
                                    if (startDate == null || endDate == null || startDate.getTime() > endDate.getTime()) {
                                        dismissDialog();
                                        dialog = new AlertDialog(getActivity());
                                        dialog.showMessage(getResources().getString(R.string.transfersInvalidCustomDates));
                                        dialog.setPositiveButton(R.string.next, new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                dismissDialog();

                                            }
                                        });
                                        dialog.show();
                                        return;
                                    } else {
                                        Calendar start = Calendar.getInstance();
                                        start.setTime(startDate);
                                        // Start is moved to 00:00:00.000 and the end to
                                        // 23:59:59.999 of their days in the default time zone, so
                                        // a start picked at 15:20 covers the whole day.
                                        start.set(Calendar.HOUR_OF_DAY, 0);
                                        start.set(Calendar.MINUTE, 0);
                                        start.set(Calendar.SECOND, 0);
                                        start.set(Calendar.MILLISECOND, 0);
                                        customStartDate = start.getTimeInMillis();
                                        Calendar end = Calendar.getInstance();
                                        end.setTime(endDate);
                                        end.set(Calendar.HOUR_OF_DAY, 23);
                                        end.set(Calendar.MINUTE, 59);
                                        end.set(Calendar.SECOND, 59);
                                        end.set(Calendar.MILLISECOND, 999);
                                        customEndDate = end.getTimeInMillis();
                                    }

                                    loadTransfers();
                                }

                                @Override
                                public void onCancelled() {
                                    // On cancel the spinner goes back to the earlier period, if it
                                    // was different, found by the same case-insensitive search as
                                    // in setup.
                                    if (previousTimeSpan != null && timeSpan != null && !previousTimeSpan.equalsIgnoreCase(timeSpan)) {
                                        int position;
                                        if (timeSpinner != null) {
                                            for (position = 0; timeSpinner.getAdapter().getCount() > position
                                                    && !((String) timeSpinner.getAdapter().getItem(position)).equalsIgnoreCase(previousTimeSpan);
                                                    position++)
                                                ;
                                            if (timeSpinner.getAdapter().getCount() > 0
                                                    && position < timeSpinner.getAdapter().getCount()) {
                                                timeSpinner.setSelection(position, false);
                                            }
                                        } else {
                                            timeSpinner.setSelection(0, false);
                                        }
                                    }

                                }

                            };
                        } else {
                            // Leaving the custom period clears its bounds, so the cache key and
                            // the request use only the preset period.
                            customStartDate = 0;
                            customEndDate = 0;
                            loadTransfers();
                        }

                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }

    @Override
    public void onEntityChanged(ISireEntity newEntity) {
        // The reload happens only when the id or type actually differs; it clears the custom range
        // and rebuilds the spinner before loading.
        if (entity.getSireEntityId() != newEntity.getSireEntityId() || entity.getSireEntityType() != newEntity.getSireEntityType()) {
            customStartDate = 0;
            customEndDate = 0;
            entity = newEntity;
            setupTimeSpinner();
            loadTransfers();
            if (transfersAdapter != null)
                transfersAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Becoming visible sets up the spinner only if the real listener was never attached, and
        // only once the view has been created.
        if (isVisible && !spinnerListenerAttached) {
            entity = getEntity();
            if (rootView != null) {
                setupTimeSpinner();
            }
        }
    }

    /**
     * Placed on the spinner while its adapter and selection are being set, so setup does not
     * trigger a load.
     */
    private class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
