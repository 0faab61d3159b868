package com.vallavel.alliance.ui.views.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the same space between the cells of a grid and around its outer edge: each column gives
 * up an equal share of the gaps, so all cells keep the same width.
 */
class GridItemEqualSpacingDecoration private constructor(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount

        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        if (position < spanCount) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }

    class Builder(private val context: Context?) {
        private var spacing = 0

        fun setSizeResId(@DimenRes sizeResId: Int): Builder {
            spacing = context?.resources?.getDimensionPixelSize(sizeResId) ?: 0
            return this
        }

        fun build(): GridItemEqualSpacingDecoration = GridItemEqualSpacingDecoration(spacing)
    }
}
