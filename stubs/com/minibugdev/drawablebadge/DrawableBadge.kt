// Stand-in for drawablebadge (com.minibugdev:drawablebadge), which no registry here serves: draws a
// round badge (optionally with a border and the counter) onto a copy of a drawable.
package com.minibugdev.drawablebadge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

class DrawableBadge private constructor(
    private val context: Context,
    private val drawable: Drawable,
    private val badgeColor: Int,
    private val badgeSize: Int,
    private val badgeGravity: Int,
    private val showBorder: Boolean,
    private val showCounter: Boolean,
) {
    /** The drawable with a badge for [counter]; with no count (0 or less) the drawable as it is. */
    fun get(counter: Int): Drawable {
        if (counter <= 0) return drawable
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: badgeSize
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: badgeSize
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val copy = drawable.constantState?.newDrawable()?.mutate() ?: drawable
        copy.setBounds(0, 0, width, height)
        copy.draw(canvas)

        val size = minOf(badgeSize, width, height)
        val badge = Rect()
        Gravity.apply(badgeGravity, size, size, Rect(0, 0, width, height), badge,
            context.resources.configuration.layoutDirection)
        val radius = size / 2f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        if (showBorder) {
            paint.color = Color.WHITE
            canvas.drawCircle(badge.exactCenterX(), badge.exactCenterY(), radius, paint)
        }
        paint.color = badgeColor
        val inner = if (showBorder) radius * 0.85f else radius
        canvas.drawCircle(badge.exactCenterX(), badge.exactCenterY(), inner, paint)
        if (showCounter) {
            paint.color = Color.WHITE
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = inner
            // The cap is fixed here: any count above 99 is drawn as "99+", while the real
            // drawablebadge lets the builder set the cap with maximumCounter.
            val text = if (counter > 99) "99+" else counter.toString()
            val baseline = badge.exactCenterY() - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(text, badge.exactCenterX(), baseline, paint)
        }
        return BitmapDrawable(context.resources, bitmap)
    }

    class Builder(private val context: Context) {
        private var drawable: Drawable? = null
        private var badgeColor = Color.RED
        private var badgeSize = 0
        private var badgeGravity = Gravity.TOP or Gravity.END
        private var showBorder = true
        private var showCounter = true

        fun drawable(drawable: Drawable): Builder = apply { this.drawable = drawable }

        fun badgeColor(@ColorRes colorRes: Int): Builder =
            apply { badgeColor = ContextCompat.getColor(context, colorRes) }

        fun badgeSize(@DimenRes sizeRes: Int): Builder =
            apply { badgeSize = context.resources.getDimensionPixelSize(sizeRes) }

        fun badgeGravity(gravity: Int): Builder = apply { badgeGravity = gravity }

        fun showBorder(show: Boolean): Builder = apply { showBorder = show }

        fun showCounter(show: Boolean): Builder = apply { showCounter = show }

        fun build(): DrawableBadge {
            val icon = drawable ?: throw IllegalStateException("DrawableBadge needs a drawable")
            val size = badgeSize.takeIf { it > 0 }
                ?: (minOf(icon.intrinsicWidth, icon.intrinsicHeight).coerceAtLeast(2) / 2)
            return DrawableBadge(context, icon, badgeColor, size, badgeGravity, showBorder, showCounter)
        }
    }
}
