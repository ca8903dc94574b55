/*
 * Shows the best three and worst three sales records for the entity selected in the parent
 * ManagementFragment, with a total and a progress bar per row, filtered by three spinners for time
 * span, display units and aggregation. The spinners set label and enum fields, and requestTopSales
 * turns them into one of four handler-and-request pairs run as a ReportTask, or draws straight
 * from the app-wide tops cache when buildRequestKey already has an entry. onResult stores each
 * successful reply under that key and renderTopSales reads it back, so the key fields must not
 * change between a request and its result. Filter state survives a rebuilt view through
 * savedState, and a request skipped while hidden waits in pendingRefresh.
 */
package app.map.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.seller.report.AppContext;
import app.seller.report.task.ReportTask;
import app.operation.request.OrderedGroupRequest;
import app.operation.request.GroupRequest;
import app.operation.request.StatsOrderedRequest;
import app.operation.request.GroupRequestB;
import app.util.NumberFormats;
import app.spinner.picker.AlertDialog;
import app.cache.TimedLruCache;
import app.ui.navigation.ProgressBaseActivity;
import app.datepicker.DateRangeDialogFragment;
import app.management.ui.ManagementFragment;

import java.util.ArrayList;
import java.util.Arrays;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.Entity;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.SalesTopAggregationRecord;
import wit.sire.mSeller.common.model.StatsOrderByEnum;
import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.Tec;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.Reply;
import wit.sire.mSeller.common.protocol.response.SalesTopReply;
import wit.sire.mSeller.core.operationsV2.ProductTopSalesHandler;
import wit.sire.mSeller.core.operationsV2.SellerTopSalesHandler;
import wit.sire.mSeller.core.operationsV2.StoreTopSalesHandler;
import wit.sire.mSeller.core.operationsV2.TecTopSalesHandler;
import wit.sire.mSeller.ui.custom.CustomSpinner;

/**
 * Acts as its own entity, selection and touch listener; the touch flag lets onItemSelected tell a
 * user's pick apart from selections made by code.
 */
