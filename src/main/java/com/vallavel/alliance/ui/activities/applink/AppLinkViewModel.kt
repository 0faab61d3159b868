package com.vallavel.alliance.ui.activities.applink

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.uurl.UniversalUrlMetadata
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Fetches the metadata of a universal URL (the app link to open and the web fallback) by the
 * URL's key from the universal-URL API, and posts it, or null when it can't be had.
 */
class AppLinkViewModel : ViewModel() {

    val metaData: MutableLiveData<UniversalUrlMetadata?> = MutableLiveData()

    private val client = OkHttpClient()

    fun loadMetadata(context: Context, key: String) {
        val host = CoreModule.env.appParameters.universalUrlHost
        viewModelScope.launch(Dispatchers.IO) {
            val metadata = try {
                val url = host.toHttpUrlOrNull()?.newBuilder()
                    ?.addPathSegments(UURL_PATH)
                    ?.addPathSegment(key)
                    ?.build()
                    ?: throw IllegalStateException("No universal URL host for ${context.packageName}")
                client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                    val body = response.body?.string()
                    if (response.isSuccessful && body != null) {
                        Gson().fromJson(body, UniversalUrlMetadata::class.java)
                    } else {
                        Timber.w("Universal URL metadata for $key: HTTP ${response.code}")
                        null
                    }
                }
            } catch (e: Exception) {
                Timber.w(e, "Universal URL metadata for $key failed")
                null
            }
            metaData.postValue(metadata)
        }
    }

    companion object {
        /** Path of the metadata endpoint below the host; the URL's key is the last segment. */
        const val UURL_PATH = "api/universal_urls"
    }
}
