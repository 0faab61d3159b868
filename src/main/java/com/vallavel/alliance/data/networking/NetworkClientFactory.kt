package com.vallavel.alliance.data.networking

import android.content.Context
import android.os.Build
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.http.httpCache
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.normalizedCache
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Builds the HTTP and GraphQL clients the data loaders use. Server addresses are settings
 * (string resources), never fixed here.
 */
object NetworkClientFactory {

    private const val TIMEOUT_SECONDS = 30L
    private const val ADMIN_CACHE_SIZE = 10L * 1024 * 1024
    private const val CONTENT_HTTP_CACHE_SIZE = 10L * 1024 * 1024
    private const val CONTENT_MEMORY_CACHE_SIZE = 10 * 1024 * 1024

    /**
     * The content GraphQL client: server URL and API key from the settings CONTENT_GRAPHQL_URL
     * and CONTENT_GRAPHQL_API_KEY (sent as x-api-key when set), a normalized memory cache for
     * the fetch policies, and an http cache in the app's cache folder.
     */
    fun getContentApolloClient(): ApolloClient {
        val context = CoreModule.appContext
        val apiKey = context.getString(R.string.CONTENT_GRAPHQL_API_KEY)

        val builder = ApolloClient.Builder()
            .serverUrl(context.getString(R.string.CONTENT_GRAPHQL_URL))
            .normalizedCache(MemoryCacheFactory(maxSizeBytes = CONTENT_MEMORY_CACHE_SIZE))
            .httpCache(File(context.cacheDir, "content_http_cache"), CONTENT_HTTP_CACHE_SIZE)

        if (apiKey.isNotEmpty()) {
            builder.addHttpHeader("x-api-key", apiKey)
        }

        return builder.build()
    }

    /**
     * Client of the admin configuration server, with a disk cache beside the admin file cache.
     */
    fun getAdminHttpClient(context: Context): OkHttpClient {
        return baseBuilder()
            .cache(Cache(File(context.cacheDir, "admin_http_cache"), ADMIN_CACHE_SIZE))
            .build()
    }

    /**
     * Client of the JS back end (marketing tiles).
     */
    fun getJSBackHttpClient(): OkHttpClient {
        return baseBuilder().build()
    }

    fun getFancatchHttpClient(context: Context): OkHttpClient {
        return getRestHttpClientWithUserAgentHeader(context)
    }

    /**
     * Sends "User-Agent: <app name>/<version name> (Android <release>)" with every request.
     */
    fun getRestHttpClientWithUserAgentHeader(context: Context): OkHttpClient {
        val userAgent = getUserAgent(context)
        return baseBuilder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("User-Agent", userAgent)
                        .build()
                )
            }
            .build()
    }

    private fun baseBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
    }

    private fun getUserAgent(context: Context): String {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        return "$appName/$versionName (Android ${Build.VERSION.RELEASE})"
    }
}
