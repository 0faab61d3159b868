/*
 * Binds a gallery's items into grid_item_gallery cells together with the GalleryDetailViewModel,
 * and sends a tap on any cell to the view model's handleItemClick with that item.
 */
package com.vallavel.alliance.components.media.galleries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.Photo

/**
 * The gallery's photo grid (grid_item_gallery); a tap opens the photo in the pager.
 */
class GalleryRecyclerAdapter(private val vm: GalleryDetailViewModel) :
    ListAdapter<Any, GalleryRecyclerAdapter.ViewHolder>(GalleryDiffCallback()) {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.grid_item_gallery, parent, false
        )
        return ViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setVariable(BR.item, item)
        holder.binding.setVariable(BR.vm, vm)
        // The listener captures the item bound at this position. A rebind on reuse replaces the
        // listener, so a recycled cell reports its current item, not an earlier one.
        holder.binding.root.setOnClickListener { vm.handleItemClick(item) }
        holder.binding.executePendingBindings()
    }

    class GalleryDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Items match by Photo id and their contents by imageUrl, so a photo whose title or
         * caption changes while its URL stays the same is not rebound.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as? Photo)?.id == (newItem as? Photo)?.id

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as? Photo)?.imageUrl == (newItem as? Photo)?.imageUrl
    }
}
