/*
 * Binds each item into a list_item_persona_list row with the view model as vm. Each tap goes to
 * PersonaListViewModel.handleItemClick with that row's item. The diff callback treats personas
 * that share a lookupKey as one row and compares any other items by equals.
 */
package com.vallavel.alliance.components.favoritepersona

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Persona

/**
 * Rows of the favourite-persona list (list_item_persona_list); a tap chooses the persona.
 */
class PersonaListBindingAdapter(private val vm: PersonaListViewModel) :
    ListAdapter<Any, PersonaListBindingAdapter.ViewHolder>(PersonaListDiffCallback()) {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.list_item_persona_list, parent, false
        )
        /**
         * The !! fails at once if inflate returns no binding, as happens for a layout without data
         * binding.
         */
        return ViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setVariable(BR.item, item)
        holder.binding.setVariable(BR.vm, vm)
        // The listener is replaced on each bind, so a recycled row reports its current item.
        holder.binding.root.setOnClickListener { vm.handleItemClick(item) }
        holder.binding.executePendingBindings()
    }

    class PersonaListDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is Persona && newItem is Persona) oldItem.lookupKey == newItem.lookupKey
            else oldItem == newItem

        /**
         * A persona that keeps its lookupKey keeps its row and is rebound only when equals reports
         * a difference.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
