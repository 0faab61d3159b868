/*
 * Loads one gallery's media by id and exposes its photos as the results list. init sets the id and
 * the tracking flag before loadData runs. loadData fetches through DataProvider inside
 * viewModelScope and stores the Media in mLiveData. It also dispatches analytics and
 * viewed-content actions to the main store. addInternalDataObserver ties mLiveData changes to
 * recomputeResultList. Photo clicks are published through onClickDeepLink.
 */
package com.vallavel.alliance.components.media.galleries

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.ContentViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserViewedContent
import com.vallavel.alliance.sys.redux.state.TrackingContentType
import kotlinx.coroutines.launch

class GalleryDetailViewModel : ContentViewModel() {

    val mLiveData = MutableLiveData<Media>()
    var mGalleryId: String = ""
    var mGalleryShouldTrackOnLoad: Boolean = true

    /**
     * Returns this so it can be chained straight after ViewModelProvider.get.
     */
    fun init(galleryId: String, shouldTrackOnLoad: Boolean = true): GalleryDetailViewModel {
        mGalleryId = galleryId
        mGalleryShouldTrackOnLoad = shouldTrackOnLoad
        return this
    }

    /**
     * skipCache is not passed on to DataProvider. A response that is not Media changes nothing.
     * Any exception, including one thrown while tracking or dispatching, posts an empty Media so
     * observers still receive a value.
     */
    override fun loadData(skipCache: Boolean) {
        viewModelScope.launch {
            try {
                val responseModel = DataProvider.loadModelObject("media", mGalleryId, MediaType.gallery)
                (responseModel as? Media)?.let {
                    mLiveData.value = it
                    trackGalleryLoad(it)
                    CoreModule.mainStore.dispatchMainThread(UserViewedContent(content = it))
                }
            } catch (e: Exception) {
                mLiveData.postValue(Media())
            }
        }
    }

    private fun trackGalleryLoad(mediaItem: Media) {
        // When init was called with shouldTrackOnLoad false, only this analytics action is
        // skipped; UserViewedContent is still dispatched after it.
        if (mGalleryShouldTrackOnLoad) {
            CoreModule.mainStore.dispatchMainThread(ContentViewedAnalyticsAction(
                    contentGroupId = mediaItem.analyticsId,
                    componentId = mComponent?.trackingName,
                    title = mediaItem.analyticsTitle,
                    type = TrackingContentType.gallery,
                    component = mComponent,
                    contentItem = mediaItem,
                    trackingData1 = mediaItem.analyticsLabel1,
                    trackingData2 = mediaItem.analyticsLabel2
            ))
        }
    }

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        mLiveData.observe(observer, Observer {
            recomputeResultList()
        })
    }

    /**
     * With no media yet, or media whose photos are null, results keeps its previous value rather
     * than being cleared.
     */
    override fun recomputeResultList() {
        mLiveData.value?.photos?.let {
            results.value = it
        }
    }

    /**
     * Only Photo items are handled; clicks on anything else are ignored.
     */
    override fun handleItemClick(item: Any) {
        when (item) {
            is Photo -> {
                val itemMap = mutableMapOf<String, Any>()
                itemMap[item.javaClass.simpleName] = item
                onClickDeepLink.value =
                        Uri.parse(item.id.toString())
            }
        }
    }
}
