/*
 * Loads a list of media items and marketing card groups for a configured component, then merges
 * them with inline ads into the inherited results. loadConfigurations reads deep link templates, a
 * row limit and a media tag from the component. loadData reads mMediaType, mFilterKey and
 * mMaxResults, so those should be set before it runs; it resolves the persona, reads ad settings,
 * then fetches cards and media in one coroutine. Observers registered by addInternalDataObserver
 * rebuild the results whenever either live list changes, and clicks resolve a deep link template
 * into a posted Uri.
 */
package com.vallavel.alliance.components.media

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.constants.AllianceAdSize
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.MediaDataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.ui.util.ListAdUtil.appendAdsToList
import com.vallavel.alliance.ui.util.ListUtil.addMarketingCardGroupsToList
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

open class MediaViewModel : ContentViewModel() {

    val mLiveData: MutableLiveData<List<Any>> = MutableLiveData<List<Any>>()
    val mLiveMarketingCards: MutableLiveData<List<Any>> = MutableLiveData<List<Any>>()
    /**
     * Keys are lowercase media type names such as "video", plus an optional "default" entry used
     * as the fallback in handleItemClick.
     */
    var mDeepLinkList: HashMap<String, String> = HashMap()
    protected var mAdSize: AllianceAdSize = AllianceAdSize.SMART_BANNER
    /**
     * Caps how many media items are requested; loadConfigurations overwrites it from max_rows.
     */
    protected var mMaxResults: Int = 25
    var mMediaType: MediaType? = null
        protected set
    protected var mAdCode: String? = null
    var mFilterKey: String? = null
        protected set

    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getAppAndPersona { _, persona ->
            loadAdDetails(persona)

            viewModelScope.launch {
                try {
                    // Cards are set before the media request starts, and each group's screenName
                    // is taken from the component's trackingName; a missing component lookup key
                    // is sent as an empty string.
                    mLiveMarketingCards.setValue(
                        DataProvider.getMarketingCardGroups(
                            mComponent?.lookupKey ?: "",
                            persona.lookupKey,
                            FetchPolicy.NetworkFirst,
                        )
                            .onEach { (it as? MarketingCardGroup)?.screenName = mComponent?.trackingName },
                    )

                    // The callback keeps only Media items not marked excludeFromList, so mLiveData
                    // never holds other types.
                    MediaDataProvider.getMedias(
                        mMediaType,
                        mFilterKey,
                        mMaxResults,
                        fetchPolicy = cachePolicy(skipCache),
                    ) { content ->
                        mLiveData.value = content
                            .filter { it is Media && it.excludeFromList.not() }
                            .toMutableList()
                    }
                } catch (e: Exception) {
                    // A failure in the card request skips the media request entirely; the error is
                    // only logged and never rethrown.
                    Timber.v("Request for Media for component ${mComponent?.lookupKey} with Type:$mMediaType and filterKey:$mFilterKey has failed with message ${e.message}")
                }
            }
        }
    }

    override fun loadConfigurations(component: Component) {
        super.loadConfigurations(component)

        addDeeplinksForFilterType(component.configurations)

        // For example, max_rows "40" gives 40, "abc" keeps 25 because the parse error is
        // swallowed, and no max_rows resets to 25.
        var maxRows = 25
        component.getStringConfiguration("max_rows")?.let {
            try {
                maxRows = it.toInt()
            } catch (n: NumberFormatException) {
                // Number format must be wrong, set default and move on
            }

            mMaxResults = maxRows
        } ?: run {
            mMaxResults = 25
        }

        // The tag only overrides when configured, so an earlier value from updateMediaTag survives
        // otherwise.
        component.getStringConfigurationOrNull("media_tag")?.let {
            mFilterKey = it
        }
    }

    fun setMediaType(mediaType: String?) {
        // Matching is case sensitive; null or any other string, for example "Video", yields a null
        // type.
        mMediaType = mediaType?.let { type ->
            when (type) {
                "article" -> MediaType.article
                "audio" -> MediaType.audio
                "video" -> MediaType.video
                "gallery" -> MediaType.gallery
                else -> null
            }
        }
    }

    fun addDeepLink(mediaType: String, link: String) {
        mDeepLinkList[mediaType] = link
    }

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        // Both sources share one rebuild, so results reflect whichever of the two arrived last.
        mLiveData.observe(observer) { recomputeResultList() }
        mLiveMarketingCards.observe(observer) { recomputeResultList() }
    }

    override fun recomputeResultList() {
        val mediaData = mLiveData.value
        // Nothing is published until media has arrived; cards alone never produce results.
        if (mediaData != null) {
            // A new list is built so merging cards and ads leaves the live value untouched. The ad
            // count is the number of "|"-separated entries in available_ad_slots, so "3|8|15"
            // gives 3, and 5 is used when that setting is absent.
            val finalData = mediaData.filterNotNull().toMutableList()

            // Add in marketing card groups, if we have any
            val marketingCardData = mLiveMarketingCards.value
            if (marketingCardData != null) {
                addMarketingCardGroupsToList(finalData, marketingCardData)
            }

            // Dynamically include ads into list
            results.value = appendAdsToList(
                finalData,
                unitId = mAdCode,
                section = mComponent?.trackingName,
                count = mComponent?.getSetConfigurationWithDelimiter("available_ad_slots", "|")?.size ?: 5,
                slotList = mComponent?.getStringConfigurationOrNull("available_ad_slots"),
            )
        }
    }

    private fun addDeeplinksForFilterType(config: Map<String, Configuration>) {
        config.values
            .filter { it.systemName.contains("deeplink") }
            .forEach {
                val fullDeeplink: String? = it.value

                if (fullDeeplink != null) {
                    // A name like "on_tap_video_deeplink" yields "video"; names without both
                    // markers give null and are skipped.
                    val mediaType = StringUtils.substringBetween(it.systemName, "on_tap_", "_deeplink")

                    if (mediaType != null) {
                        addDeepLink(mediaType, fullDeeplink)
                    }
                }
            }
    }

    override fun handleItemClick(item: Any) {
        val className = item.javaClass.simpleName
        if (item is Media) {
            // Lowercasing makes the enum name line up with the keys extracted in
            // addDeeplinksForFilterType.
            val mediaType = item.mediaType.toString().lowercase()

            // A type-specific template wins; otherwise the "default" template is tried.
            var deepLink = getDeepLinkForMediaKey(mediaType)
            if (deepLink == null) {
                deepLink = mDeepLinkList["default"]
            }

            if (deepLink != null) {
                val objectMap = HashMap<String, Any>()
                // The item is keyed by its simple class name, for example "Media", and passed with
                // the template to parseUri.
                objectMap[className] = item

                val parsedUri = UriProvider.parseUri(deepLink, objectMap)
                // An empty parse result drops the click without posting anything.
                if (parsedUri.toString().isNotEmpty()) {
                    val finalUri = parsedUri
                        .let { UriProvider.addIsDetailQueryParam(it) }
                        .let { UriProvider.addMediaTagQueryParam(it, mFilterKey) }

                    // mCurrentItem is recorded before the Uri is posted.
                    mCurrentItem = item
                    onClickDeepLink.postValue(finalUri)
                }
            } else {
                // With no template at all, the item's own url is opened.
                onClickDeepLink.postValue(Uri.parse(item.url))
            }
        } else if (item is MarketingCard) {
            val objectMap = HashMap<String, Any>()
            objectMap[className] = item

            // Cards without a url are ignored.
            item.url?.let { url ->
                val finalUri: Uri = UriProvider.parseUri(url, objectMap)

                Timber.v("Marketing Card Click finalUri for item of class $className: $finalUri")

                mCurrentItem = item
                onClickDeepLink.postValue(finalUri)
            }
        }
    }

    private fun getDeepLinkForMediaKey(key: String): String? {
        return if (mDeepLinkList.containsKey(key)) {
            mDeepLinkList[key]
        } else {
            null
        }
    }

    protected fun loadAdDetails(persona: Persona) {
        // The ad code and size change only when show_inline_ads is true; otherwise earlier values
        // stay, which means SMART_BANNER and a null ad code on first load.
        persona.adConfig?.let { adConfig ->
            if (adConfig.getBooleanConfiguration("show_inline_ads")) {
                mAdCode = persona.adConfig?.getStringConfigurationOrNull("ad_unit_path")
                persona.adConfig?.let {
                    mAdSize = AllianceAdSize.getSizeFromComponent(component = it)
                }
            }
        }
    }

    /**
     * The new key is used by the next loadData and is added to Uris built by later media clicks.
     */
    fun updateMediaTag(key: String?) {
        mFilterKey = key
    }
}
