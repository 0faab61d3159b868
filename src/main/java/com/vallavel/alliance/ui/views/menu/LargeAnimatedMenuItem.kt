package com.vallavel.alliance.ui.views.menu

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.util.MenuHelper
import com.vallavel.alliance.ui.views.initBaseAttributes
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import timber.log.Timber

/**
 * Custom view that is displayed in the toolbar. Takes a single asset name and resolves it
 * to a drawable within the Android project. This view also supports a deep link action
 * for when these images are clicked.
 */
class LargeAnimatedMenuItem : FrameLayout, ICustomMenuItem {

    override var tintColor: Int? = null
    override var mDeepLink: String? = null
    private var mMenuImage: SimpleDraweeView? = null

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    constructor(context: Context) : super(context) {
        // A view built from code has no AttributeSet, so initBaseAttributes is skipped here.
        initView()
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBaseAttributes(attrs)
        initView()
    }

    /**
     * Perform inflation from XML and apply a class-specific base style.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     * reference to a style resource that supplies default values for
     * the view. Can be 0 to not look for defaults.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initBaseAttributes(attrs)
        initView()
    }

    /**
     * Initialize basic configuration for view.
     */
    private fun initView() {
        // The layout is inflated into this view. If it lacks the image id, mMenuImage stays null
        // and setIdentifier shows nothing.
        inflate(context, R.layout.vw_toolbar_animated_image, this)
        mMenuImage = findViewById(R.id.toolbar_sponsor_image)

        // mDeepLink is read when the click happens, so a later setDeepLink changes the target
        // without re-registering the listener.
        setOnClickListener {
            // If validateMenuItemDeeplink rejects the link, the click does nothing.
            if (MenuHelper.validateMenuItemDeeplink(mDeepLink)) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mDeepLink))
                    PackageUtils.safeLaunchIntent(context, intent)
                } catch (e: ActivityNotFoundException) {
                    // A link no installed activity can open is logged rather than crashing the
                    // toolbar.
                    Timber.v("Activity not found that can handle this deeplink: $mDeepLink")
                }
            }
        }
    }

    /**
     * Given a string identifier, attempt and load a constant image for this menu item.
     *
     * @param identifier The image identifier to load.
     */
    override fun setIdentifier(identifier: String?) {
        // getIdentifier returns 0 when no drawable with this name exists in the app's package.
        val imageResId = context.resources.getIdentifier(identifier, "drawable", context.packageName)

        // An unknown name leaves the current image as it is, rather than clearing it.
        if (imageResId > 0) {
            // This builds a res-scheme URI whose path is the numeric resource id, so Fresco loads
            // the drawable from app resources.
            val uri = Uri.Builder()
                .scheme("res")
                .path("$imageResId")
                .build()

            // Auto-play starts animated images as soon as they finish loading, with no separate
            // start call.
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build()

            mMenuImage?.controller = controller
        }
    }

    /**
     * Provide a deep link spec for a custom view to implement.
     *
     * @param link The deep link value.
     */
    override fun setDeepLink(link: String?) {
        mDeepLink = link
    }
}
