/*
 * Shows a configured Lottie animation for a fixed one second, then opens a follow-up deep link and
 * closes. The component's configuration supplies the background colour, the animation JSON and a
 * default continuation link. An intent extra with the same name takes precedence over the
 * configured link. A main-looper Handler schedules the hand-off, and onDestroy clears it so that a
 * screen closed early does not launch the link.
 */
package com.vallavel.alliance.components.repeatablesplash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActivityLottieSplashBinding
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import timber.log.Timber

/**
 * The repeatable animated screen (component "lottie_repeatable_screen"): plays the component's
 * Lottie animation ("animation_json") on its background, then continues to
 * "animation_continuation_deeplink".
 */
class LottieActivity : AppCompatActivity() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ComponentProvider.component("lottie_repeatable_screen")
        // With no component or no animation_json, the view stays empty, but the timer still runs
        // and the screen still closes after one second.
        DataBindingUtil.setContentView<ActivityLottieSplashBinding>(this, R.layout.activity_lottie_splash).animationView.apply {
            component?.getStringConfigurationOrNull("animation_background_color")
                ?.let { setBackgroundColor(ColorProvider.getColor(this@LottieActivity, it)) }
            // A load failure is only logged, so bad JSON never blocks the timed continuation.
            setFailureListener { Timber.w(it, "Repeatable screen animation is not a Lottie animation") }
            component?.getStringConfigurationOrNull("animation_json")?.let { setAnimationFromJson(it, null); playAnimation() }
        }
        // For example, an intent carrying animation_continuation_deeplink overrides the
        // component's value; with neither set, the screen simply finishes.
        val next = intent?.getStringExtra("animation_continuation_deeplink")
            ?: component?.getStringConfigurationOrNull("animation_continuation_deeplink")
        handler.postDelayed({
            next?.let { PackageUtils.safeLaunchIntent(this, Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            finish()
        }, 1000L)
    }

    override fun onDestroy() {
        // Dropping all pending messages cancels the launch if the activity is destroyed within the
        // second.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
