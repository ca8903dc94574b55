/*
 * Runs the last step of a plafond-rule wizard, where the user chooses whether the rule has a
 * validity and enters it as a day count or a limit date. onCreateView picks the input kind from
 * the inherited repositionType and gives each control a small listener class; those listeners
 * change the public fields and visibilities and call saveValidityInput or showConfirmDialog. On
 * confirmation the limit, reposition and validity choices are sent as a request for a store or a
 * seller on a background task. onResult then copies the same values into the current entity and
 * reloads the parent screen.
 */
package app.plafond.wizard;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import app.operation.request.PlafondRuleRequest;
import app.operation.request.PlafondLimitRequest;
import app.management.ui.ManagementFragment;
import app.map.view.AgentParentFragment;
import app.seller.report.AppContext;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.task.base.TaskHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.PlafondRule;
import wit.sire.mSeller.common.model.Seller;
import wit.sire.mSeller.common.model.Store;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.core.operationsV2.SetSellerPlafondRuleHandler;
import wit.sire.mSeller.core.operationsV2.SetStorePlafondRuleHandler;

/**
 * The listener classes of this package read and write these public fields directly, so renaming or
 * narrowing them breaks those listeners.
 */
public class PlafondValidityFragment extends PlafondStepFragment {

    /**
     * Only one of these is used per view creation; onCreateView assigns it to inputView according
     * to repositionType.
     */
    public View numberInputView, dateInputView;

    public Button withoutValidityButton, withValidityButton, step1Button, step2Button;

    public TextView defineValidityLabel;

    /**
     * Holds the typed day count when repositionType is not 1; saveValidityInput parses it.
     */
    public EditText validityBox;

    /**
     * Holds the Continue and Back buttons; the listeners show it only while an input view is
     * visible.
     */
    public View bottomBar;

    public View continueButton;

    /**
     * Used only when repositionType is 1; onCreateView limits it to dates from tomorrow through
     * five years later.
     */
    public DatePicker datePicker;

    /**
     * Kept so that onDestroy can disable a request that is still running.
     */
    public TaskHandler plafondHandler;

    public PlafondStepFragment stepFragment;

    /**
     * Factor between the amount the user types and the amount sent and stored; for example, a
     * limit of 50 with a divider of 100 gives 5000.
     */
    public long valueDivider;

    public Button backButton;

    public PlafondValidityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Read on every view creation; if the server.value.divider property is missing or not
        // numeric, Long.parseLong throws and no view is returned.
        valueDivider = Long.parseLong(((MManager) AppContext.instance)
                .getConfig().properties.getProperty("server.value.divider"));

        rootView = inflater.inflate(R.layout.fragment_plafond_wizard_validity, container, false);
        buttonsView = (View) rootView.findViewById(R.id.buttons_view);
        withoutValidityButton = (Button) buttonsView.findViewById(R.id.button_without_validity);
        withValidityButton = (Button) buttonsView.findViewById(R.id.button_with_validity);

        numberInputView = rootView.findViewById(R.id.input_view_number);
        dateInputView = rootView.findViewById(R.id.input_view_date);
        validityBox = (EditText) rootView.findViewById(R.id.plafond_validity_box);
        continueButton = (Button) rootView.findViewById(R.id.button_continue);
        bottomBar = rootView.findViewById(R.id.bottomBar);
        datePicker = (DatePicker) dateInputView.findViewById(R.id.plafond_date_selector);
        step1Button = (Button) rootView.findViewById(R.id.plafond_step_1);
        step2Button = (Button) rootView.findViewById(R.id.plafond_step_2);

        // The step listeners disable these buttons after switching steps, so each creation enables
        // them again.
        step1Button.setEnabled(true);
        step1Button.setOnClickListener(new LimitStepListener(this));

        step2Button.setEnabled(true);
        step2Button.setOnClickListener(new RepositionStepListener(this));

        // Pressing Done on the keyboard saves the day count the same way the Continue button does.
        validityBox.setOnEditorActionListener(new ValidityEditorListener(this));

