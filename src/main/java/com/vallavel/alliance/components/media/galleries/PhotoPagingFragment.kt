/*
 * Hosts a swipeable pager of photo detail pages for one gallery and reports which photo is on
 * screen to the main store. The arguments give a gallery id and a starting photo id.
 * handleArguments builds the view model and observes its results, and loadPhotos turns each Photo
 * into a PhotoDetailFragment and a title, which the inner adapter serves by position. Both a page
 * change and the initial positioning dispatch UserViewedPhoto plus a ContentViewedAnalyticsAction,
 * and onDestroy clears the viewed photo. The results observer writes to the binding, pager and
 * adapter, so those must already be set up when results are delivered.
 */
package com.vallavel.alliance.components.media.galleries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.FragmentEmptyPagerBinding
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.redux.actions.ContentViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserViewedPhoto
import com.vallavel.alliance.sys.redux.state.TrackingContentType
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.util.MenuHelper
import timber.log.Timber

/**
 * This fragment both represents the container for the Photo detail page when navigating from the
 * photo list (one of the galleries options) as well as the connector which dispatches the action of the current
 * photo being viewed to the state for services to hook into.
 */
class PhotoPagingFragment : AllianceFragment() {

    private lateinit var galleryDetailViewModel: GalleryDetailViewModel
    private lateinit var mPagerAdapter: PagerFragmentAdapter
    /**
     * Kept parallel with mTitleList and mPhotoList, so index i in each refers to the same photo,
     * and the adapter's page count is the size of this list.
     */
    private lateinit var mFragments: MutableList<PhotoDetailFragment>
    private lateinit var mTitleList: MutableList<String>
    /**
     * Stays "0" when no photo_id argument is given, and is matched against the loaded fragments to
     * choose the starting page.
     */
    private var currentPhotoId = "0"
    private var mPhotoList: List<Photo>? = null
    lateinit var binding: FragmentEmptyPagerBinding
    lateinit var mViewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleList = ArrayList()
        mFragments = ArrayList()

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            DataBindingUtil.inflate<FragmentEmptyPagerBinding>(
                inflater,
                R.layout.fragment_empty_pager,
                container,
                false
            )
        this.binding = binding
        // The loading state shows until the first results arrive, and the empty state stays hidden
        // until then.
        this.binding.isLoading = true
        this.binding.isEmpty = false

        mRootViewGroup = this.binding.root
        mViewPager = mRootViewGroup!!.findViewById(R.id.pager)

        return mRootViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fm = childFragmentManager
        mPagerAdapter = PagerFragmentAdapter(fm)

