package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.seller.report.AppContext;

/**
 * The app's settings, read once from assets/settings.properties. Every name below reaches the same
 * values: the callers use the static fields, getInstance() or the static get().
 */
public class AppSettings {

    private static final String SETTINGS_FILE = "settings.properties";

    public static final Properties properties = load();

    public static final AppSettings instance = new AppSettings();

    public static final AppSettings SettingsLookup = instance;
    public static final AppSettings lookup = instance;
    public static final AppSettings config = instance;
    public static final AppSettings settings = instance;

    public final Properties prop = properties;

    /**
     * Reads the settings file from the running application's assets. It is read when this class
     * is first used, so AppContext.instance must be set by then.
     */
    private static Properties load() {
        Properties props = new Properties();
        try (InputStream in = AppContext.instance.getAssets().open(SETTINGS_FILE)) {
            props.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + SETTINGS_FILE, e);
        }
        return props;
    }

    public static AppSettings getInstance() {
        return instance;
    }

    public static String get(String key) {
        return properties.getProperty(key);
    }

    /**
     * The unit values are shown in when the settings name none.
     */
    public static String getDefaultSystemUnit() {
        return "UTT";
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }

    public String getString(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public String getValue(String key) {
        return properties.getProperty(key);
    }

    public String getValue(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    /**
     * A missing or non-numeric value throws NumberFormatException.
     */
    public int getInt(String key) {
        return Integer.parseInt(properties.getProperty(key));
    }
}
