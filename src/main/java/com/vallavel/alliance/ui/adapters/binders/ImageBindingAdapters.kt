/*
 * Binds image-related XML attributes on ImageView, CircleImageView and Fresco SimpleDraweeView to
 * URLs, drawable names, resource ids and colours through data binding. Picasso loads URL images
 * into plain ImageViews, and Fresco handles draweeviews with their focus point, rounding and
 * aspect ratio. Drawable names are turned into ids either with Resources.getIdentifier or through
 * ResourceProvider. Several adapters return early on null or empty input and leave whatever the
 * view already shows.
 */
package com.vallavel.alliance.ui.adapters.binders

import android.content.res.ColorStateList
import android.graphics.PointF
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.minibugdev.drawablebadge.DrawableBadge
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import kotlin.jvm.JvmStatic

import timber.log.Timber

object ImageBindingAdapters {

    @JvmStatic
    @BindingAdapter("android:src")
    fun setImageViewResource(view: ImageView, url: String?) {
        // A null URL leaves the view as it was, and an empty URL is skipped below in the same way,
        // so no placeholder is set.
        if (url == null) return
        try {
            if (url.isNotEmpty()) Picasso.get().load(url).centerCrop().fit().into(view)
        } catch (e: RuntimeException) {
            Timber.e("There was an error loading an image.")
            e.printStackTrace()
        }

    }

    /**
     * This overload is chosen by the mediaTypeImage attribute. A null or 0 id makes the view
     * INVISIBLE rather than GONE, so it keeps its layout space.
     */
    @JvmStatic
    @BindingAdapter("mediaTypeImage")
    fun setImageViewResource(view: ImageView, imageId: Int?) {
        try{
            if (imageId != null && imageId != 0) {
                view.visibility = View.VISIBLE
                view.setImageResource(imageId)
            } else {
                view.visibility = View.INVISIBLE
            }
        }catch (e: RuntimeException) {
            Timber.e("There was an error loading an image.")
        }

    }

    /**
     * The tint is a colour value, not a colour resource id, and valueOf applies that one colour to
     * every state.
     */
    @JvmStatic
    @BindingAdapter("tintDrawable")
    fun setImageTint(view: ImageView, tint: Int){
        view.imageTintList = ColorStateList.valueOf(tint)
    }


    /**
     * getIdentifier returns 0 when no drawable of that name exists in the app package, and that 0
     * is passed straight to setImageResource.
     */
    @JvmStatic
    @BindingAdapter("app:src")
    fun setImageResource(view: ImageView, resource: String?) {

        if (resource == null) return

        try {
            view.setImageResource(view.context.resources.getIdentifier(resource, "drawable", view.context.packageName))
        } catch (e: Exception) {
            Timber.v("Error loading image. Skipping.", e)
        }

    }

    /**
     * Both attributes are required. A null resource gives id 0, which reaches the else branch and
     * calls setImageResource(0). Both branches tint the icon white, and only the badge branch
     * wraps it.
     */
    @JvmStatic
    @BindingAdapter("miniMenuSrc", "shouldBadge")
    fun setImageResourceMiniMenu(view: ImageView, resource: String?, shouldBadge: Boolean) {

        try {
            val resourceId = resource?.let { ResourceProvider.getDrawableIdentifier(resource) } ?: 0
            if (resourceId != 0) {
                when (shouldBadge) {
                    true -> {
                        val faIcon = ContextCompat.getDrawable(view.context, resourceId)
                        faIcon?.setTint(ContextCompat.getColor(view.context, android.R.color.white))

                        faIcon?.let {
                            // The badge colour and size are passed as resource ids. The badge sits
                            // at the top end, with no border and no counter.
                            val builder = DrawableBadge.Builder(view.context)
                                    .drawable(it)
                                    .badgeColor(R.color.inbox_badge_inner_color)
                                    .badgeSize(R.dimen.badge_size)
                                    .badgeGravity(Gravity.TOP or Gravity.END)
                                    .showBorder(false)
                                    .showCounter(false)
                            val spriteDrawables = builder.build()

                            view.setImageDrawable(spriteDrawables.get(1))
                        } ?: run {
                            view.setImageDrawable(faIcon)
                        }
                    }
                    false -> {
                        val faIcon = ContextCompat.getDrawable(view.context, resourceId)
                        faIcon?.setTint(ContextCompat.getColor(view.context, android.R.color.white))

                        view.setImageDrawable(faIcon)

                    }
                }
            } else view.setImageResource(0)
        } catch (e: Exception) {
            Timber.i("Error loading image. Skipping" , e)
        }

    }

