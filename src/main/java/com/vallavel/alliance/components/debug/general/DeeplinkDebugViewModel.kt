/*
 * Builds a deeplink debug list: a header, then one tile for each string entry of a JSON object
 * stored in the debug_tools component's configuration under the key given to
 * setJsonConfigurationKey. Set that key before calling loadData, because while it is null loadJson
 * returns null and only the header is posted. loadData runs in viewModelScope, turns the JSON into
 * key/value pairs, maps each pair to a deeplink tile and posts the list to mDebugData.
 */
package com.vallavel.alliance.components.debug.general

import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugInfoText
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.UriProvider
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class DeeplinkDebugViewModel: DebugViewModel() {
    /**
     * This is read once per view model. If the debug_tools component is null, loadJson returns
     * null and the list holds only the header.
     */
    private val mDebugComponent: Component? = ComponentProvider.releaseComponent("debug_tools")
    private var mJsonConfigurationKey: String? = null

    fun setJsonConfigurationKey(key: String) {
        mJsonConfigurationKey = key
    }

    override fun loadData() {
        viewModelScope.launch {

            val data: MutableList<DebugListing> = mutableListOf()

            data.add(DebugHeader("Debug User Links"))
            loadJson()?.let {
                val pairs = getUrlKeyPairs(it)
                val tiles = getListFromPairs(pairs)
                data.addAll(tiles)
            }

            mDebugData.postValue(data)
        }
    }

    private fun loadJson(): JSONObject? {
        return mDebugComponent?.let { debugComponent ->
            mJsonConfigurationKey?.let { key ->
                val json = try {
                    // Any exception from the lookup or the parse gives null, so a bad
                    // configuration also leaves only the header.
                    JSONObject(debugComponent.getStringConfigurationNonNull(key))
                } catch (e: Exception) {
                    null
                }
                // This returns from loadJson itself, not just from the lambda.
                json?.let { return it }
            }
            return null
        }
    }

    private fun getUrlKeyPairs(json: JSONObject): MutableList<Pair<String,String>> {
        val pairs = mutableListOf<Pair<String, String>>()
        val names = json.keys()
        while (names.hasNext()) {
            val key = names.next()
            try {
                // Entries whose getString throws JSONException are skipped, so there can be fewer
                // pairs than keys.
                pairs.add(Pair(key, json.getString(key)))
            } catch(e: JSONException) {
                Timber.v("Likely a null key")
            }
        }
        return pairs
    }

    private fun getListFromPairs(pairs: List<Pair<String,String>>): List<DebugListing> {
        val debugInfoList = mutableListOf<DebugListing>()
        pairs.forEach {
            val key = it.first
            val url = it.second
            // Each pair becomes a tile titled by its key, with a deeplink that
            // UriProvider.createOpenWebViewDeeplink builds from the value. For example, an entry
            // "Help" with a URL gives a tile titled Help.
            DebugInfoText(
                title = key,
                pressAction = DebugInfoPressAction.LAUNCH_DEEPLINK,
                deeplink = UriProvider.createOpenWebViewDeeplink(url).toString()
            ).let {
                debugInfoList.add(it)
            }
        }
        return debugInfoList
    }

}