        this.mViewPager.adapter = mPagerAdapter
        // getOrNull skips dispatching when the selected position has no matching photo in
        // mPhotoList.
        this.mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                mPhotoList?.getOrNull(position)?.let {
                    dispatchMainThread(CoreModule.mainStore, UserViewedPhoto(it))
                    trackPhotoView(it)
                }
            }
        })
    }

    /**
     * Handle arguments from Bundle
     */
    override fun handleArguments() {
        super.handleArguments()
        // trackPhotoView sends nothing while this component is null.
        mComponent = ComponentProvider.personaComponent("gallery_photo_detail")
        val arguments = arguments
        if (arguments != null) {
            galleryDetailViewModel = getGalleryDetailViewModel(arguments.getString("gallery_id", "0"))
            currentPhotoId = arguments.getString("photo_id", "0")
            galleryDetailViewModel.addInternalDataObserver(this)
            galleryDetailViewModel.results.observe(this, Observer { results ->
                val photoList: List<Photo>? = results?.filterIsInstance<Photo>()
                loadPhotos(photoList)
                // Example: with photos [a, b, c] and currentPhotoId "b", the index is 1. An id
                // with no match gives -1.
                val currentPhotoIdx = mFragments.indexOfFirst { it.mItem.id == currentPhotoId }
                setDisplayedPosition(currentPhotoIdx)

                this.binding.isLoading = false
                this.binding.isEmpty = results.isNullOrEmpty()

                // loadPhotos appends rather than replaces, so observing stops after the first
                // non-empty list to keep later emissions from adding duplicate pages. A null or
                // empty result keeps the observer attached.
                if (!photoList.isNullOrEmpty()) galleryDetailViewModel.results.removeObservers(this)
            })
            galleryDetailViewModel.loadData()
        }
    }

    /**
     * Set the displayed position initially and make sure to dispatch the current item being viewed
     * to the state.
     */
    private fun setDisplayedPosition(position: Int) {
        // The earlier item is recorded so the code can tell whether setting currentItem will raise
        // onPageSelected.
        val previousItem = this.mViewPager.currentItem
        // A position at or past the page count falls back to 0. For example, with a count of 3,
        // position 5 shows page 0.
        this.mViewPager.currentItem =
            if (position < mPagerAdapter.count) position else 0

        // A changed page is already dispatched and tracked by onPageSelected.
        if (this.mViewPager.currentItem == previousItem) mPhotoList?.getOrNull(position)?.let {
            dispatchMainThread(CoreModule.mainStore, UserViewedPhoto(it))
            trackPhotoView(it)
        }
    }

    /**
     * Load the photos from the gallery items
     */
    private fun loadPhotos(photoList: List<Photo>?) {
        // A null list changes nothing. Otherwise fragments and titles are added after any that are
        // already present.
        photoList?.let {
            mPhotoList = it
            for (item in photoList) {
                val arguments = Bundle()
                arguments.putString("id", item.id)
                arguments.putString("title", item.title)
                arguments.putString("url", item.imageUrl)
                arguments.putString("caption", item.caption)

                // A missing title becomes an empty string, so the titles stay index-aligned with
                // the fragments.
                mTitleList.add(if (item.title != null) item.title!! else "")
                mFragments.add(PhotoDetailFragment.create(arguments))
            }
            // The adapter reads its count from mFragments again only after this notification.
            mPagerAdapter.notifyDataSetChanged()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        MenuHelper.createPhotoDetailShareMenuItem(context, menu)
    }

    private fun getGalleryDetailViewModel(galleryId: String): GalleryDetailViewModel {
        // The provider is scoped to this fragment, so a recreated view reuses the same view model,
        // and init is called again with the gallery id.
        return ViewModelProvider(this).get(GalleryDetailViewModel::class.java).init(galleryId, false)
    }

    private inner class PagerFragmentAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getPageTitle(position: Int): CharSequence {
            // Guards against a position beyond the titles, which returns an empty title instead of
            // throwing.
            return if (position < mTitleList.size) {
                mTitleList[position]
            } else ""
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): AllianceFragment {
            // Returns the fragment built in loadPhotos rather than creating a new one for each
            // call.
            return mFragments[position]
        }
    }

    /**
     * Reset the current photo in the state.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Sending null clears the current photo in the store once this container is gone.
        dispatchMainThread(CoreModule.mainStore, UserViewedPhoto(null))
    }

    /**
     * @param photo Send the current photo being viewed (in a paging fashion) to the tracking layer.
     */
    fun trackPhotoView(photo: Photo) {
        // The analytics action carries the component's trackingName, so no tracking happens
        // without a component.
        mComponent?.let {
            dispatchMainThread(
                CoreModule.mainStore,
                ContentViewedAnalyticsAction(
                    photo.analyticsId,
                    it.trackingName,
                    photo.analyticsTitle,
                    TrackingContentType.photo,
                    component = mComponent,
                    contentItem = photo
                )
            )
        }
    }

    /**
     * Ignored, fragment is a "non-viewable" fragment passing values to those which are
     */
    override fun viewResumed() {}
    /**
     * Per-photo tracking goes through trackPhotoView on each page change, so the container itself
     * is not tracked.
     */
    override fun trackViewed() {
        Timber.v("TrackViewed called on Photo Detail. Ignoring.")
    }

    companion object {

        /**
         * @return A new instance of fragment PhotoPagingFragment.
         */
        fun create(args: Bundle = Bundle()): PhotoPagingFragment {
            // The args are read in handleArguments under "gallery_id" and "photo_id", and each
            // defaults to "0".
            val mediaDetailImageFragment = PhotoPagingFragment()
            mediaDetailImageFragment.arguments = args
            return mediaDetailImageFragment
        }
    }
}
