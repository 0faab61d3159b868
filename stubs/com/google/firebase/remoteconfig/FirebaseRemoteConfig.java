// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. There is no Remote Config backend: the config is the app's in-process defaults, read from
// its XML resource "remote_config_defaults"; fetch brings nothing new.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.xmlpull.v1.XmlPullParser;

/**
 * The config of this process: its defaults. Fetched values would come from the Remote Config
 * backend, which this build has not got, so a fetch completes with nothing new and activate()
 * finds nothing to activate; with no backend no update ever reaches the listeners.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig sInstance;

    private final Map<String, String> mDefaults;
    private final CopyOnWriteArrayList<ConfigUpdateListener> mListeners = new CopyOnWriteArrayList<>();

    private FirebaseRemoteConfig(Map<String, String> defaults) {
        mDefaults = defaults;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig(readDefaults(FirebaseApp.getInstance().getApplicationContext()));
        }
        return sInstance;
    }

    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        mListeners.add(listener);
    }

    /** Asks the backend for values; there is none, so nothing new is fetched. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /**
     * Makes the last fetched values active; true when that changed the config. With no backend no
     * fetch brings values, so there is never anything to activate.
     */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** Every key with its value (the defaults: no fetched values are ever active). */
    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> entry : mDefaults.entrySet()) {
            all.put(entry.getKey(), new StringConfigValue(entry.getValue()));
        }
        return all;
    }

    /**
     * The defaults from the app's XML resource, if it has one:
     * &lt;defaultsMap&gt;&lt;entry&gt;&lt;key&gt;k&lt;/key&gt;&lt;value&gt;v&lt;/value&gt;&lt;/entry&gt;…&lt;/defaultsMap&gt;.
     */
    private static Map<String, String> readDefaults(Context context) {
        Map<String, String> values = new HashMap<>();
        int resourceId = context.getResources().getIdentifier("remote_config_defaults", "xml", context.getPackageName());
        if (resourceId == 0) {
            return values;
        }
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) {
                        key = parser.getText().trim();
                    } else if (tag.equals("value")) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry") && key != null) {
                        values.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the remote config defaults", e);
        }
        return values;
    }
}
