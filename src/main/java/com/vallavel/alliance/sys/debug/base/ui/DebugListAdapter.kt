/*
 * Shows a mixed list of DebugListing rows in a RecyclerView. Each row's layout resource id doubles
 * as its view type. getItemViewType chooses the layout from the item's class, onCreateViewHolder
 * inflates that id with data binding, and onBindViewHolder passes the item to
 * DebugViewHolder.bind. DebugDiffCallback decides how each newly submitted list is matched against
 * the previous one.
 */
package com.vallavel.alliance.sys.debug.base.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoListView
import com.vallavel.alliance.sys.debug.base.data.DebugInfoSwitch
import com.vallavel.alliance.sys.debug.base.data.DebugInfoText
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.data.SdkInformation

class DebugListAdapter : ListAdapter<DebugListing, DebugViewHolder>(DebugDiffCallback()){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugViewHolder {
        // Here viewType is the layout id from getItemViewType, so no separate mapping from type to
        // layout is needed.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        // Every layout chosen below must be a data-binding layout, because DataBindingUtil.inflate
        // returns null for any other layout and the non-null assertion then throws.
        return DebugViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: DebugViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemViewType(position: Int): Int {
        // The first matching class wins, and any DebugListing subtype not listed here falls back
        // to the SDK row layout.
        return when(getItem(position)){
            is SdkInformation -> R.layout.list_item_gradle_dependency_row
            is DebugHeader -> R.layout.list_item_debug_header_row
            is DebugInfoKVPair -> R.layout.list_item_debug_kv_pair
            is DebugInfoSwitch -> R.layout.list_item_debug_preference_switch
            is DebugInfoText -> R.layout.list_item_debug_text_line
            is DebugInfoListView -> R.layout.list_item_debug_kv_map_item
            else -> R.layout.list_item_debug_sdk_row
        }
    }

    class DebugDiffCallback : DiffUtil.ItemCallback<DebugListing>() {
        override fun areItemsTheSame(oldItem: DebugListing, newItem: DebugListing): Boolean {
            // Two items count as the same row only when both are SdkInformation, both are
            // DebugHeader, or both are DebugInfoKVPair. Switch, text and list-view items never
            // match, so DiffUtil treats them as removed and reinserted. For example, resubmitting
            // [DebugHeader, DebugInfoText] rebinds the header in place but replaces the text row.
            return (oldItem is SdkInformation && newItem is SdkInformation) ||
                    (oldItem is DebugHeader && newItem is DebugHeader) ||
                    (oldItem is DebugInfoKVPair && newItem is DebugInfoKVPair)
        }

        override fun areContentsTheSame(oldItem: DebugListing, newItem: DebugListing): Boolean {
            // Contents are always treated as changed, so every submitted item gets rebound.
            // To reactively update a single list item, make its columns ObservableField<> values
            // and bind them to observe the changes.
            return false
        }
    }
}
