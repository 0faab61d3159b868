package com.vallavel.alliance.splash

import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.debug.DebugScreens
import com.vallavel.alliance.sys.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer

/** A class of its own for the release variant, as OnboardingStartTest; natively drawn, so a frame's pixels can be read. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimatedStartTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
        /** The fill of the sample animation's square, fully faded in from its frame 15 of 30. */
        const val SQUARE = 0xFFFFCC00.toInt()
    }

    @Before fun animated() = StandInServer.variant("animated")

    private fun centre(bitmap: android.graphics.Bitmap) = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)

    @Test
    fun theAnimatedSplashDrawsItsAnimationThenThePersonasFirstScreen() {
        PreferenceUtil.put("has_user_seen_appintro", true) // a returning user: no intro, the animated splash
        Start.run()
        assertEquals(listOf("SplashComposeActivity", "AnimationSplashActivity", "RoutingActivity", "ComponentDrawerActivity"), Start.visited)
        assertEquals(SQUARE, centre(AppRunner.draw(Start.shown[1])))
    }

    @Test
    fun theRepeatableScreenRouteDrawsItsAnimation() {
        assertEquals(SQUARE, centre(AppRunner.draw(Start.run(DebugScreens.route("alliance://lottie_repeatable_screen")))))
    }
}
