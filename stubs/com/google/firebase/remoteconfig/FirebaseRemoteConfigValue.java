// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. There is no Remote Config backend: the config is the app's in-process defaults, read from
// its XML resource "remote_config_defaults"; fetch brings nothing new.
package com.google.firebase.remoteconfig;

/** One config value, read as the type the caller wants. */
public interface FirebaseRemoteConfigValue {
    /** Throws IllegalArgumentException when the value does not read as a boolean. */
    boolean asBoolean() throws IllegalArgumentException;

    String asString();
}