        // A reposition type of 1 means the validity is a limit date picked on the calendar; any
        // other value means a number of days typed into the box.
        if (repositionType == 1) {
            inputView = dateInputView;
            defineValidityLabel = (TextView) rootView.findViewById(R.id.define_vality_label_date);
            withoutValidityButton.setText(getString(R.string.without_limit_date));
            withValidityButton.setText(getString(R.string.with_limit_date));
            withValidityButton.setOnClickListener(new LimitDateClickListener(this));
        } else {
            inputView = numberInputView;
            defineValidityLabel = (TextView) rootView.findViewById(R.id.define_vality_label_number);
            withoutValidityButton.setText(getString(R.string.without_validity));
            withValidityButton.setText(getString(R.string.with_validity, getString(R.string.days)));
            withValidityButton.setOnClickListener(new ValidityDaysClickListener(this));
        }

        // Choosing no validity skips the input views and goes straight to confirmation.
        withoutValidityButton.setOnClickListener(new WithoutValidityClickListener(this));

        // Limits the picker to dates from tomorrow until five years after tomorrow; for example,
        // on the 10th the earliest date is the 11th and the latest is the 11th five years on.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DATE, 1);
        datePicker.setMinDate(calendar.getTimeInMillis());
        calendar.add(Calendar.YEAR, 5);
        datePicker.setMaxDate(calendar.getTimeInMillis());

        continueButton.setOnClickListener(new ContinueClickListener(this));

        backButton = (Button) rootView.findViewById(R.id.button_back);
        backButton.setOnClickListener(new BackClickListener(this));

        // bindViews and showSummary are inherited and must run first, because the summary views
        // used just below are only set from then on.
        bindViews();
        showSummary();

        stepThreeButton.setSelected(true);
        validityValueText.setSelected(true);
        separator2.setSelected(true);

        // The reposition line shows repositionValue with the days-period label, or a fixed text
        // when there is no reposition.
        if (repositionType == 0) {
            repositionValueText.setText(R.string.without_reposition);
        } else
            repositionValueText.setText(getString(R.string.with_reposition, repositionValue,
                    getString(R.string.days_period)));

