package com.vallavel.alliance.sys.debug.base.ui

import androidx.core.view.doOnAttach
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.sys.debug.base.data.DebugListing

/**
 * Holds one debug row binding. Every row layout names its variable "item". The switch row also
 * observes LiveData of its item, which needs a lifecycle owner: the list's view-tree owner (the
 * fragment's view), taken once the row is attached, since rows are bound before they are attached.
 */
class DebugViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.doOnAttach { binding.lifecycleOwner = it.findViewTreeLifecycleOwner() }
    }

    fun bind(item: DebugListing) {
        binding.setVariable(BR.item, item)
        binding.executePendingBindings()
    }
}
