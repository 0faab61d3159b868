package com.vallavel.alliance.sys.exceptions

/** Content or configuration failed to load or validate (reported to Crashlytics as non-fatal). */
class ApolloGraphQLException(message: String) : Exception(message)
