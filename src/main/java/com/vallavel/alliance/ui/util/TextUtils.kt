package com.vallavel.alliance.ui.util

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Puts configuration text into text views: text with HTML markup is shown styled, with its links
 * tappable; plain text as it is.
 */
object TextUtils {

    private val HTML_TAG = Regex("<\\s*/?\\s*[a-zA-Z][^>]*>")

    @JvmStatic
    fun setTextToTextView(view: TextView, text: String?) {
        if (text != null && HTML_TAG.containsMatchIn(text)) {
            view.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            view.movementMethod = LinkMovementMethod.getInstance()
        } else {
            view.text = text
        }
    }
}
