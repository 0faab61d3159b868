package com.vallavel.alliance.components.repeatablesplash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.util.android.PackageUtils

/**
 * The repeatable animated screen (component "lottie_repeatable_screen"): shows the animation's
 * background, then continues to "animation_continuation_deeplink". No animation library is on the
 * class path, so the animation JSON itself is not played.
 */
class LottieActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ComponentProvider.component("lottie_repeatable_screen")
        setContentView(FrameLayout(this).apply {
            component?.getStringConfigurationOrNull("animation_background_color")
                ?.let { setBackgroundColor(ColorProvider.getColor(this@LottieActivity, it)) }
        })
        val next = intent?.getStringExtra("animation_continuation_deeplink")
            ?: component?.getStringConfigurationOrNull("animation_continuation_deeplink")
        Handler(Looper.getMainLooper()).postDelayed({
            next?.let { PackageUtils.safeLaunchIntent(this, Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            finish()
        }, 1000L)
    }
}
