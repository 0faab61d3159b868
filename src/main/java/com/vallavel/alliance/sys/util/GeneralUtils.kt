package com.vallavel.alliance.sys.util

import android.content.Intent
import android.os.Bundle
import com.vallavel.alliance.data.models.extras.RetrofitErrorBody
import com.google.gson.Gson
import okhttp3.ResponseBody
import java.util.UUID

object GeneralUtils {

    fun checkBundleBooleanUriParam(bundle: Bundle?, key: String) : Boolean {
        // Deep-link query parameters arrive as strings, while extras may be real booleans. "TRUE"
        // also counts as true.
        return when(val uriParam : Any? = bundle?.get(key)) {
            is String -> uriParam.equals("true", true)
            is Boolean -> uriParam
            else -> false
        }
    }

    private const val DEVICE_UUID = "device_uuid"

    /**
     * Get a UUID for a device, used anywhere we need to identify device globally.
     * This value is not changed after the initial generation.
     * If the device was reset, app uninstalled, etc, this value would be reset.
     */
    fun getDeviceUUID() : String {
        // Generated once and persisted. Later calls return the stored value until the preferences
        // are cleared.
        return if(PreferenceUtil.contains(DEVICE_UUID)) PreferenceUtil.getNNString(DEVICE_UUID)
        else {
            val uuid = UUID.randomUUID().toString()
            PreferenceUtil.put(DEVICE_UUID, uuid)
            uuid
        }
    }

    fun getErrorBody(responseBody: ResponseBody?): RetrofitErrorBody {
        return responseBody?.let{
            try{
                // string() consumes the body, so it can be read only once. Gson returns null for
                // empty input, and the !! turns that into an exception caught below.
                Gson().fromJson(it.string(), RetrofitErrorBody::class.java)!!
            }
            catch(e: Exception) {
                RetrofitErrorBody()
            }
        } ?: RetrofitErrorBody()
    }

    /**
     * Generate the Bundle object from the intent
     */
    fun generateArgsFromIntent(intent: Intent): Bundle {
        return Bundle().apply {
            intent.extras?.let{
                putAll(it)
            }
            // Query parameters are added after the extras, so a parameter overwrites an extra with
            // the same key, always as a String.
            intent.data?.let{ data ->
                data.queryParameterNames.forEach {param ->
                    putString(param, data.getQueryParameter(param))
                }
            }
        }
    }
}
