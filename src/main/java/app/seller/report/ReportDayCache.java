package app.seller.report;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import wit.sire.mSeller.common.model.ReportSaleDay;

public final class ReportDayCache {

	public static ReportDayCache instance ;
	static{
		instance = new ReportDayCache() ;
	}
	public ArrayList<ReportSaleDay> days ;
	{
		days = new ArrayList<ReportSaleDay>() ;
	}

	/**
	 * Built once at class load from the report_date_format property, so AppContext.instance must
	 * be set before this class is first used.
	 */
	public static final DateFormat df ;

	static{ df = new SimpleDateFormat(AppContext.instance.getConfig().properties.getProperty("report_date_format", "dd'MM'yyyy"), Locale.getDefault()) ; }
}
