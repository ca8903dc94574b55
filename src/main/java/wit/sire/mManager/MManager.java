/*
 * Registers itself as the shared AppContext instance and sets AppServices.services to a
 * MManagerMessageHandlingFactory while the object is being constructed, so both are in place
 * before onCreate runs. It holds the logged-in agent and eight TimedLruCache instances that map
 * String keys to Reply values, each sized and timed from a pair of AppSettings keys. The getters
 * build a cache on first use, while initTransfersCache and LoginActivity.onCreate replace caches
 * outright. As an uncaught-exception handler, it relaunches SplashScreen and then ends its own
 * process.
 */
package wit.sire.mManager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.multidex.MultiDex;

import app.cache.TimedLruCache;
import app.seller.report.AppContext;
import app.seller.report.AppServices;
import app.util.AppSettings;

import wit.sire.mManager.ui.activities.SplashScreen;
import wit.sire.mSeller.common.model.Agent;
import wit.sire.mSeller.common.protocol.response.Reply;
import wit.sire.mSeller.core.MManagerMessageHandlingFactory;

public class MManager extends AppContext implements Thread.UncaughtExceptionHandler {

    public static final int DEFAULT_CODE = 0;

    /**
     * Null until LoginActivity stores the Agent from a successful agent details reply, just before
     * it opens the navigation screen.
     */
    public Agent currentAgent;

    {
        // Assign the shared application context instance
        instance = this;
        // Assign the application services
        MManagerMessageHandlingFactory factory = new MManagerMessageHandlingFactory();
        // The services field is written while holding the AppServices class monitor, so the write
        // is ordered with other blocks that synchronize on that class.
        synchronized (AppServices.class) {
            AppServices.services = factory;
        }
    }

    /**
     * Every cache field is public and can be replaced directly, as LoginActivity.onCreate does.
     * The matching getter returns whatever instance is currently stored and only creates one while
     * the field is still null.
     */
    public TimedLruCache<String, Reply> transfersCache;
    public TimedLruCache<String, Reply> reportsCache;
    public TimedLruCache<String, Reply> recordsNotificationCache;
    public TimedLruCache<String, Reply> entityNotificationCache;
    public TimedLruCache<String, Reply> entitiesCache;
    public TimedLruCache<String, Reply> dashboardCache;
    public TimedLruCache<String, Reply> mapsCache;
    public TimedLruCache<String, Reply> topsCache;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Starts SplashScreen with the extra ErrorCrash set to 1, in a new task and clearing
     * activities above it, then logs the throwable and kills the current process. The activity is
     * started before the kill because nothing after killProcess runs.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Intent intent = new Intent(MManager.this, SplashScreen.class);
        intent.putExtra("ErrorCrash", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Log.e("mSeller", "What a terrible Failure...", ex);
        // kill off the crashed app
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * MultiDex.install needs the base context, so it must follow super.attachBaseContext and must
     * come before any class from a secondary dex file is used.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * Lazily builds the cache from reports.cache.size and reports.cache.timeout on the first call.
     * Later calls return that same instance until some caller assigns a new one to the field.
     */
    public TimedLruCache<String, Reply> getReportsCache() {
        if (reportsCache == null) {
            reportsCache = new TimedLruCache<>(
                    AppSettings.getInstance().getInt("reports.cache.size"),
                    AppSettings.getInstance().getInt("reports.cache.timeout"));
        }

        return reportsCache;
    }

    public TimedLruCache<String, Reply> getTransfersCache() {
        if (transfersCache == null) {
            transfersCache = new TimedLruCache<>(
                    AppSettings.getInstance().getInt("transfers.cache.size"),
                    AppSettings.getInstance().getInt("transfers.cache.timeout"));
        }

        return transfersCache;
    }

    /**
     * Unlike getTransfersCache, this replaces the cache even when one exists, so every entry
     * cached so far is dropped.
     */
    public void initTransfersCache() {
        transfersCache = new TimedLruCache<>(
                AppSettings.getInstance().getInt("transfers.cache.size"),
                AppSettings.getInstance().getInt("transfers.cache.timeout"));
    }

    public TimedLruCache<String, Reply> getRecordsNotificationCache() {
        if (recordsNotificationCache == null) {
            recordsNotificationCache = new TimedLruCache<>(
                    AppSettings.getInstance().getInt("recordsnotification.cache.size"),
                    AppSettings.getInstance().getInt("recordsnotification.cache.timeout"));
        }

        return recordsNotificationCache;
    }

    public TimedLruCache<String, Reply> getEntityNotificationCache() {
        if (entityNotificationCache == null) {
            entityNotificationCache = new TimedLruCache<>(
                    AppSettings.getInstance().getInt("entitynotification.cache.size"),
                    AppSettings.getInstance().getInt("entitynotification.cache.timeout"));
        }

        return entityNotificationCache;
    }

    /**
     * The settings keys for this cache and the maps and tops caches use a "fragment" suffix, such
     * as entitiesfragment, which differs from the field names.
     */
    public TimedLruCache<String, Reply> getEntitiesCache() {
        if (entitiesCache == null) {
            entitiesCache = new TimedLruCache<>(
                    AppSettings.getInstance().getInt("entitiesfragment.cache.size"),
                    AppSettings.getInstance().getInt("entitiesfragment.cache.timeout"));
        }

        return entitiesCache;
    }

    public TimedLruCache<String, Reply> getDashboardCache() {
        if (dashboardCache == null) {
            dashboardCache = new TimedLruCache<>(
                    AppSettings.getInstance().getInt("dashboard.cache.size"),
                    AppSettings.getInstance().getInt("dashboard.cache.timeout"));
        }

        return dashboardCache;
    }

    public TimedLruCache<String, Reply> getMapsCache() {
        if (mapsCache == null) {
            mapsCache = new TimedLruCache<>(
                    AppSettings.getInstance().getInt("mapsfragment.cache.size"),
                    AppSettings.getInstance().getInt("mapsfragment.cache.timeout"));
        }

        return mapsCache;
    }

    public TimedLruCache<String, Reply> getTopsCache() {
        if (topsCache == null) {
            topsCache = new TimedLruCache<>(
                    AppSettings.getInstance().getInt("topsfragment.cache.size"),
                    AppSettings.getInstance().getInt("topsfragment.cache.timeout"));
        }

        return topsCache;
    }


}
