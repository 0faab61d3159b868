package com.vallavel.alliance.sys.logging

/**
 * Log levels: level is the text stored in preferences and user data, levelInt the android.util.Log
 * priority (2 = verbose … 6 = error).
 */
enum class LoggingVerbosity(val level: String, val levelInt: Int) {
    VERBOSE("verbose", 2),
    DEBUG("debug", 3),
    INFO("info", 4),
    WARNING("warning", 5),
    ERROR("error", 6)
}
