// Stand-in for the ticketing SDK's settings (com.ticketmaster.tickets.login.ConfigManager): whether
// transfers go through the web page instead of the API, per ticket system; stored in preferences.
package com.ticketmaster.tickets.login;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigManager {
    private static ConfigManager instance;
    private final SharedPreferences prefs;

    private ConfigManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("com.ticketmaster.tickets.config", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) instance = new ConfigManager(context);
        return instance;
    }

    public boolean isForceHostWebTransfer() {
        return prefs.getBoolean("forceHostWebTransfer", false);
    }

    public boolean isForceArchticsWebTransfer() {
        return prefs.getBoolean("forceArchticsWebTransfer", false);
    }
}
