/*
 * Implements both task callbacks with empty bodies, so any result or progress update sent here is
 * simply discarded.
 */
package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.ProgressStatus;

public class ChangePinAckHandler extends TaskHandler {
	@Override
	public void onResult(OperationResponse resp) {
	}

	@Override
	public void onProgress(ProgressStatus status) {
	}
}
