/*
 * Shows the configured splash animation and schedules the move to the persona's initial deep link
 * after the animation's length. The delayed runnable is posted on the main looper and removed in
 * onDestroy, so a splash destroyed early does not navigate. A missing or unreadable animation
 * gives a zero delay, and navigation is then posted at once.
 */
package com.vallavel.alliance.ui.activities.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.vallavel.alliance.constants.Components
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActivityLottieSplashBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.constants.AllianceColor
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.util.OnboardingUtil
import org.json.JSONObject
import timber.log.Timber

/**
 * Plays the app_config animated splash (`animation_splash_json`, a Lottie animation) on the
 * configured background colour for the length of the animation, then opens the persona's initial
 * deep link.
 */
class AnimationSplashActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())
    private val loadNext = Runnable { OnboardingUtil.get().loadInitialPersonaDeeplink(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityLottieSplashBinding>(this, R.layout.activity_lottie_splash)
        window.decorView.setBackgroundColor(
            ColorProvider.getColor(this, AllianceColor.AnimatedSplash.BackgroundColor)
        )

        val appConfig = AppPersonaProvider.appStoreRelease.getAppConfig()
        // The screen-view analytics action is sent only when the config names a label.
        appConfig?.getStringConfiguration(Components.AppConfig.Configurations.ANIMATION_SPLASH_ANALYTICS_LABEL)?.let { label ->
            CoreModule.mainStore.dispatchMainThread(ScreenViewedAnalyticsAction(label, appConfig))
        }

        val animationJson = appConfig?.getStringConfiguration(Components.AppConfig.Configurations.ANIMATION_SPLASH_JSON)
        binding.animationView.apply {
            // Load failures are only logged, so a bad animation leaves an empty view instead of
            // stopping the splash.
            setFailureListener { Timber.w(it, "Animated splash is not a Lottie animation") }
            animationJson?.let { setAnimationFromJson(it, null); playAnimation() }
        }
        // A delay of zero still runs later, on a following pass of the main loop after onCreate
        // returns.
        handler.postDelayed(loadNext, animationDurationMillis(animationJson))
    }

    override fun onDestroy() {
        handler.removeCallbacks(loadNext)
        super.onDestroy()
    }

    /**
     * The play time of a Lottie animation: (out point - in point) / frame rate. Anything that is
     * not such an animation plays for no time.
     */
    private fun animationDurationMillis(animationJson: String?): Long {
        return try {
            // A null JSON returns 0 here, inside the try.
            val json = JSONObject(animationJson ?: return 0L)
            val frameRate = json.getDouble("fr")
            // For example, fr 30, ip 0 and op 90 give (90 - 0) / 30 * 1000 = 3000 ms. A frame rate
            // of zero or less gives 0 rather than dividing by it. A missing fr or op throws and
            // lands in the catch.
            if (frameRate <= 0.0) 0L else ((json.getDouble("op") - json.optDouble("ip", 0.0)) / frameRate * 1000).toLong()
        } catch (e: Exception) {
            Timber.w("Animated splash is not a Lottie animation")
            0L
        }
    }
}