public class TopSalesFragment extends BaseFragment
        implements EntityListener, AdapterView.OnItemSelectedListener, View.OnTouchListener {

    public ArrayAdapter<String> timeSpanAdapter, unitsAdapter, aggregationAdapter;
    public CustomSpinner timeSpinner, unitsSpinner, aggregationSpinner;
    public LinearLayout contentLayout;
    public TextView noConnectionView;
    public TextView totalSalesView;
    public TextView bestEmptyView;
    public TextView worstEmptyView;
    /**
     * Labels of the current time span, display units and aggregation as shown in the spinners;
     * they feed the cache key and the label comparisons in requestTopSales and renderTopSales.
     */
    public String timeSpan;
    public String displayUnits;
    public String aggregation;
    /**
     * Ids sent with the requests; resolveEntity fills storeId, sellerId and tecId by entity type
     * and sets sellerId and tecId to null first.
     */
    public Long agentId;
    public Long storeId;
    public Long sellerId;
    public Long tecId;
    /**
     * Compared with the id stored in the saved bundle in onResume to decide whether the saved
     * filters still apply.
     */
    public long currentEntityId;
    /**
     * Set by onTouch and cleared by the next onItemSelected, so only a selection that follows a
     * touch triggers a request.
     */
    public boolean spinnerTouched;
    /**
     * True while a custom range is in effect; onSaveInstanceState writes the range only then, and
     * every selection event clears it.
     */
    public boolean customDateSet = false;
    /**
     * When true, resolveEntity keeps customStartDate instead of clearing it.
     */
    public boolean rotatedScreen = false;
    /**
     * Marks a request that was skipped while the fragment was not visible; setUserVisibleHint runs
     * it once the fragment becomes visible.
     */
    public boolean pendingRefresh = false;
    /**
     * One field per aggregation kind; dropRunningHandlers nulls all four, then requestTopSales
     * sets at most one of them per call.
     */
    public StoreTopSalesHandler handler;
    public SellerTopSalesHandler sHandler;
    public TecTopSalesHandler tHandler;
    public ProductTopSalesHandler pHandler;
    public EntityTypes entityType;
    public View rootView;
    /**
     * Enum choices picked by spinner position, so their order must match the string arrays they
     * sit beside (see onCreateView).
     */
    public StatsPeriodType[] periodTypes;
    public StatsPeriodType periodType;
    public StatsOrderByEnum[] orderByOptions;
    public StatsOrderByEnum orderBy;
    /**
     * Bounds of a custom range, null otherwise; both go into every request and into the cache key.
     */
    public Long customStartDate;
    public Long customEndDate;
    public static final int INITIAL_CODE = 0;
    /**
     * Reply last drawn by renderTopSales.
     */
    public SalesTopReply topSalesReply;
    public Entity entity;
    /**
     * Six rows by five columns: rows 0 to 2 are the best side and rows 3 to 5 the worst side;
     * column 0 is the row container and columns 1 to 4 hold its name, value, unit and ranking
     * views.
     */
    public View[][] rowViews;
    public Tec tec;
    /**
     * Bundle to restore in the next onResume; filled by onCreateView or onDestroyView and set back
     * to null once used.
     */
    public Bundle savedState;

    /**
     * Fills the id fields and entityType from the parent ManagementFragment's current entity. The
     * type picks the field set: STORE uses the entity itself as parent, the seller types use its
     * parent and entity ids, TEC reads a Tec, and anything else keeps only the entity and its type.
     */
    public final void resolveEntity() {
        tecId = null;
        sellerId = null;

        // Clearing the start date drops a custom range whenever the entity is resolved again; only
        // rotatedScreen keeps it.
        if (!rotatedScreen) {
            customStartDate = null;
        }

        // The parent's entity type code picks the branch, and currentEntity is cast to Entity or
        // Tec to match, so the code and the object must agree or the cast fails.
        switch (EntityTypes.fromCode(((ManagementFragment) getParentFragment()).getEntityType())) {
            case STORE: {
                entity = (Entity) ((ManagementFragment) getParentFragment()).currentEntity;
                storeId = entity.getEntityId();
                currentEntityId = entity.getSireEntityId();
                entityType = EntityTypes.STORE;
                break;
            }
            case ASSISTANT_SELLER:
            case SUPERVISOR_SELLER: {
                entity = (Entity) ((ManagementFragment) getParentFragment()).currentEntity;
                // For the seller types the store id is the entity's parent id and sellerId is the
                // entity's own id.
                storeId = entity.getSireEntityParentId();
                sellerId = entity.getEntityId();
                entityType = entity.getEntityType();
                currentEntityId = entity.getSireEntityId();
                break;
            }
            case TEC: {
                tec = (Tec) ((ManagementFragment) getParentFragment()).currentEntity;
                tecId = tec.getTecId();
                currentEntityId = tec.getSireEntityId();
                entityType = EntityTypes.TEC;
                break;
            }
            default: {
                entity = (Entity) ((ManagementFragment) getParentFragment()).currentEntity;
                entityType = entity.getEntityType();
                currentEntityId = entity.getSireEntityId();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =
                inflater.inflate(R.layout.tops_management_fragment, container, false);

        // Every request uses the current agent's entity id as the agent id, whatever entity is
        // selected.
        agentId = ((MManager) AppContext.instance).currentAgent.getEntityId();
        // Positions line up with R.array.time_span: onItemSelected indexes this array by spinner
        // position, so position 2 gives THIS_MONTH, and position 3 is the custom span that opens
        // the date dialog.
        periodTypes =
                new StatsPeriodType[] {
                    StatsPeriodType.TODAY,
                    StatsPeriodType.THIS_WEEK,
                    StatsPeriodType.THIS_MONTH,
                    StatsPeriodType.CUSTOM
                };
        // Positions line up with R.array.display_units; renderTopSales treats label 2 as a sales
        // count, which matches AGGREGATION_TOTAL_SALES at position 2 here.
        orderByOptions =
                new StatsOrderByEnum[] {
                    StatsOrderByEnum.AGGREGATION_TOTAL_UNITS,
                    StatsOrderByEnum.AGGREGATION_TOTAL_CURRENCY,
                    StatsOrderByEnum.AGGREGATION_TOTAL_SALES
                };
        this.rowViews = new View[6][5];
        // Placeholders for an empty best or worst list; they start hidden and renderTopSales adds
        // them to a layout only when that list is empty.
        this.bestEmptyView = new TextView(getActivity());
        this.worstEmptyView = new TextView(getActivity());
        this.bestEmptyView.setVisibility(View.GONE);
        this.worstEmptyView.setVisibility(View.GONE);
        // Left rows take indexes 0 to 2 and right rows 3 to 5; setRowProgress and renderTopSales
        // rely on this split.
        this.rowViews[0][0] = rootView.findViewById(R.id.tops_row_left_one);
        this.rowViews[1][0] = rootView.findViewById(R.id.tops_row_left_two);
        this.rowViews[2][0] = rootView.findViewById(R.id.tops_row_left_three);
        this.rowViews[3][0] = rootView.findViewById(R.id.tops_row_right_one);
        this.rowViews[4][0] = rootView.findViewById(R.id.tops_row_right_two);
        this.rowViews[5][0] = rootView.findViewById(R.id.tops_row_right_three);
        // Every row uses the same child ids, so each lookup is scoped to its row container; only
        // the ranking circle id differs between left and right rows.
        this.rowViews[0][1] = this.rowViews[0][0].findViewById(R.id.tops_row_name);
        this.rowViews[0][2] = this.rowViews[0][0].findViewById(R.id.tops_row_sale_value);
        this.rowViews[0][3] = this.rowViews[0][0].findViewById(R.id.tops_row_sale_unit);
        this.rowViews[0][4] = this.rowViews[0][0].findViewById(R.id.tops_row_left_circle_value);
        this.rowViews[1][1] = this.rowViews[1][0].findViewById(R.id.tops_row_name);
        this.rowViews[1][2] = this.rowViews[1][0].findViewById(R.id.tops_row_sale_value);
        this.rowViews[1][3] = this.rowViews[1][0].findViewById(R.id.tops_row_sale_unit);
        this.rowViews[1][4] = this.rowViews[1][0].findViewById(R.id.tops_row_left_circle_value);
        this.rowViews[2][1] = this.rowViews[2][0].findViewById(R.id.tops_row_name);
        this.rowViews[2][2] = this.rowViews[2][0].findViewById(R.id.tops_row_sale_value);
        this.rowViews[2][3] = this.rowViews[2][0].findViewById(R.id.tops_row_sale_unit);
        this.rowViews[2][4] = this.rowViews[2][0].findViewById(R.id.tops_row_left_circle_value);
        this.rowViews[3][1] = this.rowViews[3][0].findViewById(R.id.tops_row_name);
        this.rowViews[3][2] = this.rowViews[3][0].findViewById(R.id.tops_row_sale_value);
        this.rowViews[3][3] = this.rowViews[3][0].findViewById(R.id.tops_row_sale_unit);
        this.rowViews[3][4] = this.rowViews[3][0].findViewById(R.id.tops_row_right_circle_value);
        this.rowViews[4][1] = this.rowViews[4][0].findViewById(R.id.tops_row_name);
        this.rowViews[4][2] = this.rowViews[4][0].findViewById(R.id.tops_row_sale_value);
        this.rowViews[4][3] = this.rowViews[4][0].findViewById(R.id.tops_row_sale_unit);
        this.rowViews[4][4] = this.rowViews[4][0].findViewById(R.id.tops_row_right_circle_value);
        this.rowViews[5][1] = this.rowViews[5][0].findViewById(R.id.tops_row_name);
        this.rowViews[5][2] = this.rowViews[5][0].findViewById(R.id.tops_row_sale_value);
        this.rowViews[5][3] = this.rowViews[5][0].findViewById(R.id.tops_row_sale_unit);
        this.rowViews[5][4] = this.rowViews[5][0].findViewById(R.id.tops_row_right_circle_value);
        this.contentLayout = (LinearLayout) rootView.findViewById(R.id.tops_content_placeholder);
        this.noConnectionView =
                (TextView) rootView.findViewById(R.id.no_data_connection_placeholder);
        this.totalSalesView = (TextView) rootView.findViewById(R.id.tops_center_title_totalsales);

        // A null bundle does not overwrite state that onDestroyView stored for this same instance.
        if (savedInstanceState != null) {
            this.savedState = savedInstanceState;
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // State is written into a fresh bundle so that onResume can restore the filters after the
        // view is rebuilt for this instance.
        this.savedState = new Bundle();
        onSaveInstanceState(this.savedState);

        // An open alert is dismissed so it does not outlive the view it belongs to.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Handlers are disabled but kept, so onResume can enable them again if they are still
        // running.
        disableRunningHandlers();

        super.onDestroyView();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Cleared on every selection event, including those caused by setSelection.
        this.customDateSet = false;
        // Selections not preceded by a touch, such as the setSelection calls in onResume and
        // resetFilters, do nothing beyond clearing customDateSet.
        if (spinnerTouched) {
            spinnerTouched = false;
            Spinner spinner = (Spinner) parent;
            if (spinner.getId() == R.id.tops_spinner_time) {
                this.timeSpan = spinner.getItemAtPosition(pos).toString();
                this.periodType = this.periodTypes[pos];
                // Label 3 of R.array.time_span is the custom span.
                if (spinner.getItemAtPosition(pos)
                        .toString()
                        .equalsIgnoreCase(
                                getResources().getStringArray(R.array.time_span)[3])) {
                    // Without a start date the range dialog opens and the method returns before
                    // any request; with a start date already set, the request below reuses the
                    // existing range.
                    if (this.customStartDate == null) {
                        final DateRangeDialogFragment fragment =
                                new DateRangeDialogFragment((ProgressBaseActivity) getActivity());
                        fragment.show(getChildFragmentManager(), "");
                        // The dialog reports the chosen range through a CustomDateListener bound
                        // to this fragment.
                        fragment.listener = new CustomDateListener(this);
                        return;
                    }
                } else {
                    // Any non-custom span drops the start date, which also changes the cache key.
                    this.customStartDate = null;
                }
            } else if (spinner.getId() == R.id.tops_spinner_units) {
                this.displayUnits = spinner.getItemAtPosition(pos).toString();
                // The units position also picks the sort order sent with the request.
                this.orderBy = this.orderByOptions[pos];
            } else if (spinner.getId() == R.id.tops_spinner_aggregation) {
                // Only the label changes here; requestTopSales matches it against
                // R.array.aggregation to choose the handler.
                this.aggregation = spinner.getItemAtPosition(pos).toString();
            } else {
                // An unknown spinner id makes no request.
                return;
            }

            // Every accepted change fetches again, or draws from the cache when the key is already
            // stored.
            requestTopSales();
        }
    }

    @Override
    public void onResult(UiResult result) {
        // When handleResult returns true the result counts as dealt with and nothing more is done
        // here.
        if (handleResult(result)) {
            return;
        }

        // An error list that is empty or contains 0 counts as success.
        if (result.getErrorList().contains(0)
                || result.getErrorList().isEmpty()) {
            // The placeholders hide first so the rendered lists become visible.
            hideLoadingPlaceholders();

            TimedLruCache<String, Reply> cache =
                    ((MManager) AppContext.instance).getTopsCache();

            switch (result.getOperation()) {
                // operations of the store, seller, TEC and product top sales requests
                case 135:
                case 136:
                case 137:
                case 138:
                    // The reply is cached before rendering because renderTopSales reads it back
                    // from the cache by key, not from the result. Handlers of earlier requests are
                    // disabled by requestTopSales, so only the latest request reaches this point.
                    cache.put(buildRequestKey(), (SalesTopReply) result.getObjectResult());
                    renderTopSales();
                    break;
                // Other operation codes leave the view as it is.
                default:
                    break;
            }
        } else {
            // On failure any earlier alert is dismissed before a new one is built; a detached
            // fragment has no activity, so nothing is shown.
            dismissDialog();
            if (getActivity() == null) {
                return;
            }
            dialog = new AlertDialog(getActivity());
            dialog.setTitle(getString(R.string.top_sales_feedback_title_str));
            // A null or blank server message falls back to the request_rejected string.
            dialog.showMessage(
                    result.getErrorMessage() != null && result.getErrorMessage().trim().length() > 0
                            ? result.getErrorMessage()
                            : getResources().getString(R.string.request_rejected));
            dialog.setPositiveButton(
                    R.string.repeat,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View p) {
                            // Repeat hides the placeholders, then requestTopSales shows them again
                            // on a cache miss.
                            hideLoadingPlaceholders();
                            dialog.dismiss();
                            requestTopSales();
                        }
                    });
            dialog.setNegativeButton(
                    R.string.cancel,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View p) {
                            // Cancel clears the running handlers' enabled flags and replaces the
                            // content with the loading-failure text and an empty total.
                            disableRunningHandlers();

                            hideLoadingPlaceholders();
                            dialog.dismiss();
                            totalSalesView.setText("");
                            contentLayout.setVisibility(View.GONE);
                            noConnectionView.setVisibility(View.VISIBLE);
                            noConnectionView.setText(
                                    getResources().getString(R.string.tops_loading_fail));
                        }
                    });
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each handler still running gets this fragment as listener again and is enabled, since
        // onDestroyView disabled it and the view may have been rebuilt.
        if (this.handler != null && this.handler.isRunning()) {
            this.handler.listener = this;
            this.handler.setEnabled(true);
        }

        if (this.sHandler != null && this.sHandler.isRunning()) {
            this.sHandler.listener = this;
            this.sHandler.setEnabled(true);
        }

        if (this.tHandler != null && this.tHandler.isRunning()) {
            this.tHandler.listener = this;
            this.tHandler.setEnabled(true);
        }

        if (this.pHandler != null && this.pHandler.isRunning()) {
            this.pHandler.listener = this;
            this.pHandler.setEnabled(true);
        }

        // Spinners and adapters are rebuilt on each resume, which also puts the full aggregation
        // list back before configureAggregationOptions trims it.
        this.timeSpinner =
                (CustomSpinner) rootView.findViewById(R.id.tops_spinner_time);
        // Each adapter wraps a mutable ArrayList copy of its array, because remove, clear and
        // addAll on an ArrayAdapter need a list that can change size, and the aggregation adapter
        // is trimmed and refilled that way.
        this.timeSpanAdapter =
                new ArrayAdapter<String>(
                        getActivity(),
                        R.layout.tops_spinner_dropdown_background,
                        new ArrayList<String>(
                                Arrays.asList(
                                        getResources()
                                                .getStringArray(R.array.time_span))));
        this.timeSpanAdapter.setDropDownViewResource(R.layout.tops_spinner_text);
        this.timeSpinner.setAdapter(this.timeSpanAdapter);
        // Selection and touch listeners work together through spinnerTouched.
        this.timeSpinner.setOnItemSelectedListener(this);
        this.timeSpinner.setOnTouchListener(this);
        this.unitsSpinner =
                (CustomSpinner) rootView.findViewById(R.id.tops_spinner_units);
        this.unitsAdapter =
                new ArrayAdapter<String>(
                        getActivity(),
                        R.layout.tops_spinner_dropdown_background,
                        new ArrayList<String>(
                                Arrays.asList(
                                        getResources()
                                                .getStringArray(R.array.display_units))));
        this.unitsAdapter.setDropDownViewResource(R.layout.tops_spinner_text);
        this.unitsSpinner.setAdapter(this.unitsAdapter);
        this.unitsSpinner.setOnItemSelectedListener(this);
        this.unitsSpinner.setOnTouchListener(this);
        this.aggregationSpinner =
                (CustomSpinner) rootView.findViewById(R.id.tops_spinner_aggregation);
        this.aggregationAdapter =
                new ArrayAdapter<String>(
                        getActivity(),
                        R.layout.tops_spinner_dropdown_background,
                        new ArrayList<String>(
                                Arrays.asList(
                                        getResources()
                                                .getStringArray(R.array.aggregation))));
        this.aggregationAdapter.setDropDownViewResource(R.layout.tops_spinner_text);
        this.aggregationSpinner.setAdapter(this.aggregationAdapter);
        this.aggregationSpinner.setOnItemSelectedListener(this);
        this.aggregationSpinner.setOnTouchListener(this);

        // resolveEntity runs before rotatedScreen is restored below, so it sees the value from
        // before this resume.
        resolveEntity();

        // Saved filters apply only when they were saved for the same entity id; otherwise the
        // filters reset to their first choices.
        if (this.savedState != null
                && this.currentEntityId == this.savedState.getLong("currentEntityID")) {
            configureAggregationOptions(entityType);
            // onSaveInstanceState always writes false, so the default true applies only to a
            // bundle without this key.
            this.rotatedScreen = this.savedState.getBoolean("hasRotatedScreen", true);
            // A missing enum falls back to the first choice of its array.
            this.periodType =
                    (StatsPeriodType) this.savedState.getSerializable("selectedTimeSpan");
            if (this.periodType == null) {
                this.periodType = periodTypes[0];
            }
            this.orderBy =
                    (StatsOrderByEnum) this.savedState.getSerializable("selectedUnitsType");
            if (this.orderBy == null) {
                this.orderBy = orderByOptions[0];
            }
            this.aggregation =
                    this.savedState.getString(
                            "sAggregation",
                            getResources().getStringArray(R.array.aggregation)[0]);
            this.timeSpan = this.savedState.getString("sTimeSpan", timeSpinner.getItemAtPosition(0).toString());
            this.displayUnits =
                    this.savedState.getString("sDisplayUnits", unitsSpinner.getItemAtPosition(0).toString());
            // The custom bounds are read only when the saved state says a range was set.
            this.customDateSet = this.savedState.getBoolean("customDateSet", false);
            if (this.customDateSet) {
                this.customStartDate = this.savedState.getLong("customStartDate");
                this.customEndDate = this.savedState.getLong("customEndDate");
            }
            // getPosition returns -1 for a label not in the adapter, so each "> 0" check falls
            // back to position 0; for example a missing label gives -1 and selects position 0.
            // With a custom range the custom label's position is chosen instead of timeSpan's.
            if (!timeSpinner.getSelectedItem().toString().equalsIgnoreCase(this.timeSpan)) {
                timeSpinner.setSelection(
                        customDateSet
                                ? timeSpanAdapter.getPosition(
                                                getResources().getStringArray(R.array.time_span)[3])
                                                > 0
                                        ? timeSpanAdapter.getPosition(
                                                getResources()
                                                        .getStringArray(R.array.time_span)[3])
                                        : 0
                                : timeSpanAdapter.getPosition(this.timeSpan) > 0
                                        ? timeSpanAdapter.getPosition(this.timeSpan)
                                        : 0);
            }
            if (!unitsSpinner.getSelectedItem().toString().equalsIgnoreCase(this.displayUnits)) {
                unitsSpinner.setSelection(
                        unitsAdapter.getPosition(this.displayUnits) > 0
                                ? unitsAdapter.getPosition(this.displayUnits)
                                : 0);
            }
            // The aggregation adapter was trimmed just above, so the saved label may sit at
            // another position than in the full array, or be gone.
            if (!aggregationSpinner.getSelectedItem().toString().equalsIgnoreCase(this.aggregation)) {
                aggregationSpinner.setSelection(
                        aggregationAdapter.getPosition(aggregation) > 0
                                ? aggregationAdapter.getPosition(aggregation)
                                : 0);
            }

            // Cleared so a later resume without a new bundle takes the reset path.
            this.savedState = null;
        } else {
            resetFilters();
            configureAggregationOptions(entityType);
        }

        // Requests only while added and visible; otherwise setUserVisibleHint picks up
        // pendingRefresh later.
        if (isAdded() && getUserVisibleHint()) {
            requestTopSales();
        } else {
            pendingRefresh = true;
        }
    }

    /**
     * Fetches the top sales for the current filters, or redraws from the cache when the key is
     * already stored.
     */
    public final void requestTopSales() {
        // Runs first, so at most one handler field is set after this call.
        dropRunningHandlers();
        Reply cachedReply =
                ((MManager) AppContext.instance).getTopsCache().get(buildRequestKey());
        // On a miss both lists are hidden and both loading spinners shown until onResult or the
        // alert's buttons hide them.
        if (cachedReply == null) {
            rootView.findViewById(R.id.tops_best).setVisibility(View.GONE);
            rootView.findViewById(R.id.tops_worst).setVisibility(View.GONE);

            rootView.findViewById(R.id.spinner_placeholder_best).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.spinner_placeholder_worst).setVisibility(View.VISIBLE);

            showSpinner(rootView.findViewById(R.id.spinner_placeholder_best).findViewById(R.id.defaultLoadingSpinner));
            showSpinner(rootView.findViewById(R.id.spinner_placeholder_worst).findViewById(R.id.defaultLoadingSpinner));

            // Aggregation label 0 asks for store tops with operation 135 and no store id; labels 1
            // and 2 add storeId (136, 137); label 3 adds storeId, sellerId and tecId (138). These
            // are the codes onResult accepts. A label matching none of the four starts no request.
            if (this.aggregation.equalsIgnoreCase(
                    getResources().getStringArray(R.array.aggregation)[0])) {
                this.handler = new StoreTopSalesHandler();
                this.handler.requestType = 135;
                this.handler.listener = this;
                this.handler.context = getActivity();
                // All four request kinds pass the same literal 3 along with the current period,
                // custom range and sort order.
                StatsOrderedRequest request =
                        new StatsOrderedRequest(
                                this.handler.requestType,
                                this.agentId,
                                this.periodType,
                                this.customStartDate,
                                this.customEndDate,
                                3,
                                this.orderBy);
                // The task is stored on its handler, and THREAD_POOL_EXECUTOR lets it run
                // alongside other AsyncTasks instead of on the default serial queue.
                ReportTask task = new ReportTask(this.handler);
                this.handler.task = task;
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[] {request});
            } else if (this.aggregation.equalsIgnoreCase(
                    getResources().getStringArray(R.array.aggregation)[1])) {
                this.sHandler = new SellerTopSalesHandler();
                this.sHandler.requestType = 136;
                this.sHandler.listener = this;
                this.sHandler.context = getActivity();
                GroupRequest request =
                        new GroupRequest(
                                this.sHandler.requestType,
                                this.agentId,
                                this.storeId,
                                this.periodType,
                                this.customStartDate,
                                this.customEndDate,
                                3,
                                this.orderBy);
                ReportTask task = new ReportTask(this.sHandler);
                this.sHandler.task = task;
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[] {request});
            } else if (this.aggregation.equalsIgnoreCase(
                    getResources().getStringArray(R.array.aggregation)[2])) {
                this.tHandler = new TecTopSalesHandler();
                this.tHandler.requestType = 137;
                this.tHandler.listener = this;
                this.tHandler.context = getActivity();
                GroupRequestB request =
                        new GroupRequestB(
                                this.tHandler.requestType,
                                this.agentId,
                                this.storeId,
                                this.periodType,
                                this.customStartDate,
                                this.customEndDate,
                                3,
                                this.orderBy);
                ReportTask task = new ReportTask(this.tHandler);
                this.tHandler.task = task;
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[] {request});
            } else if (this.aggregation.equalsIgnoreCase(
                    getResources().getStringArray(R.array.aggregation)[3])) {
                this.pHandler = new ProductTopSalesHandler();
                this.pHandler.requestType = 138;
                this.pHandler.listener = this;
                this.pHandler.context = getActivity();
                OrderedGroupRequest request =
                        new OrderedGroupRequest(
                                this.pHandler.requestType,
                                this.agentId,
                                this.storeId,
                                this.sellerId,
                                this.tecId,
                                this.periodType,
                                this.customStartDate,
                                this.customEndDate,
                                3,
                                this.orderBy);
                ReportTask task = new ReportTask(this.pHandler);
                this.pHandler.task = task;
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[] {request});
            }
        } else {
            // On a hit no request is made; the cached reply is drawn at once.
            hideLoadingPlaceholders();
            renderTopSales();
        }
    }

    /**
     * Trims the aggregation choices by entity type. Sellers and TEC leave only aggregation[3], and
     * STORE drops aggregation[0]. The adapter must hold the full array beforehand.
     * ArrayAdapter.remove does nothing for a label that is already gone.
     */
    public final void configureAggregationOptions(EntityTypes entityType) {
        switch (entityType) {
            case ASSISTANT_SELLER:
            case SUPERVISOR_SELLER:
            case TEC:
                aggregationAdapter.remove(
                        getResources().getStringArray(R.array.aggregation)[0]);
                aggregationAdapter.remove(
                        getResources().getStringArray(R.array.aggregation)[1]);
                aggregationAdapter.remove(
                        getResources().getStringArray(R.array.aggregation)[2]);
                aggregationAdapter.notifyDataSetChanged();
                // The field moves to the only label left, so requestTopSales builds the product
                // request (138).
                this.aggregation = getResources().getStringArray(R.array.aggregation)[3];
                break;
            case STORE:
                aggregationAdapter.remove(
                        getResources().getStringArray(R.array.aggregation)[0]);
                aggregationAdapter.notifyDataSetChanged();
                // STORE starts on aggregation label 1, the seller request (136).
                this.aggregation = getResources().getStringArray(R.array.aggregation)[1];
                break;
            default:
                break;
        }
    }

    /**
     * Returns all three spinners and both enum fields to their first choices and refills the
     * aggregation adapter with the full array, which configureAggregationOptions needs before it
     * trims.
     */
    public void resetFilters() {
        this.periodType = this.periodTypes[0];
        this.orderBy = this.orderByOptions[0];

        if (timeSpinner.getSelectedItemPosition() != 0) {
            // animate is false; the resulting onItemSelected refetches only if a touch flag is
            // still set.
            timeSpinner.setSelection(0, false);
        }

        if (unitsSpinner.getSelectedItemPosition() != 0) {
            unitsSpinner.setSelection(0, false);
        }

        aggregationAdapter.clear();
        aggregationAdapter.addAll(
                getResources().getStringArray(R.array.aggregation));
        aggregationAdapter.notifyDataSetChanged();

        if (aggregationSpinner.getSelectedItemPosition() != 0) {
            aggregationSpinner.setSelection(0, false);
        }

        // Labels are read back from the spinners so the fields match what is shown.
        this.timeSpan = timeSpinner.getSelectedItem().toString();
        this.displayUnits = unitsSpinner.getSelectedItem().toString();
        this.aggregation = aggregationSpinner.getSelectedItem().toString();
    }

    @Override
    public void onEntityChanged(ISireEntity entity) {
        // The labels start at each array's first entry before the filters reset.
        this.timeSpan = getResources().getStringArray(R.array.time_span)[0];
        this.displayUnits = getResources().getStringArray(R.array.display_units)[0];
        this.aggregation = getResources().getStringArray(R.array.aggregation)[0];

        resetFilters();
        resolveEntity();
        // Runs again after resolveEntity, so the full aggregation list is in place right before
        // configureAggregationOptions trims it for the new entity type.
        resetFilters();
        configureAggregationOptions(entityType);

        // Same visibility rule as onResume: request now, or defer until setUserVisibleHint.
        if (isAdded() && getUserVisibleHint()) {
            requestTopSales();
        } else {
            pendingRefresh = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong("currentEntityID", this.currentEntityId);
        // Always false; onResume reads it into rotatedScreen.
        outState.putBoolean("hasRotatedScreen", false);
        outState.putSerializable("selectedTimeSpan", this.periodType);
        outState.putSerializable("selectedUnitsType", this.orderBy);
        outState.putString("sAggregation", this.aggregation);
        outState.putString("sTimeSpan", this.timeSpan);
        outState.putString("sDisplayUnits", this.displayUnits);
        // The custom bounds are written only with customDateSet, and onResume reads them under the
        // same flag.
        if (this.customDateSet) {
            outState.putBoolean("customDateSet", true);
            outState.putLong("customStartDate", this.customStartDate);
            outState.putLong("customEndDate", this.customEndDate);
        }

        // Counts the spinners away from position 0, from 0 to 3; for example changed units and
        // aggregation spinners give 2. The null checks cover a call before onResume has found the
        // spinners.
        int changed = 0;
        if (timeSpinner != null && timeSpinner.getSelectedItemPosition() != 0) {
            changed++;
        }
        if (unitsSpinner != null && unitsSpinner.getSelectedItemPosition() != 0) {
            changed++;
        }
        if (aggregationSpinner != null && aggregationSpinner.getSelectedItemPosition() != 0) {
            changed++;
        }
        outState.putInt("changedSpinners", changed);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the spinner handle the touch as usual and open its dropdown.
        spinnerTouched = true;
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs a request that was deferred while hidden, once, when the fragment becomes visible.
        if (isAdded() && isVisibleToUser && pendingRefresh) {
            requestTopSales();
            pendingRefresh = false;
        }
    }

    /**
     * Draws the cached reply for the current key; callers store or find that entry first, so a
     * filter field changed in between would make this lookup miss.
     */
    public final void renderTopSales() {
        TimedLruCache<String, Reply> topsCache =
                ((MManager) AppContext.instance).getTopsCache();
        this.topSalesReply =
                (SalesTopReply) topsCache.get(buildRequestKey());

        this.contentLayout.setVisibility(View.VISIBLE);
        this.noConnectionView.setVisibility(View.GONE);

        TextView tvTopTitle = (TextView) rootView.findViewById(R.id.tops_center_title_description);
        TextView tvTopSubtitle = (TextView) rootView.findViewById(R.id.tops_center_title_description_units);
        // Display units label 2 means sales counts, with no unit subtitle and the sales number as
        // total; otherwise label 0 shows the formatted credit and any other label the currency
        // amount.
        if (this.displayUnits.equals(getResources().getStringArray(R.array.display_units)[2])) {
            tvTopTitle.setText(getResources().getString(R.string.tops_quantity_sales_description_upper));
            tvTopSubtitle.setText("");
            this.totalSalesView.setText(NumberFormats.DECIMAL_FORMAT.format(topSalesReply.getTotalSales().getSalesNumber()));
        } else {
            tvTopTitle.setText(getResources().getString(R.string.tops_value_sale_description_upper));
            tvTopSubtitle.setText("(" + this.displayUnits + ")");
            if (this.displayUnits.equalsIgnoreCase(getResources().getStringArray(R.array.display_units)[0])) {
                this.totalSalesView.setText(NumberFormats.DECIMAL_FORMAT.format(topSalesReply.getTotalSales().getCredit().getFormattedCredit()));
            } else {
                this.totalSalesView.setText(NumberFormats.DECIMAL_FORMAT.format(topSalesReply.getTotalSales().getCurrency().getCurrency()));
            }
        }

        ViewGroup bestInnerLayout = (ViewGroup) rootView.findViewById(R.id.tops_best);
        // All three best rows hide first, so a reply with fewer records leaves the spare rows
        // hidden.
        int i = 0;
        while (i < 3) {
            this.rowViews[i][0].setVisibility(View.GONE);
            i++;
        }
        if (topSalesReply.getTopRecords().isEmpty()) {
            // The visibility check keeps the empty view from being added a second time while the
            // list stays empty over several renders.
            if (this.bestEmptyView.getVisibility() == View.GONE) {
                this.bestEmptyView.setText(getResources().getString(R.string.tops_no_data_available).toUpperCase());
                this.bestEmptyView.setTextAppearance(getActivity(), R.style.loading_failed_messages);
                this.bestEmptyView.setGravity(Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                // 30 dp is converted to pixels for the current screen density.
                int marginVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, getResources().getDisplayMetrics());
                params.setMargins(0, marginVertical, 0, marginVertical);
                this.bestEmptyView.setLayoutParams(params);
                this.bestEmptyView.setVisibility(View.VISIBLE);
                ((LinearLayout) rootView.findViewById(R.id.tops_best)).addView(this.bestEmptyView);
            }
        } else {
            // A non-empty list removes the empty view before the rows are filled.
            this.bestEmptyView.setVisibility(View.GONE);
            bestInnerLayout.removeView(this.bestEmptyView);
            // Record i fills row i, and child i of the best layout must be that same row for the
            // prefix label lookup below.
            for (i = 0; i < topSalesReply.getTopRecords().size(); i++) {
                this.rowViews[i][0].setVisibility(View.VISIBLE);
                ((TextView) this.rowViews[i][1]).setText(((SalesTopAggregationRecord) topSalesReply.getTopRecords().get(i)).getAggregatorName());
                // value is scaled by 100 before dividing, so the integer quotient is a percentage:
                // 250 of a 1000 total gives 25000 / 1000 = 25, and 333 of 1000 gives 33 after
                // truncation.
                long value = 0;
                long totalValue = 1;
                if (this.displayUnits.equalsIgnoreCase(getResources().getStringArray(R.array.display_units)[0])) {
                    ((TextView) this.rowViews[i][2]).setText(NumberFormats.DECIMAL_FORMAT.format(((SalesTopAggregationRecord) topSalesReply.getTopRecords().get(i)).getRecord().getCredit().getFormattedCredit()));
                    value = ((SalesTopAggregationRecord) topSalesReply.getTopRecords().get(i)).getRecord().getCredit().getCredit() * 100;
                    totalValue = topSalesReply.getTotalSales().getCredit().getCredit();
                } else if (this.displayUnits.equalsIgnoreCase(getResources().getStringArray(R.array.display_units)[1])) {
                    ((TextView) this.rowViews[i][2]).setText(NumberFormats.DECIMAL_FORMAT.format(((SalesTopAggregationRecord) topSalesReply.getTopRecords().get(i)).getRecord().getCurrency().getCurrency()));
                    value = ((SalesTopAggregationRecord) topSalesReply.getTopRecords().get(i)).getRecord().getCurrency().getCurrency() * 100;
                    totalValue = topSalesReply.getTotalSales().getCurrency().getCurrency();
                } else {
                    ((TextView) this.rowViews[i][2]).setText(NumberFormats.DECIMAL_FORMAT.format(((SalesTopAggregationRecord) topSalesReply.getTopRecords().get(i)).getRecord().getSalesNumber()));
                    value = ((SalesTopAggregationRecord) topSalesReply.getTopRecords().get(i)).getRecord().getSalesNumber() * 100;
                    totalValue = topSalesReply.getTotalSales().getSalesNumber();
                }
                // A zero total gives 0 progress instead of dividing by zero.
                setRowProgress(totalValue == 0 ? 0 : (int) (value / totalValue), i);
                // Counts show no unit and the quantity prefix; values show the unit label and the
                // value prefix.
                if (this.displayUnits.equals(getResources().getStringArray(R.array.display_units)[2])) {
                    ((TextView) this.rowViews[i][3]).setText("");
                    ((TextView) bestInnerLayout.getChildAt(i).findViewById(R.id.tops_row_sale_value_text)).setText(getResources().getString(R.string.tops_quantity_sales_description_upper_prefix));
                } else {
                    ((TextView) this.rowViews[i][3]).setText(this.displayUnits);
                    ((TextView) bestInnerLayout.getChildAt(i).findViewById(R.id.tops_row_sale_value_text)).setText(getResources().getString(R.string.tops_value_sale_description_upper_prefix));
                }
                ((TextView) this.rowViews[i][4]).setText(String.valueOf(((SalesTopAggregationRecord) topSalesReply.getTopRecords().get(i)).getRanking()));
            }
        }

        // Same steps for the bottom records on rows 3 to 5; i + 3 maps record i to its right-hand
        // row, while getChildAt(i) indexes the worst layout directly.
        ViewGroup worstInnerLayout = (ViewGroup) rootView.findViewById(R.id.tops_worst);
        i = 0;
        while (i < 3) {
            this.rowViews[i + 3][0].setVisibility(View.GONE);
            i++;
        }
        if (topSalesReply.getBottomRecords().isEmpty()) {
            if (this.worstEmptyView.getVisibility() == View.GONE) {
                this.worstEmptyView.setText(getResources().getString(R.string.tops_no_data_available).toUpperCase());
                this.worstEmptyView.setTextAppearance(getActivity(), R.style.loading_failed_messages);
                this.worstEmptyView.setGravity(Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                int marginVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, getResources().getDisplayMetrics());
                params.setMargins(0, marginVertical, 0, marginVertical);
                this.worstEmptyView.setLayoutParams(params);
                this.worstEmptyView.setVisibility(View.VISIBLE);
                ((LinearLayout) rootView.findViewById(R.id.tops_worst)).addView(this.worstEmptyView);
            }
        } else {
            this.worstEmptyView.setVisibility(View.GONE);
            worstInnerLayout.removeView(this.worstEmptyView);
            for (i = 0; i < topSalesReply.getBottomRecords().size(); i++) {
                this.rowViews[i + 3][0].setVisibility(View.VISIBLE);
                ((TextView) this.rowViews[i + 3][1]).setText(((SalesTopAggregationRecord) topSalesReply.getBottomRecords().get(i)).getAggregatorName());
                long value = 0;
                long totalValue = 1;
                if (this.displayUnits.equalsIgnoreCase(getResources().getStringArray(R.array.display_units)[0])) {
                    ((TextView) this.rowViews[i + 3][2]).setText(NumberFormats.DECIMAL_FORMAT.format(((SalesTopAggregationRecord) topSalesReply.getBottomRecords().get(i)).getRecord().getCredit().getFormattedCredit()));
                    value = ((SalesTopAggregationRecord) topSalesReply.getBottomRecords().get(i)).getRecord().getCredit().getCredit() * 100;
                    totalValue = topSalesReply.getTotalSales().getCredit().getCredit();
                } else if (this.displayUnits.equalsIgnoreCase(getResources().getStringArray(R.array.display_units)[1])) {
                    ((TextView) this.rowViews[i + 3][2]).setText(NumberFormats.DECIMAL_FORMAT.format(((SalesTopAggregationRecord) topSalesReply.getBottomRecords().get(i)).getRecord().getCurrency().getCurrency()));
                    value = ((SalesTopAggregationRecord) topSalesReply.getBottomRecords().get(i)).getRecord().getCurrency().getCurrency() * 100;
                    totalValue = topSalesReply.getTotalSales().getCurrency().getCurrency();
                } else {
                    ((TextView) this.rowViews[i + 3][2]).setText(NumberFormats.DECIMAL_FORMAT.format(((SalesTopAggregationRecord) topSalesReply.getBottomRecords().get(i)).getRecord().getSalesNumber()));
                    value = ((SalesTopAggregationRecord) topSalesReply.getBottomRecords().get(i)).getRecord().getSalesNumber() * 100;
                    totalValue = topSalesReply.getTotalSales().getSalesNumber();
                }
                setRowProgress(totalValue == 0 ? 0 : (int) (value / totalValue), i + 3);
                if (this.displayUnits.equals(getResources().getStringArray(R.array.display_units)[2])) {
                    ((TextView) this.rowViews[i + 3][3]).setText("");
                    ((TextView) worstInnerLayout.getChildAt(i).findViewById(R.id.tops_row_sale_value_text)).setText(getResources().getString(R.string.tops_quantity_sales_description_upper_prefix));
                } else {
                    ((TextView) this.rowViews[i + 3][3]).setText(this.displayUnits);
                    ((TextView) worstInnerLayout.getChildAt(i).findViewById(R.id.tops_row_sale_value_text)).setText(getResources().getString(R.string.tops_value_sale_description_upper_prefix));
                }
                ((TextView) this.rowViews[i + 3][4]).setText(String.valueOf(((SalesTopAggregationRecord) topSalesReply.getBottomRecords().get(i)).getRanking()));
            }
        }
    }

    /**
     * Rows below 3 belong to the left, best column and use its progress bar id; rows 3 and up use
     * the right one.
     */
    public final void setRowProgress(int progress, int row) {
        ((ProgressBar) (row < 3
                ? this.rowViews[row][0].findViewById(R.id.tops_left_progressbar)
                : this.rowViews[row][0].findViewById(R.id.tops_right_progressbar))).setProgress(progress);
    }

    /**
     * Builds the cache key by joining its parts with "|": the agent id, then the parent and entity
     * ids that the parent fragment's entity type calls for, then the time-span and aggregation
     * labels, the sort order and the custom range. For example, agentId 12 and storeId 5 give
     * "12|5" followed by the filter parts. A null Long is written as "null". requestTopSales, onResult and
     * renderTopSales all compute this key again from the current fields, so storing and reading
     * the reply only match while those fields are unchanged.
     */
    public final String buildRequestKey() {
        // The entity type is read from the parent on every call, so the key follows the parent's
        // current type.
        switch (EntityTypes.fromCode(((ManagementFragment) getParentFragment()).getEntityType())) {
            case STORE:
                return String.valueOf(this.agentId) + "|" + String.valueOf(storeId) + filterKey();
            case ASSISTANT_SELLER:
            case SUPERVISOR_SELLER:
                return String.valueOf(this.agentId) + "|" + String.valueOf(storeId) + "|" + String.valueOf(entity.getEntityId()) + filterKey();
            case TEC:
                return String.valueOf(this.agentId) + "|" + String.valueOf(storeId) + "|" + String.valueOf(tec.getTecId()) + filterKey();
            default:
                return String.valueOf(this.agentId) + filterKey();
        }
    }

    /**
     * Builds the filter part of the key, each piece preceded by "|"; null custom bounds print as
     * "null", so with no range the key ends in "|null|null".
     */
    private String filterKey() {
        return "|" + this.timeSpan + "|" + this.aggregation + "|" + this.orderBy
                + "|" + this.customStartDate + "|" + this.customEndDate;
    }

    /**
     * Clears the enabled flag only on handlers still running; the handler objects and their tasks
     * are kept, so onResume can enable them again.
     */
    private void disableRunningHandlers() {
        if (this.handler != null && this.handler.isRunning()) {
            this.handler.enabled = false;
        }
        if (this.sHandler != null && this.sHandler.isRunning()) {
            this.sHandler.enabled = false;
        }
        if (this.tHandler != null && this.tHandler.isRunning()) {
            this.tHandler.enabled = false;
        }
        if (this.pHandler != null && this.pHandler.isRunning()) {
            this.pHandler.enabled = false;
        }
    }

    /**
     * Disables the running handlers and forgets them, so onResume does not re-enable a request made
     * for earlier filters.
     */
    private void dropRunningHandlers() {
        disableRunningHandlers();
        this.handler = null;
        this.sHandler = null;
        this.tHandler = null;
        this.pHandler = null;
    }

    /**
     * Undoes what requestTopSales shows on a cache miss: stops both spinners, hides their
     * placeholders and shows the best and worst lists.
     */
    public final void hideLoadingPlaceholders() {
        hideSpinner(rootView.findViewById(R.id.spinner_placeholder_best).findViewById(R.id.defaultLoadingSpinner));
        hideSpinner(rootView.findViewById(R.id.spinner_placeholder_worst).findViewById(R.id.defaultLoadingSpinner));

        rootView.findViewById(R.id.spinner_placeholder_best).setVisibility(View.GONE);
        rootView.findViewById(R.id.spinner_placeholder_worst).setVisibility(View.GONE);

        rootView.findViewById(R.id.tops_best).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tops_worst).setVisibility(View.VISIBLE);
    }
}
