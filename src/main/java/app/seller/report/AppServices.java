package app.seller.report;

/**
 * Process-wide holder for the factory; ReportTask reads it under this class's lock.
 */
public class AppServices {
	
	public static ComposerFactory services ;

}
