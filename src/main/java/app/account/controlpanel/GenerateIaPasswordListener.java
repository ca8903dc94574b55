/*
 * Confirm action for generating a password. It dismisses the confirmation dialog; for an accepted
 * entity type it then builds a handler, stores it on the fragment, sends request type 103 with the
 * entity id on the thread-pool executor and shows a progress dialog. The fragment is the handler's
 * listener and gets the result.
 */
package app.account.controlpanel;

import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.operation.request.IdentifierRequestB;
import app.seller.report.task.ReportTask;

import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.GenerateAgentIaPasswordHandler;

/**
 * Confirm action for password generation. Only AGENT, ASSISTANT_SELLER and SUPERVISOR_SELLER start a request.
 */
public class GenerateIaPasswordListener implements View.OnClickListener {
    public final EntityFragment owner;
    /**
     * Fixed at construction, and decides in generateIaPassword whether a request is sent.
     */
    public final EntityTypes entityType;

    public GenerateIaPasswordListener(EntityFragment fragment, EntityTypes entityType) {
        owner = fragment;
        this.entityType = entityType;
    }

    @Override
    public void onClick(View v) {
        // The confirmation is dismissed even when the type is rejected and nothing is sent.
        owner.dialog.dismiss();
        generateIaPassword(entityType);
    }

    protected void generateIaPassword(EntityTypes entityType) {
        GenerateAgentIaPasswordHandler handler;
        // Any type outside the cases returns before touching the fragment, so passwordHandler
        // keeps its previous value.
        switch (entityType) {
            case AGENT:
                handler = new GenerateAgentIaPasswordHandler();
                break;
            case ASSISTANT_SELLER:
            case SUPERVISOR_SELLER:
                handler = new GenerateAgentIaPasswordHandler();
                break;
            default:
                return;
        }
        // Stored before the task starts, so onDestroyView can disable it while it runs.
        owner.passwordHandler = handler;
        FragmentActivity activity = owner.getActivity();
        Long id = owner.entityId;
        handler.requestType = 103;
        handler.listener = owner;
        handler.context = activity;
        IdentifierRequestB request = new IdentifierRequestB(handler.requestType, id);
        ReportTask task = handler.task = new ReportTask(handler);
        OperationRequest[] requests = {request};
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
        // The progress dialog replaces owner.dialog, so dismiss listeners on the fragment close
        // this dialog, not the confirmation.
        owner.dialog = owner.showProgressDialog();
    }
}
