/*
 * Checks under Robolectric that app code runs and linked resources resolve, by parsing colour
 * strings and reading the app name.
 */
package com.vallavel.alliance

import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.vallavel.alliance.sys.util.ColorParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The build: the app's code and the linked resources run under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class BuildTest {
    @Test
    fun appCodeAndResourcesRun() {
        // Half alpha is expected as 127, not 128.
        assertEquals(Color.argb(127, 255, 0, 0), ColorParser.parseColorString("rgba(255, 0, 0, 0.5)"))
        // Expects black, not 1,2,3: the uppercase form is not read as rgb.
        assertEquals(Color.BLACK, ColorParser.parseColorString("RGB(1,2,3)"))
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("Alliance", context.getString(R.string.app_name))
    }
}