        return rootView;
    }

    /**
     * Builds a text summary of the chosen limit, reposition and validity, and on confirmation
     * sends the rule for the current entity. The wait dialog created by the confirm button is the
     * one that onResult later updates.
     */
    public final void showConfirmDialog() {
        dialog = new AlertDialog(getActivity());
        dialog.setTitle(R.string.confirm_plafond_rules_change);
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.plafond_rules_confirmation));
        // With no limit (limitType 0), neither the amount nor the reposition is described;
        // otherwise the amount is shown in local units.
        if (limitType == 0)
            sb.append(getString(R.string.unlimited_plafond)).append("\n");
        else {
            sb.append(getString(R.string.limited_plafond, limitValue,
                    getString(R.string.local_units))).append("\n");
            // A limit date is listed only with a reposition, formatted with the configured
            // presentation pattern, or dd/MM/yyyy when none is set.
            if (repositionType != 0) {
                sb.append(getString(R.string.with_reposition, repositionValue,
                        getString(R.string.days_period))).append("\n");
                if (validityType == 0) {
                    sb.append(getString(R.string.without_limit_date));
                } else
                    sb.append(getString(R.string.with_repostition_limitdate,
                            new SimpleDateFormat(AppContext.instance.getConfig().properties
                                    .getProperty("presentation.date.format.pattern", "dd/MM/yyyy"),
                                    Locale.getDefault()).format(new Date(validityValue))));
            } else
                sb.append(getString(R.string.without_reposition)).append("\n");
        }

        // the validity is described only when there is no limit or no reposition
        if (limitType == 0 || repositionType == 0) {
            // Validity type 0 always adds the no-validity line; a day count is added only when
            // repositionType is 0, which is the case where validityValue was typed as days.
            if (validityType == 0)
                sb.append(getString(R.string.without_validity)).append("\n");
            else if (repositionType == 0)
                sb.append(getString(R.string.with_validity_in_days, validityValue,
                        getString(R.string.days)));
        }

        dialog.showMessage(sb.toString());
        dialog.setPositiveButton(R.string.label_confirm,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmation dialog is replaced by a new one that stays showing
                        // while the request runs; onResult later sets its title and message.
                        dialog.dismiss();
                        dialog = new AlertDialog(getActivity());
                        dialog.show();
                        // The edited entity comes from the ManagementFragment two levels up the
                        // parent chain; the casts throw if the fragment is hosted elsewhere.
                        EntityTypes enType = EntityTypes.fromCode(((ManagementFragment)
                                getParentFragment().getParentFragment()).currentEntity.getSireEntityType());

                        Long savedEntityId = ((ManagementFragment)
                                getParentFragment().getParentFragment()).currentEntity.getSireEntityId();

                        // both seller types are handled as sellers
                        switch (enType) {
                            // Only STORE and the two seller types send a request. Both branches
                            // build the payload the same way and differ only in the handler, the
                            // request type and the request class.
                            case STORE: {
                                TaskHandler handler = new SetStorePlafondRuleHandler();
                                plafondHandler = handler;
                                PlafondRule rule = buildPlafondRule();
                                // Each unchosen part is null. For example, limitType 1 with
                                // limitValue 50 and a divider of 100 sends 5000, while
                                // repositionType 0 sends a null reposition.
                                Long limit = limitType == 0 ? null : Long.valueOf(limitValue * valueDivider);
                                Long reposition = repositionType == 0 ? null : Long.valueOf(repositionValue);
                                // The validity goes out either as a renewal end date in
                                // milliseconds (with reposition) or as a number of days (without
                                // reposition), never both.
                                Long renewalEndDate = validityType == 1 && repositionType == 1
                                        ? Long.valueOf(validityValue) : null;
                                Long validityDays = validityType == 1 && repositionType == 0
                                        ? Long.valueOf(validityValue) : null;
                                // The request carries the handler's request type, and the handler
                                // points back at this fragment so that onResult receives the
                                // outcome.
                                handler.requestType = 110;
                                handler.listener = PlafondValidityFragment.this;
                                handler.context = null;
                                PlafondLimitRequest request = new PlafondLimitRequest(handler.requestType,
                                        savedEntityId, rule, limit, reposition, renewalEndDate, validityDays);
                                // The task is stored on the handler as well, then run on the
                                // shared thread pool instead of the default serial executor.
                                ReportTask task = handler.task = new ReportTask(handler);
                                OperationRequest[] requests = {request};
                                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                                break;
                            }
                            case ASSISTANT_SELLER:
                            case SUPERVISOR_SELLER: {
                                TaskHandler handler = new SetSellerPlafondRuleHandler();
                                plafondHandler = handler;
                                PlafondRule rule = buildPlafondRule();
                                Long limit = limitType == 0 ? null : Long.valueOf(limitValue * valueDivider);
                                Long reposition = repositionType == 0 ? null : Long.valueOf(repositionValue);
                                Long renewalEndDate = validityType == 1 && repositionType == 1
                                        ? Long.valueOf(validityValue) : null;
                                Long validityDays = validityType == 1 && repositionType == 0
                                        ? Long.valueOf(validityValue) : null;
                                handler.requestType = 176;
                                handler.listener = PlafondValidityFragment.this;
                                handler.context = null;
                                PlafondRuleRequest request = new PlafondRuleRequest(handler.requestType,
                                        savedEntityId, rule, limit, reposition, renewalEndDate, validityDays);
                                ReportTask task = handler.task = new ReportTask(handler);
                                OperationRequest[] requests = {request};
                                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);

                                break;
                            }
                        }
                    }
                });
        // Cancel only closes the dialog; nothing is sent and the chosen values stay in the fields.
        dialog.setNegativeButton(R.string.label_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Called through the handler when the request finishes; it updates the wait dialog that the
     * confirm button left showing.
     */
    @Override
    public void onResult(UiResult task) {
        // handleResult is inherited; when it returns true, nothing else happens here.
        if (handleResult(task))
            return;

        // On success, the saved values are copied into the current entity only when the user
        // dismisses the success message, and the parent then reloads its content.
        if (task.isValidResponse()) {
            dialog.setTitle(R.string.manage_plafond_rules);
            dialog.setMessageAndDismiss(getString(R.string.plafond_rules_change_success),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Date validityEndDate = null;
                            ISireEntity finalEntity = ((ManagementFragment)
                                    getParentFragment().getParentFragment()).currentEntity;
                            EntityTypes enType = EntityTypes.fromCode(
                                    finalEntity.getSireEntityType());
                            int repositionType = PlafondValidityFragment.this.repositionType;
                            int validityType = PlafondValidityFragment.this.validityType;

                            switch (enType) {
                                case STORE:
                                    Store st = (Store) finalEntity;
                                    st.setPlafondRule(buildPlafondRule());
                                    // The current plafond is null with no limit; otherwise it is
                                    // the typed amount times valueDivider, matching the request
                                    // that was sent.
                                    st.setPlafondCurrentPlafond(limitType
                                            == 0
                                            ? null : Long.valueOf(limitValue * valueDivider));

                                    st.setPlafondRenewalIntervalDays(
                                            repositionType == 0
                                                    ? null : Long.valueOf(repositionValue));

                                    // As in the request, a renewal end date is set only when both
                                    // validity and reposition are chosen.
                                    st.setPlafondRenewalEndDate(validityType == 1 && repositionType == 1
                                            ? new Date(validityValue) : null);

                                    // A day-count validity becomes an expiry date counted from the
                                    // click, so 30 days clicked on March 1st gives March 31st at
                                    // the same time of day; in every other case the expiry date is
                                    // set to null.
                                    if (validityType == 1 && repositionType == 0) {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTimeInMillis(System.currentTimeMillis());
                                        calendar.add(Calendar.DATE, (int) validityValue);
                                        validityEndDate = new Date(calendar.getTimeInMillis());
                                    }

                                    // The renewal amount is set only for a limited plafond; with
                                    // no limit, the entity keeps its previous renewal amount.
                                    if (limitType == 1)
                                        st.setPlafondRenewalAmmount(limitValue * valueDivider);

                                    st.setPlafondExpireDate(validityEndDate);
                                    break;
                                case ASSISTANT_SELLER:
                                case SUPERVISOR_SELLER:

                                    Seller seller = (Seller) finalEntity;
                                    seller.setPlafondRule(buildPlafondRule());
                                    seller.setPlafondCurrentPlafond(limitType
                                            == 0
                                            ? null
                                            : Long.valueOf(limitValue * valueDivider));
                                    seller.setPlafondRenewalIntervalDays(
                                            repositionType == 0
                                                    ? null : Long.valueOf(repositionValue));
                                    seller.setPlafondRenewalEndDate(validityType == 1 && repositionType == 1
                                            ? new Date(validityValue) : null);

                                    if (validityType == 1 && repositionType == 0) {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTimeInMillis(System.currentTimeMillis());
                                        calendar.add(Calendar.DATE, (int) validityValue);
                                        validityEndDate = new Date(calendar.getTimeInMillis());
                                    }
                                    if (limitType == 1)
                                        seller.setPlafondRenewalAmmount(limitValue * valueDivider);

                                    seller.setPlafondExpireDate(validityEndDate);
                                    break;
                            }

                            ((AgentParentFragment) getParentFragment()).reloadContent();
                            dialog.dismiss();
                        }
                    });
        } else {
            // Any invalid response shows the same generic error text and leaves the entity
            // unchanged.
            dialog.setMessageAndDismiss(getString(R.string.ERROR_CODE_1_MSG),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Reads the validity from the active input into validityValue and opens the confirmation. It
     * is static and takes the fragment so that the listener classes can call it.
     */
    public static void saveValidityInput(PlafondValidityFragment refFragment) {
        // For date input the validity type is forced to 1 and the value is the picked day in epoch
        // milliseconds; Calendar.set keeps the current hour, minute and second.
        if (refFragment.repositionType == 1) {
            int date = refFragment.datePicker.getDayOfMonth();
            int month = refFragment.datePicker.getMonth();
            int year = refFragment.datePicker.getYear();
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, date);
            refFragment.validityType = 1;
            refFragment.validityValue = calendar.getTimeInMillis();
        } else {
            try {
                // Empty or non-numeric text, or a number outside the long range, throws here; the
                // invalid-value dialog is then shown and no confirmation follows.
                refFragment.validityValue = Long.parseLong(refFragment.validityBox.getText().toString());
            } catch (Exception e) {
                refFragment.dialog = new AlertDialog(refFragment.getActivity());
                refFragment.showInvalidValueDialog(refFragment.validityBox);
                return;
            }
        }

        refFragment.showConfirmDialog();
    }

    /**
     * Before destruction it hides the keyboard of the focused view, closes any open dialog and
     * disables a handler that is still running.
     */
    @Override
    public void onDestroy() {
        if (getActivity().getWindow().getCurrentFocus() != null)
            hideKeyboard(getActivity().getWindow().getCurrentFocus());

        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        if (plafondHandler != null && plafondHandler.isRunning()) {
            plafondHandler.setEnabled(false);
        }
        super.onDestroy();
    }

}
