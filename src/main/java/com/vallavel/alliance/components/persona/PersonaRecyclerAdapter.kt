/*
 * Shows the persona switcher's rows from a list that mixes Persona objects with the view model's
 * chooser string, which is why the adapter is typed on Any?. Each row inflates
 * list_item_persona_selector through data binding. onBindViewHolder fills it with a label and logo
 * through bindItemRow, sets the view model as the vm variable and sends taps to handleItemClick.
 * PersonaDiffCallback compares personas by lookupKey and other items by equality, so a newly
 * submitted list redraws only rows whose key, label, name or logo changed.
 */
package com.vallavel.alliance.components.persona

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.components.bindItemRow
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Persona

/**
 * Persona switcher rows (list_item_persona_selector): a persona or the "chooser" entry; a tap goes
 * to the view model.
 */
class PersonaRecyclerAdapter(private val vm: PersonaSelectorViewModel) :
    ListAdapter<Any?, PersonaRecyclerAdapter.ViewHolder>(PersonaDiffCallback()) {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.list_item_persona_selector, parent, false
        )
        /**
         * The !! fails at once if inflate yields no binding, rather than failing later when a row
         * is bound.
         */
        return ViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // The label prefers menuLabel and then displayName; any item that is not a Persona, such
        // as the chooser, gets the fixed prompt text and no logo.
        holder.binding.bindItemRow(
            item,
            (item as? Persona)?.let { it.menuLabel ?: it.displayName } ?: "Choose your favorite team",
            (item as? Persona)?.logoUrl
        )
        holder.binding.setVariable(BR.vm, vm)
        // A null item gets a listener that does nothing.
        holder.binding.root.setOnClickListener { item?.let { vm.handleItemClick(it) } }
        // Applies the variables now rather than on a later frame, so the row shows this item's
        // values before it is drawn.
        holder.binding.executePendingBindings()
    }

    class PersonaDiffCallback : DiffUtil.ItemCallback<Any?>() {
        /**
         * Two personas count as the same row when their lookupKey matches even if other fields
         * differ; for example, a renamed persona with key "a" keeps its row and only its contents
         * rebind.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is Persona && newItem is Persona) oldItem.lookupKey == newItem.lookupKey else oldItem == newItem

        /**
         * For personas, a change in menuLabel, displayName or logoUrl redraws the row; for other
         * items, equal means unchanged.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is Persona && newItem is Persona) areItemsTheSame(oldItem, newItem) &&
                oldItem.menuLabel == newItem.menuLabel && oldItem.displayName == newItem.displayName &&
                oldItem.logoUrl == newItem.logoUrl
            else areItemsTheSame(oldItem, newItem)
    }
}
