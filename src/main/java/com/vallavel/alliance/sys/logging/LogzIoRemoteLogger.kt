/*
 * Builds one flat JSON record per log call and hands it to a Logz.io sender for upload over HTTPS.
 * start() must run first: it creates the sender with a three-thread scheduled pool and an
 * in-memory queue, and until then log() drops every record. log() passes its arguments to
 * getLogMessage, which layers build facts, caller data, user properties, user identifiers and the
 * per-call fields into one JsonObject. The only state shared between calls is the sender reference
 * and a property map fixed when the object first initializes.
 */
package com.vallavel.alliance.sys.logging

import android.os.Build
import com.vallavel.alliance.data.admin.AdminDataProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import io.logz.sender.HttpsRequestConfiguration
import io.logz.sender.LogzioSender
import io.logz.sender.com.google.common.base.Throwables
import io.logz.sender.com.google.gson.JsonObject
import java.util.Date
import java.util.concurrent.Executors

object LogzIoRemoteLogger {

    //  region Prop keys
    private const val LOGLEVEL: String = "log_type"
    private const val MESSAGE: String = "message"
    private const val EXCEPTION: String = "exception"
    private const val TIMESTAMP: String = "@timestamp"
    private const val FILE: String = "file"
    private const val FUNCTION: String = "function"
    private const val COMPONENT: String = "component_lookup_key"
    private const val COMPONENT_ID: String = "component_id"
    private const val SERVICE: String = "service"
    private const val EVENT: String = "event"
    private const val CONTEXTTAG: String = "context_tag"
    private const val AUDIENCES: String = "audiences"
    private const val PRIVACY_STATE: String = "privacy_state"
    //endregion


    private var logzioSender: LogzioSender? = null

    /**
     * Evaluated once, when the object is first touched, so last_config_update keeps the value read
     * at that moment. The version entry is concatenated text, e.g. version 4.1 and code 88 give
     * "4.1 (88)".
     */
    private val defaultPropertyMap: Map<String, Any?> = mapOf(
        Pair("app_id", CoreModule.env.buildParameters.appId),
        Pair("release_id", CoreModule.env.buildParameters.releaseId),
        Pair(
            "product_version_number",
            CoreModule.env.buildParameters.version + " (" + CoreModule.env.buildParameters.versionCode + ")"
        ),
        Pair("package_name", CoreModule.env.buildParameters.packageName),
        Pair("android_sdk_version", Build.VERSION.SDK_INT),
        Pair("device_code", Build.MODEL),
        Pair("device_manufacturer", Build.MANUFACTURER),
        Pair("os", "android"),
        Pair("last_config_update", AdminDataProvider.mCurrentPublishedAt)
    )

    /**
     * Each call builds a fresh configuration and sender and replaces the stored reference.
     */
    fun start() {

        val conf = HttpsRequestConfiguration
            .builder()
            .setLogzioListenerUrl(CoreModule.env.logzParameters.listenerUrl)
            .setLogzioType("java")
            .setLogzioToken(CoreModule.env.logzParameters.token)
            .build()

        logzioSender = LogzioSender
            .builder()
            .setTasksExecutor(Executors.newScheduledThreadPool(3))
            .setDrainTimeoutSec(15)
            .setReporter(LogsStatusReporter())
            .setHttpsRequestConfiguration(conf)
            .withInMemoryQueue()
            .endInMemoryQueue()
            .build()

        // The safe call is needed only because the property is nullable; the builder result was
        // just assigned.
        logzioSender?.start()
    }


    fun log(
        priority: String, message: String, file: String? = null, function: String? = null,
        service: String? = null, event: String? = null, contextTag: String? = null,
        componentLookupKey: String? = null, componentId: String? = null,
        throwable: Throwable? = null, extraData: Map<String, Any?> = emptyMap()
    ) {
        // With no sender yet, the safe call skips both building the record and sending it, so
        // nothing is queued.
        logzioSender?.send(
            getLogMessage(
                priority, message, file, function, service, event, contextTag,
                componentLookupKey, componentId, throwable, extraData
            )
        )
    }


