package com.vallavel.alliance.ui.views.layouts.databinding

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Root of the content list rows (list_item_content) and base of the marketing card rows. It is a
 * plain LinearLayout that the row bindings and the card layouts build on.
 */
open class ContentLinearLayout : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
