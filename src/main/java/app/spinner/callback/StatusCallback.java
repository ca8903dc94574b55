/*
 * Callback pair through which a screen receives progress updates and a final result.
 */
package app.spinner.callback;

import wit.sire.mSeller.common.model.ProgressStatus;
import wit.sire.mSeller.common.model.UiResult;

public interface StatusCallback {
    void onProgress(ProgressStatus progressStatus);
    void onResult(UiResult result);
}
