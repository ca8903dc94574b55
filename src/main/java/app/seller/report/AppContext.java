package app.seller.report;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import app.cache.ProductCache;
import app.db.TecData;
import app.util.AppSettings;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.ProductCatalog;
import wit.sire.mSeller.common.model.Profiles;
import wit.sire.mSeller.common.model.ReferenceData;
import wit.sire.mSeller.common.model.UserInfo;

/**
 * The application base: the single running instance, the logged-in user, the settings and the
 * app's clock. MManager extends it and assigns itself to instance as it is created.
 */
public class AppContext extends Application {

	public static AppContext instance;

	/**
	 * The locale dates are shown in; the reference data may replace it.
	 */
	public static Locale locale = Locale.getDefault();

	public static boolean workOffline;

	/**
	 * The logged-in user. setSessionData seeds it with the user code before the login request.
	 */
	public UserInfo userInfo;

	public Profiles profiles;

	public ProductCatalog catalog;

	public ReferenceData referenceData;

	public AtomicLong sequenceId = new AtomicLong();

	/**
	 * Server time minus device time, in milliseconds.
	 */
	public long timeOffset;

	public int tecState;

	private final TecData tecData = new TecData();

	/**
	 * Reads the settings before the first screen needs them.
	 */
	public static void init() {
		AppSettings.getInstance();
	}

	/**
	 * The next request sequence number.
	 */
	public static String getSequenceNumber() {
		return String.valueOf(instance.sequenceId.incrementAndGet());
	}

	/**
	 * The current time on the server's clock.
	 */
	public long currentTimeMillis() {
		return System.currentTimeMillis() + timeOffset;
	}

	/**
	 * The time of this execution, on the server's clock.
	 */
	public Long getLastExecution() {
		return Long.valueOf(currentTimeMillis());
	}

	public AppSettings getConfig() {
		return AppSettings.getInstance();
	}

	public TecData getTecData() {
		return tecData;
	}

	/**
	 * Offers the catalog's products to the screens that pick a product.
	 */
	public void applyCatalog(ProductCatalog catalog) {
		ProductCache.instance.setProducts(catalog.getAllProducts());
	}

	public void saveTecState(int tecState) {
		this.tecState = tecState;
	}

	public ReferenceData getServerConfig() {
		return referenceData;
	}

	public void setSessionData(String userId, String userPin, String userName, String fullName,
			String userProfile, Double balanceThreshold) {
		userInfo = new UserInfo(userId, userPin, userName, fullName, balanceThreshold, userProfile, null,
				null, null, null, null, null, null, null, null, null, null);
	}

	/**
	 * Keeps the last login the way the login screen does, so it can offer the same user again.
	 */
	public void saveLogin(String userCode, String pin, String username, String name,
			String userProfile, double lowBalance) {
		SharedPreferences.Editor editor = getSharedPreferences(getString(R.string.tec_preferences),
				Context.MODE_PRIVATE).edit();
		editor.putString("lastlogin", username);
		editor.putLong("loginTimestamp", currentTimeMillis());
		editor.apply();
	}

	/**
	 * The string resource with this name, or the name itself when there is none.
	 */
	public String getStringByKey(String key) {
		int id = getResources().getIdentifier(key, "string", getPackageName());
		return id != 0 ? getString(id) : key;
	}

	/**
	 * The predefined message for an error code (string ERROR_CODE_[code]_MSG), or null.
	 */
	public String getErrorMessage(int code) {
		int id = getResources().getIdentifier("ERROR_CODE_" + code + "_MSG", "string", getPackageName());
		return id != 0 ? getString(id) : null;
	}

	/**
	 * The unit values are counted in.
	 */
	public String getUnitsLabel() {
		return getConfig().getProperty("systemUnit", AppSettings.getDefaultSystemUnit());
	}

	/**
	 * This host has no cell information.
	 */
	public Long getCellId() {
		return null;
	}

	public String getPhoneId() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * The app's version code, which the login and reference data requests send as the app version.
	 */
	public Version getAppInfo() {
		try {
			return new Version((long) getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return new Version(0L);
		}
	}

	/**
	 * The device's API level, sent as the device version.
	 */
	public Version getDeviceInfo() {
		return new Version((long) Build.VERSION.SDK_INT);
	}

	/**
	 * A version number as the requests send it.
	 */
	public static class Version {
		private final Long version;

		public Version(Long version) {
			this.version = version;
		}

		public Long getVersion() {
			return version;
		}
	}
}
