// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. There is no Remote Config backend: the config is the stand-in's defaults, read from
// stubs/standin/data/remoteconfig/defaults.json; fetch brings nothing new.
package com.google.firebase.remoteconfig;

/** One config value, read as the type the caller wants. */
public interface FirebaseRemoteConfigValue {
    /** Throws IllegalArgumentException when the value does not read as a boolean. */
    boolean asBoolean() throws IllegalArgumentException;

    String asString();
}
