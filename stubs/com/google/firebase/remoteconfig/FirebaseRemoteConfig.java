// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. There is no Remote Config backend: the config is the values set in this process (defaults
// from a map or an XML resource); fetch brings nothing new.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.xmlpull.v1.XmlPullParser;

/**
 * The config of this process: its defaults. Fetched values would come from the Remote Config
 * backend, which this build has not got, so a fetch completes with nothing new and activate()
 * finds nothing to activate. Listeners hear of every change of the values (here: new defaults).
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig sInstance;

    private final Map<String, String> mDefaults = new HashMap<>();
    private final CopyOnWriteArrayList<ConfigUpdateListener> mListeners = new CopyOnWriteArrayList<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        mListeners.add(listener);
        return () -> mListeners.remove(listener);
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

    /** fetch() then activate(). */
    public Task<Boolean> fetchAndActivate() {
        return fetch(0).continueWithTask(task -> activate());
    }

    /** Sets the defaults from a map; the values are kept as strings. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        replaceDefaults(values);
        return Tasks.forResult(null);
    }

    /**
     * Sets the defaults from an XML resource of the app:
     * &lt;defaultsMap&gt;&lt;entry&gt;&lt;key&gt;k&lt;/key&gt;&lt;value&gt;v&lt;/value&gt;&lt;/entry&gt;…&lt;/defaultsMap&gt;.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        Map<String, String> values = new HashMap<>();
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
            return Tasks.forException(new FirebaseRemoteConfigException("Could not read defaults: " + e.getMessage()));
        }
        replaceDefaults(values);
        return Tasks.forResult(null);
    }

    /** Every key with its value (the defaults: no fetched values are ever active). */
    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> entry : mDefaults.entrySet()) {
            all.put(entry.getKey(), new StringConfigValue(entry.getValue()));
        }
        return all;
    }

    private void replaceDefaults(Map<String, String> values) {
        Set<String> changed;
        synchronized (this) {
            Map<String, FirebaseRemoteConfigValue> before = getAll();
            mDefaults.clear();
            mDefaults.putAll(values);
            changed = changedKeys(before, getAll());
        }
        notifyListeners(changed);
    }

    private static Set<String> changedKeys(Map<String, FirebaseRemoteConfigValue> before,
                                           Map<String, FirebaseRemoteConfigValue> after) {
        Set<String> keys = new HashSet<>(before.keySet());
        keys.addAll(after.keySet());
        Set<String> changed = new HashSet<>();
        for (String key : keys) {
            FirebaseRemoteConfigValue a = before.get(key);
            FirebaseRemoteConfigValue b = after.get(key);
            if (a == null || b == null || !Objects.equals(a.asString(), b.asString())) {
                changed.add(key);
            }
        }
        return changed;
    }

    private void notifyListeners(Set<String> changed) {
        if (changed.isEmpty()) {
            return;
        }
        ConfigUpdate update = ConfigUpdate.create(changed);
        for (ConfigUpdateListener listener : mListeners) {
            listener.onUpdate(update);
        }
    }
}
