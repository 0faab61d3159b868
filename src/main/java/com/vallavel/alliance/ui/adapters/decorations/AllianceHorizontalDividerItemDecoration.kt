/*
 * Draws a divider below each list row except the last. The Builder turns a dimen resource into
 * pixels and a color resource into a color int, and build() passes both to the private
 * constructor. getItemOffsets reserves size pixels below each row, and onDraw fills that gap
 * across the list's padded width. Both use isLastRow, so the space and the drawn line always cover
 * the same rows.
 */
package com.vallavel.alliance.ui.adapters.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider line of a set height and colour below every row of a vertical list but the last.
 */
class AllianceHorizontalDividerItemDecoration private constructor(
    private val size: Int,
    color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
    }

    /**
     * A child with NO_POSITION, such as one being removed, counts as last and gets no gap. With 5
     * items, only position 4 is last.
     */
    private fun isLastRow(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        return position == RecyclerView.NO_POSITION || position == (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (isLastRow(view, parent)) 0 else size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLastRow(child, parent)) continue
            // Adding translationY keeps the line under a row while it animates. For example,
            // bottom 200, bottomMargin 8 and translationY 0 give a rectangle from 208 to 208 +
            // size.
            val top = (child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin).toFloat() + child.translationY
            c.drawRect(left, top, right, top + size, paint)
        }
    }

    class Builder(private val context: Context?) {
        private var size = 0
        private var color = 0

        fun sizeResId(@DimenRes sizeResId: Int): Builder {
            // Without a context the size stays 0, so rows get no gap and a zero-height rectangle
            // is drawn.
            size = context?.resources?.getDimensionPixelSize(sizeResId) ?: 0
            return this
        }

        fun colorResId(@ColorRes colorResId: Int): Builder {
            color = context?.let { ContextCompat.getColor(it, colorResId) } ?: 0
            return this
        }

        fun build(): AllianceHorizontalDividerItemDecoration = AllianceHorizontalDividerItemDecoration(size, color)
    }
}
