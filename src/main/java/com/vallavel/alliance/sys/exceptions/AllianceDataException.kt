package com.vallavel.alliance.sys.exceptions

/** The app's configuration data is missing or invalid (reported to Crashlytics as non-fatal). */
class AllianceDataException(message: String) : Exception(message)
