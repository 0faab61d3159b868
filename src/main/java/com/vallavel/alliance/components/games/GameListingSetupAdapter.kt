/*
 * Binds each game row with the item, the view model and the view model's component, and sends taps
 * to GameViewModel.handleItemClick. The row layout is chosen once, from the view model's class.
 * When the first non-empty list arrives, onCurrentListChanged asks the fragment to scroll to the
 * first game in progress, or else to the first next game. It then sets the fragment's
 * mHasScrolledToGame, so later lists leave the scroll alone.
 */
package com.vallavel.alliance.components.games

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.components.games.leaguescores.LeagueScoresViewModel
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.Game

/**
 * Game rows (list_item_schedule_game for a team schedule, list_item_schedule_game_league for league
 * scores). On the first list shown, the listing scrolls to the game in progress or the next game.
 */
class GameListingSetupAdapter(
    private val fragment: GameListingFragment,
    private val vm: GameViewModel
) : ListAdapter<Any, GameListingSetupAdapter.ViewHolder>(GameDiffCallback()) {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every row uses this one layout, so no view types are needed.
     */
    private val layout = if (vm is LeagueScoresViewModel) R.layout.list_item_schedule_game_league else R.layout.list_item_schedule_game

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layout, parent, false)!!)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setVariable(BR.item, item)
        holder.binding.setVariable(BR.vm, vm)
        holder.binding.setVariable(BR.component, vm.mComponent)
        holder.binding.root.setOnClickListener { vm.handleItemClick(item) }
        holder.binding.executePendingBindings()
    }

    override fun onCurrentListChanged(previousList: MutableList<Any>, currentList: MutableList<Any>) {
        super.onCurrentListChanged(previousList, currentList)
        if (!fragment.mHasScrolledToGame && currentList.isNotEmpty()) {
            val games = currentList.filterIsInstance<Game>()
            // For example, with games [A finished, B next, C next], no game is in progress, so
            // index 1 (B) is chosen. When nothing matches, the fragment receives null.
            val active = games.indexOfFirst { it.isInProgress }.takeIf { it >= 0 }
                ?: games.indexOfFirst { it.isNextGame }.takeIf { it >= 0 }
            // The index within games is mapped back to an index in currentList, because the list
            // may also hold rows that are not Game objects.
            fragment.scrollToActivePosition(active?.let { currentList.indexOf(games[it]) })
            // The flag is set even when no game matched, so only the first non-empty list triggers
            // a scroll.
            fragment.mHasScrolledToGame = true
        }
    }

    class GameDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Items that are not Game objects all give a null id, so any two of them count as the same
         * row.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as? Game)?.id == (newItem as? Game)?.id

        /**
         * Compares by identity, so a new Game object for the same id is always rebound.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
    }
}
