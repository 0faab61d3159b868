package com.vallavel.alliance.ui.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.constants.MarketingViewType
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.extras.ListPlaceHolder
import com.vallavel.alliance.ui.interfaces.TrackableView
import kotlin.math.min

object ListUtil {

	/**
	 * Mutates and returns the list passed in.
	 */
	fun addMarketingCardGroupsToList(
		list: MutableList<Any>,
		groups: List<Any?>
	) : List<Any> {
		val marketingCardGroups = groups.filterIsInstance<MarketingCardGroup>()
		val orderedMarketingGroup =
			marketingCardGroups.sortedBy { it.position }

		val groupedMarketingCardGroups = orderedMarketingGroup.groupBy { it.position }

		// Placeholders go in by ascending position, so each one shifts the entries after it and
		// positions count earlier placeholders. For [a,b,c] with positions 1 and 2 the list
		// becomes [a,P,P,b,c]; a position past the end is clamped to an append.
		groupedMarketingCardGroups.forEach { entry ->
			val safeIndex = entry.key.coerceAtMost(list.size)
			list.add(safeIndex, ListPlaceHolder())
		}

		groupedMarketingCardGroups.forEach { entry ->
			val descendingOrderedMarketingGroup = entry.value.sortedByDescending { it.id }
			// Keys are visited in the same ascending order the placeholders were inserted, so the
			// first remaining placeholder always belongs to this position.
			val safeIndex = list.indexOfFirst { it is ListPlaceHolder }
			list.removeAt(safeIndex)

			// Each kept group is inserted at the same index, so descending ids end up in ascending
			// id order. SINGLE groups with no cards and other display types are dropped; if none
			// are kept, the slot simply disappears.
			descendingOrderedMarketingGroup.forEach { cardGroup ->
				if (cardGroup.displayType == MarketingViewType.SINGLE && cardGroup.cards.isNotEmpty()) {
					list.add(min(safeIndex, list.size), cardGroup)
				} else if (cardGroup.displayType == MarketingViewType.MULTIPLE) {
					list.add(min(safeIndex, list.size), cardGroup)
				}
			}
		}

		return list
	}

	fun addTopMarketingCardGroupToList(
		list: MutableList<Any>,
		groups: List<Any?>
	) : List<Any> {
		val marketingCardGroups = groups.filterIsInstance<MarketingCardGroup>()
		val topCardGroups = marketingCardGroups.filter { it.position == 0 }

		val orderedMarketingGroup =
			topCardGroups.sortedByDescending { it.id }

		orderedMarketingGroup.forEach { cardGroup ->
			if (cardGroup.displayType == MarketingViewType.SINGLE && cardGroup.cards.isNotEmpty()) {
				list.add(0, cardGroup)
			} else if (cardGroup.displayType == MarketingViewType.MULTIPLE) {
				list.add(0, cardGroup)
			}
		}

		return list
	}

	/**
	 * determine how much of the child view is visible. This value depends on if the layout is
	 * oriented horizontally or vertically.
	 * @param layoutManager LinearLayoutManager associated with the RecyclerView
	 * @param rvRect the RecyclerView's global rect.
	 * @param view the view we are calculating visibility for.
	 */
	fun calculateItemPercentVisible(
		layoutManager: LinearLayoutManager,
		rvRect: Rect,
		view: View,
	): Int =
		if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
			calculateItemPercentVisibleHorizontal(layoutManager, rvRect, view)
		} else {
			calculateItemPercentVisibleVertical(layoutManager, rvRect, view)
		}


	/**
	 * Find how much of the child is visible, this value is measured vertically
	 * @param layoutManager LinearLayoutManager associated with the RecyclerView
	 * @param rvRect the RecyclerView's global rect.
	 * @param view the view we are calculating visibility for.
	 */
	fun calculateItemPercentVisibleVertical (
		layoutManager: LinearLayoutManager,
		rvRect: Rect,
		view: View,
	): Int{
		val childRect = Rect()
		view.getGlobalVisibleRect(childRect)
		// A view with no height would divide by zero.
		if (view.height == 0) return 0
		// A child at or past the bottom edge is clipped there and measured from its top; otherwise
		// it is measured from the top edge. Height 200, top 900, RecyclerView bottom 1000 gives
		// 100 * 100 / 200 = 50.
		val percentView: Int = if (childRect.bottom >= rvRect.bottom) {
			(rvRect.bottom - childRect.top) * 100 / view.height
		} else {
			(childRect.bottom - rvRect.top) * 100 / view.height
		}
		// Clamped to 100.
		percentView.apply { if (this > 100) return 100 }
		return percentView
	}

	/**
	 * Find how much of the child is visible, this value is measured horizontally
	 * @param layoutManager LinearLayoutManager associated with the RecyclerView
	 * @param rvRect the RecyclerView's global rect.
	 * @param view The view we are calculating visibility for.
	 */
	fun calculateItemPercentVisibleHorizontal(
		layoutManager: LinearLayoutManager,
		rvRect: Rect,
		view: View,
	): Int{
		val childRect = Rect()
		view.getGlobalVisibleRect(childRect)
		if (view.width == 0) return 0
		val percentView: Int = if (childRect.right >= rvRect.right) {
			(rvRect.right - childRect.left) * 100 / view.width
		} else {
			(childRect.right - rvRect.left) * 100 / view.width
		}
		percentView.apply { if (this > 100) return 100 }
		return percentView
	}

	fun checkRecyclerItemsForTracking(recycler: RecyclerView?) {
		recycler?.let {
			// Throws unless the layout manager is a LinearLayoutManager.
			val layoutManager = recycler.layoutManager as LinearLayoutManager
			val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
			val lastItemPosition = layoutManager.findLastVisibleItemPosition()

			val rvRect = Rect()
			recycler.getGlobalVisibleRect(rvRect)

			for(index in firstItemPosition..lastItemPosition) {
				val view = layoutManager.findViewByPosition(index)
				if (view is TrackableView) {
					// A view counts as seen once at least half of it is visible along the scroll
					// axis.
					if (calculateItemPercentVisible(layoutManager, rvRect, view) >= 50) {
						view.track()
					}
				}
			}
		}
	}

	/**
	 * Checks whether two marketing card groups represent the same view. If both groups contain
	 * video cards, they are compared by the image url of their first card; otherwise they are
	 * compared by id.
	 * @param oldItem The previous item
	 * @param newItem The new item
	 * @return true if both items represent the same view
	 */
	fun areMarketingCardGroupsTheSameView(oldItem: MarketingCardGroup, newItem: MarketingCardGroup): Boolean {
		if (oldItem.hasVideoCards && newItem.hasVideoCards) {
			// A missing first card or image url gives false, even when both groups lack one.
			return oldItem.cards.firstOrNull()?.getImageUrl()?.equals(newItem.cards.firstOrNull()?.getImageUrl()) ?: return false
		}
		if (oldItem.id != newItem.id) {
			return false
		}
		return true
	}

}
