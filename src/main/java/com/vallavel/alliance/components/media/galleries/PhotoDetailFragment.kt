package com.vallavel.alliance.components.media.galleries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.ui.fragments.AllianceFragment

/**
 * One page of the photo pager: the photo with its caption. The photo is built from the arguments
 * (id, title, url, caption) when the fragment is created, so the pager can read it at once.
 */
class PhotoDetailFragment : AllianceFragment() {
    var mItem: Photo = Photo()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page recreated by the framework gets its photo back from the arguments.
        arguments?.let { mItem = photoFrom(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.pager_item_photo_detail, container, false)
        binding.setVariable(BR.item, mItem)
        binding.executePendingBindings()
        mRootViewGroup = binding.root
        return mRootViewGroup
    }

    /** Page views are tracked by the pager. */
    override fun trackViewed() {}

    override fun loadAd() {}

    companion object {
        @JvmStatic
        fun create(args: Bundle): PhotoDetailFragment = PhotoDetailFragment().apply {
            arguments = args
            mItem = photoFrom(args)
        }

        private fun photoFrom(args: Bundle): Photo = Photo().apply {
            id = args.getString("id") ?: ""
            title = args.getString("title")
            imageUrl = args.getString("url")
            caption = args.getString("caption")
        }
    }
}
