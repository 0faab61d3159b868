// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. There is no Remote Config backend: the config is the stand-in's defaults, read from
// stubs/standin/data/remoteconfig/defaults.json; fetch brings nothing new.
package com.google.firebase.remoteconfig;

import java.util.Set;

/** The keys whose values changed. */
public abstract class ConfigUpdate {
    public abstract Set<String> getUpdatedKeys();
}
