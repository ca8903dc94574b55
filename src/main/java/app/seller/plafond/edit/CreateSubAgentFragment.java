/*
 * Collects name, address and NIF for a new retail sub-agent and sends an account registration
 * request in the background. The keyboard Next action moves from name to NIF to address, and on
 * the address field it submits. The save button uses QueryRefreshListener and discard reloads the
 * parent. submit checks the form with validateForm, builds the request, starts a ReportTask on the
 * thread pool and shows the dialog, which onResult later fills with the outcome. The handler and
 * dialog are kept in fields so onDestroyView can close the dialog and clear the enabled flag of a
 * handler whose request is still running.
 */
package app.seller.plafond.edit;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.Helpers;
import app.map.view.AgentParentFragment;
import app.operation.request.AccountRegistrationRequest;
import app.seller.report.AppContext;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.ui.base.BaseFragment;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.AccountTypes;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.core.operationsV2.CreateSubAgentHandler;

public class CreateSubAgentFragment extends BaseFragment {

    public View saveDiscardLayout;
    public Button saveButton;
    public Button discardButton;

    public EditText nameInput;
    public EditText addressInput;
    public EditText nifInput;

    /**
     * Handler of the latest submit. It is replaced on each submit and checked in onDestroyView.
     */
    public CreateSubAgentHandler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.create_sub_agent_fragment, container, false);

        nameInput = (EditText) fragmentView.findViewById(R.id.create_sub_agent_name);
        addressInput = (EditText) fragmentView.findViewById(R.id.create_sub_agent_address);
        nifInput = (EditText) fragmentView.findViewById(R.id.create_sub_agent_nif);

        saveDiscardLayout = fragmentView.findViewById(R.id.local_save_discard);
        // The save and discard bar is shown from the start here, unlike on the data screen, where
        // it appears only after an edit.
        saveDiscardLayout.setVisibility(View.VISIBLE);

        saveButton = (Button) fragmentView.findViewById(R.id.save_changes);
        discardButton = (Button) fragmentView.findViewById(R.id.discard_changes);

        saveButton.setOnClickListener(new QueryRefreshListener(this));
        discardButton.setOnClickListener(new CreateSubAgentCloseListener(this));

        // Next on name moves to NIF, Next on NIF moves to address, and Next on address submits. An
        // empty name or NIF runs validateForm instead, so the missing-field dialog is shown.
        nameInput.setOnEditorActionListener(new NameFieldEditorListener(this));
        nifInput.setOnEditorActionListener(new NifFieldEditorListener(this));
        addressInput.setOnEditorActionListener(new AddressFieldEditorListener(this));

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (handler != null && handler.isRunning()) {
            // A running request only has its enabled flag cleared here; its task is not cancelled.
            handler.enabled = false;
        }
        super.onDestroyView();
    }

    public void submit() {
        // Stops when a field is missing or the NIF is malformed, because validateForm has already
        // shown its message.
        if (!validateForm()) return;
        dialog = new AlertDialog(getActivity());
        dialog.setTitle(R.string.create_subagent);
        handler = new CreateSubAgentHandler();
        FragmentActivity activity = getActivity();
        // The new sub-agent is registered with the logged-in user's id as its parent entity.
        Long parentEntityId = Helpers.toLong(AppContext.instance.userInfo.getUserId());
        String name = nameInput.getText().toString();
        String address = addressInput.getText().toString();
        String nif = nifInput.getText().toString();
        // Set before the request is built, because the request takes handler.requestType.
        handler.requestType = 182;
        // The handler reports back to this fragment's onResult, so listener and context are set
        // before the task starts.
        handler.listener = this;
        handler.context = activity;
        AccountRegistrationRequest request = new AccountRegistrationRequest(handler.requestType,
                parentEntityId, name, address, nif, AccountTypes.RETAIL);
        ReportTask task = handler.task = new ReportTask(handler);
        // executeOnExecutor with the thread pool runs the request in parallel rather than queueing
        // it behind other AsyncTasks on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[]{request});
        dialog.show();
    }

    @Override
    public void onResult(UiResult uiResult) {
        // handleResult from the base class looks first. When it returns true, nothing below runs.
        if (handleResult(uiResult)) return;
        if (uiResult.isValidResponse()) {
            dialog.setTitle(R.string.create_subagent);
            // On success, OK reloads the parent's content and then dismisses the dialog.
            dialog.setMessageRes(R.string.template_created_sub_agent);
            dialog.setNeutralButton(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AgentParentFragment)getParentFragment()).reloadContent();
                    dialog.dismiss();
                }
            });
        } else {
            // On failure the result's error message is shown, with an OK button that only
            // dismisses.
            dialog.showMessage(uiResult.getErrorMessage());
            dialog.setNeutralButton(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Returns false after showing a dialog when a field is empty or the NIF fails its pattern, and
     * true otherwise. Name and address are trimmed before the empty check but the NIF is not, so a
     * NIF of two spaces passes this check and is then rejected by the pattern.
     */
    public final boolean validateForm() {
        if (nameInput.getText().toString().trim().isEmpty()
                || addressInput.getText().toString().trim().isEmpty()
                || nifInput.getText().toString().isEmpty()) {
            dialog = new AlertDialog(getActivity());
            dialog.setTitle(R.string.create_subagent);
            // The message names the first empty field in the order name, NIF, address. For
            // example, with both NIF and address empty, only the NIF is named.
            String fieldName = "";
            if (nameInput.getText().toString().trim().isEmpty()) {
                fieldName = getString(R.string.label_sub_agent_name);
            } else if (nifInput.getText().toString().isEmpty()) {
                fieldName = getString(R.string.label_sub_agent_nif);
            } else if (addressInput.getText().toString().trim().isEmpty()) {
                fieldName = getString(R.string.label_sub_agent_address);
            }
            dialog.showMessage(getString(R.string.empty_field, fieldName));
            // Closing the dialog moves focus to the first empty field, checked in the same order
            // as the message.
            dialog.setNeutralAction(R.string.close, new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (nameInput.getText().toString().trim().isEmpty()){
                        nameInput.requestFocus();
                        return;
                    }
                    if (nifInput.getText().toString().isEmpty()){
                        nifInput.requestFocus();
                        return;
                    }
                    if (addressInput.getText().toString().trim().isEmpty()){
                        addressInput.requestFocus();
                    }
                }
            });
            dialog.show();
            return false;
        }
        if(!nifInput.getText().toString().isEmpty()){
            // matches needs the whole text to be 1 to 15 characters, each a digit, '.', '-', '/'
            // or '\'. So "123/45-6" passes, while "12A" and a 16-digit number fail.
            Pattern nifRegex = Pattern.compile("^([0-9\\.\\-\\/\\\\]){1,15}");
            Matcher nifValidator = nifRegex.matcher(nifInput.getText());
            if (!nifValidator.matches()) {
                dialog = new AlertDialog(getActivity());
                dialog.setTitle(R.string.generic_info);
                dialog.showMessage(getString(R.string.invalid_sub_agente_nif));
                dialog.setNeutralDismissButton();
                dialog.show();
                return false;
            }
        }
        return true;
    }
}
