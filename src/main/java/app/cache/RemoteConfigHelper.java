/*
 * Reads boolean flags from remote config, falling back from the active values to defaults loaded
 * from the remote_config_defaults XML resource, and finally to false. getRemoteConfig does its
 * setup each time it is called: it parses the XML into a key-to-value map, stores that map as a
 * defaults container, applies the fetch settings and returns the instance. getBoolean calls
 * getRemoteConfig first, so every flag read repeats the XML parse before the lookup.
 */
package app.cache;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import e.c.b.v.g_2;
import e.c.b.v.l;
import e.c.b.v.o;
import e.c.b.v.q.m;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import wit.sire.mManager.R;

public final class RemoteConfigHelper {
    /**
     * Retrieves the boolean value stored in Firebase remote config at a key specified by {@code
     * key}.
     *
     * @param key
     * 		for specifying the boolean value
     * @return the boolean value specified by {@code key} or {@code false} in case of error
     */
    public static final boolean getBoolean(String key) {
        m handler = getRemoteConfig().h;
        // The active container is tried first; a missing container or a key absent from its JSON
        // leaves activeValue null, so the lookup falls through to the defaults.
        e.c.b.v.q.f_2 activeConfig = m.b(handler.e_3);
        String defaultValue = null;
        String activeValue;
        if (activeConfig != null) {
            try {
                activeValue = activeConfig.c.getString(key);
            } catch (JSONException e) {
                activeValue = null;
            }
        } else {
            activeValue = null;
        }
        if (activeValue != null) {
            // A value that matches neither pattern falls through to the defaults as if it were
            // unset.
            if (m.a.matcher(activeValue).matches()) {
                // handler.a is called only when the active value decides the result, not when a
                // default does.
                handler.a(key, m.b(handler.e_3));
                return true;
            }
            if (m.b.matcher(activeValue).matches()) {
                handler.a(key, m.b(handler.e_3));
                return false;
            }
        }
        e.c.b.v.q.f_2 defaultConfig = m.b(handler.f);
        if (defaultConfig != null) {
            try {
                defaultValue = defaultConfig.c.getString(key);
            } catch (JSONException e) {
                // treated as a missing default
            }
        }
        if (defaultValue != null) {
            if (m.a.matcher(defaultValue).matches()) {
                return true;
            }
            if (m.b.matcher(defaultValue).matches()) {
                return false;
            }
        }
        // Reached when neither container holds a value matching either pattern.
        Log.w("FirebaseRemoteConfig",
                String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", key));
        return false;
    }

    /**
     * Returns the instance of Firebase Remote Config after applying the XML defaults and the fetch settings.
     *
     * @return an instance of Firebase Remote Config
     */
    public static final g_2 getRemoteConfig() {
        e.c.b.c_2 firebaseApp = e.c.b.c_2.b();
        firebaseApp.a();
        g_2 remoteConfig = firebaseApp.g.a(o.class).c();
        // Read the defaults from the XML resource
        Context context = remoteConfig.a;
        // Pairs collected from the XML; a later entry with the same key overwrites an earlier one.
        HashMap<String, String> defaults = new HashMap<>();
        XmlResourceParser xml = null;
        try {
            Resources resources = context.getResources();
            // With no resources the map stays empty, and an empty defaults container is still
            // stored below.
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String entryKey = null;
                String entryValue = null;
                // The loop tracks the current tag name and the pending key and value: text under a
                // key or value tag fills one of them, and the closing entry tag commits the pair.
                // For <entry><key>k</key><value>v</value></entry> this yields k -> v.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing either part is logged and dropped; both parts are
                            // then reset so they cannot carry into the next entry.
                            if (entryKey != null && entryValue != null) {
                                defaults.put(entryKey, entryValue);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            entryKey = null;
                            entryValue = null;
                        }
                        // Clearing the tag name on every end tag means text between tags, outside
                        // any key or value, is not recorded.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        switch (tagName) {
                            case "key":
                                entryKey = xml.getText();
                                break;
                            case "value":
                                entryValue = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Parsing stops at the first error, but pairs already collected are still stored,
            // because storing happens after this block.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        } finally {
            if (xml != null) {
                // The parser is closed on every path, including the error path.
                xml.close();
            }
        }
        // Store the defaults in the defaults cache
        try {
            Date fetchTime = e.c.b.v.q.f_2.a;
            JSONArray abtExperiments = new JSONArray();
            JSONObject personalizationMetadata = new JSONObject();
            JSONObject configs = new JSONObject(defaults);
            // The defaults map is wrapped with an empty experiments array and an empty metadata
            // object.
            e.c.b.v.q.f_2 defaultsContainer = new e.c.b.v.q.f_2(configs, fetchTime, abtExperiments, personalizationMetadata);
            remoteConfig.f.c(defaultsContainer).m(e.c.b.v.f_2.a);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            c.a.a.b.g.j.s(null);
        }
        // Fetch settings
        l.b_2 settingsBuilder = new l.b_2();
        settingsBuilder.a = 60L;
        settingsBuilder.b = 3600L;
        l settings = new l(settingsBuilder, null);
        c.a.a.b.g.j.c(remoteConfig.c, new e.c.b.v.e_2(remoteConfig, settings));
        return remoteConfig;
    }
}
