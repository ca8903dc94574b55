package app.seller.report.task;

/**
 * Has no methods; ReportTask implements it and hands itself to the request handlers.
 */
public interface ReportListener {
	
}
