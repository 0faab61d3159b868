package com.vallavel.alliance.components

import android.net.Uri
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.vallavel.alliance.core.BR

/**
 * Binds a list row to its item. A row layout that binds no `item` variable gets the item's text
 * (and image) in plain views added to its root, so the row still shows what it stands for.
 */
internal fun ViewDataBinding.bindItemRow(item: Any?, text: CharSequence?, imageUrl: String? = null) {
    if (setVariable(BR.item, item)) return
    val root = root as? ViewGroup ?: return
    val row = root.findViewWithTag<LinearLayout>(ROW_TAG) ?: LinearLayout(root.context).apply {
        tag = ROW_TAG
        orientation = LinearLayout.VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(SimpleDraweeView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (120 * resources.displayMetrics.density).toInt())
        })
        addView(TextView(context))
        root.addView(this)
    }
    val image = row.getChildAt(0) as SimpleDraweeView
    image.visibility = if (imageUrl.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    imageUrl?.takeIf { it.isNotEmpty() }?.let { image.setImageURI(Uri.parse(it), null) }
    (row.getChildAt(1) as TextView).apply {
        this.text = text
        visibility = if (text.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }
}

private const val ROW_TAG = "bound_item_row"
