// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. There is no Remote Config backend: the config is the app's in-process defaults, read from
// its XML resource "remote_config_defaults"; fetch brings nothing new.
package com.google.firebase.remoteconfig;

/** Told when config values change, or when listening for changes fails. */
public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
