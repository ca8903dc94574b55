package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import java.util.Collections;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.UiResult;

public class GetSubAgentListHandler extends TaskHandler {

    @Override
    public void onResult(OperationResponse response) {
        // The guard checks the response data, not the error codes. Any reply with data is
        // reported as success with whatever codes it carries.
        if (response != null && response.getResponseData() != null) {
            if (enabled)
                listener.onResult(new UiResult(requestType, response.getErrorCodes(), true, response.getErrorMessage()));
        } else {
            // This fallback notifies the listener only when enabled, like the branch
            // above.
            if (enabled)
                listener.onResult(new UiResult(requestType, new LinkedHashSet<>(Collections.singletonList(-1)), false,
                    response != null ? response.getErrorMessage() : null));
        }
    }
}
