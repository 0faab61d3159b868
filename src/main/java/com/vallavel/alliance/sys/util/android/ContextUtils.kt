/*
 * Context helpers for finding the activity behind a context and for copying text to the clipboard
 * with an optional toast.
 */
package com.vallavel.alliance.sys.util.android

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast

object ContextUtils {

    fun isActivity(context: Context?): Boolean = context != null && getActivity(context) != null

    /** Unwraps context wrappers down to the activity, if there is one. */
    fun getActivity(context: Context): Activity? {
        var current: Context? = context
        // An activity is itself a wrapper, so it is checked before unwrapping. The loop ends at
        // the first non-wrapper base, which gives null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    fun copyTextToClipboard(context: Context?, label: String?, text: String?, showToast: Boolean) {
        if (context == null) return
        // Returns quietly when no clipboard service is available.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        if (showToast) {
            // A null label still shows the toast, with an empty name.
            Toast.makeText(context, "Copied ${label ?: ""} to clipboard", Toast.LENGTH_SHORT).show()
        }
    }
}
