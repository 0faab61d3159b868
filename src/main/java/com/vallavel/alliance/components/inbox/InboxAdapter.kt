/*
 * Binds inbox messages to list_item_generic_inbox_message rows through data binding, and diffs
 * them by id. A row tap marks the message read, passes it to every inbox provider from
 * ProviderManager, and then rebinds that row so the read state shows.
 */
package com.vallavel.alliance.components.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.extras.InboxMessage
import com.vallavel.alliance.sys.providers.ProviderManager

/**
 * Inbox rows (list_item_generic_inbox_message). A tap marks the message read and hands it to the
 * inbox providers, which open its link.
 */
class InboxAdapter : ListAdapter<InboxMessage, InboxAdapter.ViewHolder>(InboxDiffCallback()) {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.list_item_generic_inbox_message, parent, false
        )
        /**
         * The layout is a data-binding layout, so inflate is expected to return a binding here;
         * the non-null assertion throws if it does not.
         */
        return ViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = getItem(position)
        holder.binding.setVariable(BR.item, message)
        holder.binding.root.setOnClickListener { view ->
            message.read = true
            ProviderManager.getInboxProviders().forEach { it.handleInboxMessageClicked(view.context, message) }
            // bindingAdapterPosition is read when the tap happens, not captured at bind time,
            // because the row may have moved since it was bound.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        holder.binding.executePendingBindings()
    }

    class InboxDiffCallback : DiffUtil.ItemCallback<InboxMessage>() {
        override fun areItemsTheSame(oldItem: InboxMessage, newItem: InboxMessage): Boolean = oldItem.id == newItem.id

        /**
         * This uses equals. When the same message object sits in both the old and the new list, a
         * change made to it in place, such as the tap's read flag, compares equal and rebinds
         * nothing, so the click handler rebinds the row itself.
         */
        override fun areContentsTheSame(oldItem: InboxMessage, newItem: InboxMessage): Boolean = oldItem == newItem
    }
}
