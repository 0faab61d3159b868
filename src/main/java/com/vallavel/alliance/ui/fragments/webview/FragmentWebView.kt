package com.vallavel.alliance.ui.fragments.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * A WebView that knows the fragment showing it. Work that must reach the fragment (page
 * callbacks) goes through [containingFragment]; once the fragment lets go of its view the page
 * stops loading.
 */
open class FragmentWebView : WebView {

    private var mContainingFragment: WeakReference<Fragment>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The fragment showing this view, or null when it has none or it is no longer added.
     */
    protected val containingFragment: Fragment?
        get() = mContainingFragment?.get()?.takeIf { it.isAdded }

    fun setContainingFragment(fragment: Fragment?) {
        mContainingFragment = fragment?.let { WeakReference(it) }
        if (fragment == null) {
            stopLoading()
        }
    }
}
