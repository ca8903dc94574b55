package app.seller.report.task;

import wit.sire.mSeller.common.model.ProgressStatus;

/**
 * ReportTask implements it and hands itself to the request handlers, which report their progress
 * through it.
 */
public interface ReportListener {
	
	void reportProgress(ProgressStatus progress) ;
	
}
