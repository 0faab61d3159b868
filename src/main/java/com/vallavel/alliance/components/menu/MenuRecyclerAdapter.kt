/*
 * Shows drawer menu items as list_item_menu rows, binding each row to the AllianceMenuViewModel
 * and its MenuItem. The adapter sets no click listener itself.
 */
package com.vallavel.alliance.components.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.core.R

/**
 * Drawer menu rows (list_item_menu). The row binding forwards taps to the view model's
 * handleItemClick.
 */
class MenuRecyclerAdapter(private val vm: AllianceMenuViewModel) :
    ListAdapter<MenuItem, MenuRecyclerAdapter.ViewHolder>(MenuDiffCallback()) {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.list_item_menu, parent, false
        )
        return ViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setVariable(BR.configViewModel, vm)
        holder.binding.setVariable(BR.configItem, getItem(position))
        // executePendingBindings applies both variables at once, so a recycled row never draws
        // with its previous item.
        holder.binding.executePendingBindings()
    }

    class MenuDiffCallback : DiffUtil.ItemCallback<MenuItem>() {
        override fun areItemsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean = oldItem.id == newItem.id

        /**
         * Only the submenu open state and the display name count as content. Toggling a submenu
         * rebinds its row, while other changes to an item with the same id do not.
         */
        override fun areContentsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean =
            oldItem.isSubmenuOpened() == newItem.isSubmenuOpened() && oldItem.displayName == newItem.displayName
    }
}
