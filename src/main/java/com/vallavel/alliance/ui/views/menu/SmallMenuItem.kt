package com.vallavel.alliance.ui.views.menu

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.util.MenuHelper
import com.vallavel.alliance.ui.views.initBaseAttributes
import timber.log.Timber

/**
 * Custom view that is displayed in the toolbar: a small icon named by its asset identifier,
 * tinted with the toolbar icon colour. Tapping it opens its deep link.
 */
class SmallMenuItem : FrameLayout, ICustomMenuItem {

    override var tintColor: Int? = null
    override var mDeepLink: String? = null
    private val mMenuImage: ImageView = ImageView(context)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBaseAttributes(attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initBaseAttributes(attrs)
        initView()
    }

    private fun initView() {
        mMenuImage.adjustViewBounds = true
        mMenuImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        addView(mMenuImage, LayoutParams(resources.getDimensionPixelSize(R.dimen.menu_item_small_icon_size), resources.getDimensionPixelSize(R.dimen.menu_item_small_icon_size), Gravity.CENTER))

        // mDeepLink is read when the click happens, so a later setDeepLink changes the target.
        setOnClickListener {
            if (MenuHelper.validateMenuItemDeeplink(mDeepLink)) {
                try {
                    PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, Uri.parse(mDeepLink)))
                } catch (e: ActivityNotFoundException) {
                    Timber.v("Activity not found that can handle this deeplink: $mDeepLink")
                }
            }
        }
    }

    /**
     * Shows the drawable with this name; an unknown name leaves the current image.
     */
    override fun setIdentifier(identifier: String?) {
        val imageResId = context.resources.getIdentifier(identifier, "drawable", context.packageName)
        if (imageResId > 0) {
            mMenuImage.setImageResource(imageResId)
        }
    }

    override fun setDeepLink(link: String?) {
        mDeepLink = link
    }

    override fun setTintColor(color: Int) {
        tintColor = color
        ImageViewCompat.setImageTintList(mMenuImage, ColorStateList.valueOf(color))
    }
}
