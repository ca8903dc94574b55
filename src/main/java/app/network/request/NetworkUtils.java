package app.network.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import app.seller.report.AppContext;
import app.seller.core.util.DateFormats;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Properties;

public final class NetworkUtils {
	
	public static String dateFormatPattern;
	
	/**
	 * Pattern letter kk counts hours 1–24, so ten past midnight prints as 24:10:00.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy:kk:mm:ss", Locale.getDefault());
	
	/**
	 * Enables the MobileData Connection, turning wifi off first if it is on.
	 * This method provides a way to turn on the MobileData
	 * Connection programmatically since the ConnectionManager
	 * class does not provide the method setMobileDataEnabled(boolean) (anymore?)
	 * 
	 * @return true if mobile data was enabled, false otherwise
	 */
	public static boolean enableMobileData() {
		
		// check if wifi is on
		WifiManager wifiManager = (WifiManager) AppContext.instance.getSystemService(Context.WIFI_SERVICE);
		
		// Wi-Fi is switched off first so traffic goes over mobile data.
		boolean wifiMode = wifiManager != null && wifiManager.isWifiEnabled();
		if (wifiMode) {
			((WifiManager)AppContext.instance.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		}
		
		// Get the ConnectionManager
		ConnectivityManager conman = (ConnectivityManager)AppContext.instance.getSystemService(Context.CONNECTIVITY_SERVICE);

		Class<?> connectivityManagerClass = null;
		try {
			// Reaches the hidden mService field and its setMobileDataEnabled through reflection.
			// Any missing piece returns false, and Wi-Fi stays off if it was switched off above.
			connectivityManagerClass = Class.forName(conman.getClass().getName());
		} catch (ClassNotFoundException e) {
			return false;
		}
		Field iConnectivityManagerField = null;
		try {
			iConnectivityManagerField = connectivityManagerClass.getDeclaredField("mService");
		} catch (NoSuchFieldException e) {
			return false;
		}
		iConnectivityManagerField.setAccessible(true);
		Object iConnectivityManager = null;
		try {
			iConnectivityManager = iConnectivityManagerField.get(conman);
		} catch (Exception e) {
			return false;
		}
		Class<?> iConnectivityManagerClass = null;
		try {
			iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
		} catch (ClassNotFoundException e) {
			return false;
		}
		Method setMobileDataEnabledMethod = null;
		try {
			setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
		} catch (NoSuchMethodException e) {
			return false;
		}		
		setMobileDataEnabledMethod.setAccessible(true);

		// Enable mobile data and give it some time to come up
		try {
			setMobileDataEnabledMethod.invoke(iConnectivityManager, true);
			// Waits about two seconds on the current thread's own monitor to let the data link
			// come up. An interrupt lands in the catch and returns false.
			synchronized (Thread.currentThread()) {
				Thread.currentThread().wait(2000);
			}
		} catch (Exception ex) {
			DateFormats.logTaggedError("NetworkUtils", "failed", ex);
			return false;
		}
		return true;
	}

	public static String appendTimestamp(String uri, String paramSeparator) {
		
        Properties properties = AppContext.instance.getConfig().properties;
        
        if (dateFormatPattern == null) {
        	dateFormatPattern = properties.getProperty("tec_date_format", "dd/MM/yyyy:hh:mm:ss");
        }
        
		// Append the separator and the current timestamp
        uri = uri + paramSeparator;
		uri = uri + dateFormat.format(AppContext.instance.currentTimeMillis());
		
		return uri;
	}

}
