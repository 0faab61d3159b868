/*
 * Shows one gallery's photos in a two-column grid and opens a photo pager when a photo is tapped.
 * The gallery id comes from the "gallery_id" argument and is handed to GalleryDetailViewModel. The
 * view model's results feed the adapter. Its onClickDeepLink events start PhotoPagerActivity with
 * the gallery and photo ids.
 */
package com.vallavel.alliance.components.media.galleries

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import com.vallavel.alliance.ui.views.decorations.GridItemEqualSpacingDecoration
import timber.log.Timber

class GalleryDetailFragment : AllianceListFragment() {

    lateinit var mViewModel: GalleryDetailViewModel
    /**
     * Stays "0" when there are no arguments or no gallery_id value. handleArguments must set it
     * before getViewModel reads it, or the view model is initialised with "0".
     */
    private var mGalleryId: String = "0"

    companion object {

        @JvmStatic
        fun create(args: Bundle = Bundle()): GalleryDetailFragment {
            val galleryDetailFragment = GalleryDetailFragment()
            galleryDetailFragment.arguments = args
            return galleryDetailFragment
        }
    }

    override fun handleArguments() {
        super.handleArguments()
        val args = arguments
        args?.let {
            mGalleryId = it.getString("gallery_id", "0")
        }
    }

    override fun trackViewed() {
    }

    /**
     * Asks the view model for data, then lays the list out as a two-column grid spaced by the
     * divider_article dimension. Each call adds one more decoration, so repeated calls stack the
     * spacing.
     */
    override fun loadData() {
        mViewModel.loadData()
        mRecyclerView.layoutManager = GridLayoutManager(activity, 2)
        val largerDecoration = GridItemEqualSpacingDecoration.Builder(activity)
            .setSizeResId(R.dimen.divider_article)
            .build()
        mRecyclerView.addItemDecoration(largerDecoration)
    }

    override fun getViewModel() {
        // ViewModelProvider hands back the same view model instance for this fragment. init runs
        // on every call and overwrites its id and tracking flag.
        mViewModel =
            ViewModelProvider(this).get(GalleryDetailViewModel::class.java).init(mGalleryId)
    }

    override fun setupAdapter() {
        mAdapter = GalleryRecyclerAdapter(mViewModel)
    }

    override fun setupScrollHelper() {
        Timber.v("Gallery Scroll Helper Not Attached")
    }

    override fun setComponentToViewModel(component: Component) {
        mViewModel.setComponent(component)
    }

    /**
     * The internal observer turns media updates into results. The results observer then clears the
     * loading flag and marks the view empty for a null or empty list.
     */
    override fun setupViewModelListeners() {
        mViewModel.addInternalDataObserver(this)
        mViewModel.results.observe(this, Observer {
            mAdapter.submitList(mViewModel.results.value)
            binding.isLoading = false
            binding.isEmpty = it == null || it.isEmpty()
        })
        mViewModel.onClickDeepLink.observe(this, Observer {
            it?.let {
                val intent = Intent(context, PhotoPagerActivity::class.java)
                intent.putExtra("gallery_id", mGalleryId)
                // The click value is a Uri parsed from the photo id, so toString gives that id
                // back as text.
                intent.putExtra("photo_id", it.toString())
                intent.putExtra("component_key", "photo_detail")
                startActivity(intent)
            }
        })
    }
}
