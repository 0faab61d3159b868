// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. There is no Remote Config backend: the config is the stand-in's defaults, read from
// stubs/standin/data/remoteconfig/defaults.json; fetch brings nothing new.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import standin.StandInServer;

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
            sInstance = new FirebaseRemoteConfig(readDefaults());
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
     * The defaults from the stand-in's data file (a JSON object of key to value), in the stand-in
     * server's data folder.
     */
    private static Map<String, String> readDefaults() {
        Map<String, String> values = new HashMap<>();
        File file = new File(StandInServer.dataDir(), "remoteconfig/defaults.json");
        try (Reader in = new FileReader(file)) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                values.put(entry.getKey(), entry.getValue().getAsString());
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the remote config defaults", e);
        }
        return values;
    }
}
