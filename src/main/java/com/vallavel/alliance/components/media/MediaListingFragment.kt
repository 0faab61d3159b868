/*
 * Hosts a list of one media type. The article type read from the arguments sets the view model's
 * media type, the component is passed on to the view model, and the view model's results fill a
 * ContentListAdapter. Deep links emitted by the view model open through an ACTION_VIEW intent.
 */
package com.vallavel.alliance.components.media

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment

/**
 * A media listing (media, video, article, gallery, audio and cheerleader listings): the
 * component's media of the listing's type with its marketing cards and inline ads; a tap opens
 * the item's deep link.
 */
class MediaListingFragment : AllianceListFragment() {
    lateinit var mViewModel: MediaViewModel
    private var mArticleType: ArticleType = ArticleType.ALL

    override fun handleArguments() {
        super.handleArguments()
        // A missing value, or one that is not an ArticleType, leaves ALL, whose null media type is
        // what setMediaType receives.
        mArticleType = arguments?.getSerializable("article_filter_type") as? ArticleType ?: ArticleType.ALL
    }

    override fun getViewModel() {
        mViewModel = ViewModelProvider(this).get(MediaViewModel::class.java)
        // Uses mArticleType, which stays ALL unless handleArguments has set it before this call.
        mViewModel.setMediaType(mArticleType.mediaType?.rawValue)
    }

    override fun setupAdapter() {
        mAdapter = ContentListAdapter(mViewModel)
    }

    override fun setComponentToViewModel(component: Component) {
        super.setComponentToViewModel(component)
        mViewModel.setComponent(component)
    }

    override fun setupViewModelListeners() {
        mRefreshLayout?.isEnabled = true
        mViewModel.addInternalDataObserver(this)
        mViewModel.results.observe(this) { items ->
            mAdapter.submitList(items)
            binding.isLoading = false
            // Each results update ends the loading state and any pull-to-refresh, and a null or
            // empty list shows the empty state.
            binding.isEmpty = items.isNullOrEmpty()
            onRefreshComplete()
        }
        mViewModel.onClickDeepLink.observe(this) { uri ->
            uri?.let { PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, it)) }
        }
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    override fun refreshData() {
        mViewModel.refresh()
    }

    companion object {
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): MediaListingFragment =
            MediaListingFragment().apply { setArguments(arguments) }
    }
}
