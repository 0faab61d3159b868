/*
 * Abstract base view model that ties screen content to a configuration Component and turns taps on
 * content items into a deeplink URI. setComponent stores the component and reads its tap deeplink.
 * Subclasses load data in loadData, wire their own LiveData in addInternalDataObserver and publish
 * the finished list to results in recomputeResultList. Tap URIs are built from deeplink, so they
 * use an empty template until setComponent has run.
 */
package com.vallavel.alliance.data.viewmodel

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.providers.UriProvider
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import timber.log.Timber

abstract class ContentViewModel : ViewModel() {
    /**
     * The {@link Component} related to this {@link ContentViewModel}
     */
    var mComponent: Component? = null
        get() = field
        protected set

    var results: MutableLiveData<List<Any>> = MutableLiveData()

    protected var mSubscriptionName = ""

    /**
     * Stays empty until setComponent runs, and also when the component has no "on_tap_deeplink"
     * value.
     */
    var deeplink = "";
    var onClickDeepLink = MutableLiveData<Uri?>()

    var mCurrentItem: IContent? = null

    /**
     * Connect the data Component with this ViewModel
     */
    open fun setComponent(component: Component) {
        mComponent = component
        // mComponent is assigned first, so an override of loadConfigurations can read either the
        // field or the argument.
        loadConfigurations(component)
    }

    protected open fun loadConfigurations(component: Component) {
        deeplink = component.getStringConfigurationOrNull("on_tap_deeplink") ?: ""
    }

    fun getComponent(): Component? {
        return mComponent
    }

    /**
     * Refresh the data in the ViewModel.
     */
    open fun refresh() {
        this.loadData(true)
    }

    /**
     * Provides the Apollo cachePolicy object based on the input skipCache argument
     */
    open fun cachePolicy(skipCache: Boolean): FetchPolicy {
        // Apollo's NetworkFirst falls back to cache only if the network fails, while
        // CacheAndNetwork can emit a cached result and then a network one.
        return if (skipCache) {
            FetchPolicy.NetworkFirst
        } else {
            FetchPolicy.CacheAndNetwork
        }
    }

    open fun handleItemClick(item: Any) {
        // Items that are not IContent are ignored, so nothing is posted for them.
        if (item is IContent) {
            val debugStr = item.javaClass.simpleName
            // The item is keyed by its simple class name, for example "Person" to the item.
            val queryMap = hashMapOf<String, Any>(debugStr to item)
            val finalUri = UriProvider.addIsDetailQueryParam(UriProvider.parseUri(deeplink, queryMap))
            Timber.v("FinalUri computed to handle click for class $debugStr: $finalUri")
            // mCurrentItem is set before posting, so an observer of onClickDeepLink can read the
            // tapped item.
            mCurrentItem = item
            // postValue can be called from any thread, and observers may see only the latest of
            // several quick posts.
            onClickDeepLink.postValue(finalUri)
        }
    }

    abstract fun loadData(skipCache: Boolean = false)

    abstract fun addInternalDataObserver(observer: LifecycleOwner)

    abstract fun recomputeResultList()
}
