// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. There is no Remote Config backend: the config is the stand-in's defaults, read from
// stubs/standin/data/remoteconfig/defaults.json; fetch brings nothing new.
package com.google.firebase.remoteconfig;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** A config value kept as its string form. */
final class StringConfigValue implements FirebaseRemoteConfigValue {
    private static final Set<String> TRUE = new HashSet<>(Arrays.asList("1", "true", "t", "yes", "y", "on"));
    private static final Set<String> FALSE = new HashSet<>(Arrays.asList("0", "false", "f", "no", "n", "off", ""));

    private final String mValue;

    StringConfigValue(String value) {
        mValue = value;
    }

    @Override
    public boolean asBoolean() {
        String v = mValue.trim().toLowerCase(Locale.ROOT);
        if (TRUE.contains(v)) {
            return true;
        }
        if (FALSE.contains(v)) {
            return false;
        }
        throw new IllegalArgumentException("[Value: " + mValue + "] cannot be converted to a boolean.");
    }

    @Override
    public String asString() {
        return mValue;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