    @JvmStatic
    @BindingAdapter("imageTintColor")
    fun setImageTintColor(view: ImageView, colorString: String?) {
        // A null string leaves any existing colour filter in place. For example, "a,b,c" is passed
        // on as the list ["a", "b", "c"].
        colorString?.let{
            val colorFilter = it.split(",")
            view.setColorFilter(ColorProvider.getColor(colorFilter))
        }
    }

    @JvmStatic
    @BindingAdapter("componentBorderColor")
    fun setComponentBorderColor(view: CircleImageView, componentBorderColor: String) {
        view.borderColor = ColorProvider.getColor(view.context, componentBorderColor)
    }

    /**
     * A new controller is built on each bind, and animated images start playing once they load. A
     * null or empty URL keeps the previous controller.
     */
    @JvmStatic
    @BindingAdapter("frescoImageSrc")
    fun loadFrescoImage(view: SimpleDraweeView, url: String?) {
        if (url.isNullOrEmpty()) return

        val controller: DraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true)
                .build()
        view.controller = controller
    }

    @JvmStatic
    @BindingAdapter("frescoImageSrc", "frescoDefaultImage")
    fun loadFrescoImageWithDefault(view: SimpleDraweeView, url: String?, default: String) {
        if (url.isNullOrEmpty()) {
            // The default is only consulted when there is no URL, so both attributes must be bound
            // even when a URL is present.
            val defaultDrawableId = ResourceProvider.getDrawableIdentifier(default)

            // Only apply the fallback when the drawable name resolved
            if (defaultDrawableId != 0) view.setActualImageResource(defaultDrawableId)
            return
        }

        val controller: DraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true)
                .build()
        view.controller = controller
    }

    @JvmStatic
    @BindingAdapter("frescoImageSrc", "frescoAspectRatio")
    fun loadFrescoImage(view: SimpleDraweeView, url: String?, aspectRatio: Double) {
        // The ratio is set before the URL check, so the placeholder gets it too. Fresco treats it
        // as width divided by height, so 1.5 on a 300px wide view gives a height of 200px.
        view.aspectRatio = aspectRatio.toFloat()
        if (url.isNullOrEmpty()) {
            view.setActualImageResource(R.drawable.content_default_large)
            return
        }

        val controller: DraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true)
                .build()
        view.controller = controller
    }

    @JvmStatic
    @BindingAdapter("frescoCustomFocus")
    fun setFrescoImageFocusPoint(view: SimpleDraweeView, customFocusType: String) {
        // Coordinates are fractions of the image width and height. For example, "centerTop" gives
        // (0.5, 0) and keeps the top edge when the image is cropped. Any unknown string falls back
        // to the centre.
        val focusPoint = when(customFocusType) {
            "centerTop" -> PointF(0.5f, 0.0f)
            "centerBottom" -> PointF(0.5f, 1.0f)
            "centerLeft" -> PointF(0.0f, 0.5f)
            "centerRight" -> PointF(1.0f, 0.5f)
            else -> PointF(0.5f, 0.5f)
        }

        view.hierarchy.setActualImageFocusPoint(focusPoint)
    }

    @JvmStatic
    @BindingAdapter("roundedRadius", "roundedBorderColor", "roundedBorderWidth")
    fun setFrescoImageBorders(view: SimpleDraweeView, borderRadius: Float, borderColor: Int, borderWidth: Float) {
        // Each bind replaces the hierarchy's rounding params as a whole. The colour is a colour
        // value, and radius and width are floats in the same units Fresco expects for drawing.
        val roundingParams = RoundingParams.fromCornersRadius(borderRadius).apply {
            setBorderColor(borderColor)
            setBorderWidth(borderWidth)
        }

        view.hierarchy.roundingParams = roundingParams
    }
}
