/*
 * Sends admin data logs to LogStash, each entry tagged with the admin data provider file, the
 * admin data service and the data load context tag. log and logError build a fresh extras map from
 * optional extraData plus the published-date and persona keys, then forward it at verbose or error
 * level. checkAndLogPublishDate reads the published-at header from a Retrofit response and
 * compares it with the shared AdminDataProvider.mCurrentPublishedAt. It logs an error only when
 * the stored date parses later than the header date.
 */
package com.vallavel.alliance.data.admin.util

import com.vallavel.alliance.data.admin.AdminDataProvider
import com.vallavel.alliance.data.constants.DataConstants
import com.vallavel.alliance.data.extensions.getUrl
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.ui.util.DateUtil
import retrofit2.Response

/**
 * Provides centralized logging for [AdminDataProvider]
 */
object AdminDataLogger {

    /**
     * Logs at verbose level under the admin data load context. A null publishedDateKey or personaKey is
     * left out of the map rather than stored.
     */
    fun log(
        tag: String,
        msg: String,
        publishedDateKey: String? = null,
        personaKey: String? = null,
        extraData: Map<String, Any>? = null
    ) {
        // A new map is built on every call, so the caller's extraData map is only read, never
        // written to.
        val data: MutableMap<String, Any> = mutableMapOf()

        // extraData is copied first, so publishedDateKey and personaKey overwrite any entries in it that
        // share their keys.
        extraData?.run { data.putAll(this) }
        publishedDateKey?.run { data[DataConstants.Logging.Values.MapExtras.PUBLISHED_AT] = this }
        personaKey?.run { data[DataConstants.Logging.Values.MapExtras.PERSONA_LOOKUP_KEY] = this }

        // The tag becomes the event field, while file, service and context tag stay fixed for
        // every entry.
        LogStash.v(
            msg,
            DataConstants.Logging.Values.Files.ADMIN_DATA_PROVIDER,
            service = DataConstants.Logging.Values.Services.ADMIN_DATA,
            event = tag,
            contextTag = DataConstants.Logging.Values.ContextTags.ADMIN_DATA_LOAD,
            extraData = data
        )
    }

    /**
     * Builds its extras the same way as log, but logs at error level and passes an optional
     * throwable through to LogStash.e.
     */
    fun logError(
        tag: String,
        msg: String,
        publishedDateKey: String? = null,
        personaKey: String? = null,
        throwable: Throwable? = null,
        extraData: Map<String, Any>? = null
    ) {
        val data: MutableMap<String, Any> = mutableMapOf()

        extraData?.run { data.putAll(this) }
        publishedDateKey?.run { data[DataConstants.Logging.Values.MapExtras.PUBLISHED_AT] = this }
        personaKey?.run { data[DataConstants.Logging.Values.MapExtras.PERSONA_LOOKUP_KEY] = this }

        LogStash.e(
            msg,
            DataConstants.Logging.Values.Files.ADMIN_DATA_PROVIDER,
            service = DataConstants.Logging.Values.Services.ADMIN_DATA,
            event = tag,
            contextTag = DataConstants.Logging.Values.ContextTags.ADMIN_DATA_LOAD,
            throwable = throwable,
            extraData = data
        )
    }

    /**
     * Logs an error when the current published date is later than the published date sent in the [response] header.
     */
    fun checkAndLogPublishDate(event: String, response: Response<*>) {
        // The lookup gives null when the response has no published-at header, and a null header
        // skips the whole check.
        val headerPublishedAt = response.headers()[DataConstants.Parameters.PUBLISHED_AT_HEADER]
        // The conditions short-circuit in order, so parseConfigDate runs only when the header is
        // present, the stored value is not "0" and the two strings differ. Identical strings
        // therefore never log.
        if (headerPublishedAt != null && AdminDataProvider.mCurrentPublishedAt != "0" &&
            AdminDataProvider.mCurrentPublishedAt != headerPublishedAt &&
            DateUtil.parseConfigDate(AdminDataProvider.mCurrentPublishedAt) > DateUtil.parseConfigDate(headerPublishedAt)
        ) {
            // The endpoint comes from getUrl, which gives an empty string if the URL can't be
            // read.
            LogStash.e(
                message = "App Info Publish Date Does Not Match Header Date. [${AdminDataProvider.mCurrentPublishedAt} != $headerPublishedAt)]",
                file = DataConstants.Logging.Values.Files.ADMIN_DATA_PROVIDER,
                service = DataConstants.Logging.Values.Services.ADMIN_DATA,
                event = event,
                contextTag = DataConstants.Logging.Values.ContextTags.ADMIN_DATA_LOAD,
                extraData = mapOf(
                    DataConstants.Logging.Values.MapExtras.ENDPOINT to response.getUrl(),
                    DataConstants.Logging.Values.MapExtras.PUBLISH_DATE to AdminDataProvider.mCurrentPublishedAt,
                    DataConstants.Logging.Values.MapExtras.HEADER_PUBLISH_DATE to headerPublishedAt,
                )
            )
        }
    }
}
