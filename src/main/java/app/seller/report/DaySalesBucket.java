/*
 * Per-store day holder: a counter starting at zero and a list of three day slots, each null at
 * first. Loading the class reads AppContext.instance's config, so that must be set beforehand.
 */
package app.seller.report;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import wit.sire.mSeller.common.model.ReportSaleDay;

public final class DaySalesBucket {
	
	public int count ;
	{ count = 0 ; }
	public ArrayList<ReportSaleDay> days ;
	{ 
		days = new ArrayList<ReportSaleDay>() ; 
		for(int i = 0 ; i < 3 ; i++) days.add(null) ;
	}
	
	static{
		// the format is built but not kept
		new SimpleDateFormat(AppContext.instance.getConfig().properties.getProperty("report_date_format", "dd'MM'yyyy"), Locale.getDefault()) ;
	}
	
	
	public DaySalesBucket(long storeId) {
	}

}