    private fun getLogMessage(
        priority: String, message: String, file: String? = null, function: String? = null,
        service: String? = null, event: String? = null, contextTag: String? = null,
        componentLookupKey: String? = null, componentId: String? = null,
        throwable: Throwable? = null, extraData: Map<String, Any?> = emptyMap()
    ): JsonObject {
        val logJson = JsonObject()

        // Only string, char, number and boolean values are written; null and any other type are
        // silently left out.
        defaultPropertyMap.forEach { (key, value) ->
            when (value) {
                is String -> logJson.addProperty(key, value)
                is Char -> logJson.addProperty(key, value)
                is Number -> logJson.addProperty(key, value)
                is Boolean -> logJson.addProperty(key, value)
            }
        }

        // Written after the defaults, and JsonObject.addProperty replaces an existing member of
        // the same name, so caller data can override a default such as os. Nested maps become
        // their toString text, e.g. {a=1}; lists and nulls are dropped.
        extraData.forEach { (key, value) ->
            when (value) {
                is String -> logJson.addProperty(key, value)
                is Char -> logJson.addProperty(key, value)
                is Number -> logJson.addProperty(key, value)
                is Boolean -> logJson.addProperty(key, value)
                is Map<*, *> -> logJson.addProperty(key, value.toString())
            }
        }

        // User properties come third, so a key they share with a default or with caller data
        // replaces that earlier value.
        with(UserProvider.firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string)) {
            forEach {
                when (val value = it.value) {
                    is String -> logJson.addProperty(it.key, value)
                    is Char -> logJson.addProperty(it.key, value)
                    is Number -> logJson.addProperty(it.key, value)
                    is Boolean -> logJson.addProperty(it.key, value)
                }
            }
        }

        // Joined with commas, e.g. audiences a and b become "a,b"; an empty list gives an empty
        // string.
        logJson.addProperty(AUDIENCES, UserProvider.getAudiences().joinToString(","))
        logJson.addProperty(
            UserKey.Base.ADVERTISING_ID.string,
            UserProvider.getAdId()
        )
        logJson.addProperty(
            UserKey.Base.INSTALLATION_ID.string,
            UserProvider.getInstallationId()
        )
        logJson.addProperty(
            UserKey.Base.ANALYTICS_ID.string,
            UserProvider.getAnalyticsId()
        )
        logJson.addProperty(UserKey.Base.FIREBASE_ID.string, UserProvider.getFirebaseId())
        logJson.addProperty(UserKey.Base.FCM_TOKEN.string, UserProvider.getFcmToken())
        logJson.addProperty(
            UserKey.App.PUSH_TOPICS.string,
            UserProvider.getPushTopics().joinToString(",")
        )

        logJson.addProperty(
            PRIVACY_STATE,
            UserProvider.getPrivacyState().toString()
        )
        // The time is taken when the record is built, not when it is uploaded, and
        // Instant.toString gives ISO-8601 UTC text ending in Z.
        logJson.addProperty(TIMESTAMP, Date().toInstant().toString())
        // These fixed fields are written after all map data, so a map key such as log_type cannot
        // survive in the record.
        logJson.addProperty(
            LOGLEVEL,
            priority
        )

        // Optional fields are added only when non-null, so an absent one is missing from the
        // record rather than present as JSON null.
        file?.let { logJson.addProperty(FILE, it) }
        function?.let { logJson.addProperty(FUNCTION, it) }
        componentLookupKey?.let { logJson.addProperty(COMPONENT, it) }
        componentId?.let { logJson.addProperty(COMPONENT_ID, it) }
        service?.let { logJson.addProperty(SERVICE, it) }
        event?.let { logJson.addProperty(EVENT, it) }
        contextTag?.let { logJson.addProperty(CONTEXTTAG, it) }
        // Stores the full stack trace text, including any cause chain.
        throwable?.let { logJson.addProperty(EXCEPTION, Throwables.getStackTraceAsString(it)) }

        // Written last, so the caller's message always wins over any map entry named message.
        logJson.addProperty(MESSAGE, message)

        return logJson
    }


}
