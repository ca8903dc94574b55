/*
 * Keeps store sales and per-store day buckets in one shared instance; its date format is read from
 * the report_date_format property when the class loads.
 */
package app.seller.report;

import android.util.SparseArray;

import androidx.collection.LongSparseArray;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import wit.sire.mSeller.common.model.StoreReportSalesDay;

public final class SalesReportCache {

	public static SalesReportCache instance ;
	static{
		instance = new SalesReportCache() ;
	}

	public SparseArray<StoreReportSalesDay> storeSales ;
	{ storeSales = new SparseArray<StoreReportSalesDay>() ; }
	{ daysByStore = new LongSparseArray<DaySalesBucket>() ; }
	public LongSparseArray<DaySalesBucket> daysByStore ;

	public static final DateFormat dateFormat ;

	static{ dateFormat = new SimpleDateFormat(AppContext.instance.getConfig().properties.getProperty("report_date_format", "dd'MM'yyyy"), Locale.getDefault()) ; }

	public final int daysAgo(String date){
		int r = 0 ;
		try {
			// Whole days elapsed, truncated: a date parsed as 36 hours ago gives 1, a future date
			// gives a negative count, and a date that fails to parse leaves 0.
			r = (int) ((AppContext.instance.currentTimeMillis()
					- dateFormat.parse(date).getTime()) / (1000*60*60*24));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return r ;
	}

	public final DaySalesBucket dayReport(long store) {
		// Creates one bucket per store on first use, so later calls for the same id return that
		// same object.
		if (daysByStore.get(store) == null)
			daysByStore.append(store, new DaySalesBucket(store)) ;

		return daysByStore.get(store) ;
	}

}
