/*
 * Builds its screen in code, a centred vertical column of title, message and retry button, with no
 * layout resource; retry stores a flag, relaunches the splash in a cleared task and finishes.
 */
package com.vallavel.alliance.sys.recovery

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.ui.activities.splash.SplashComposeActivity

/**
 * Shown when the app's data failed to load or validate: says so and offers to try again, which
 * restarts from the splash with a forced reload of the data.
 */
class RecoveryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        layout.addView(TextView(this).apply {
            text = getString(R.string.recovery_title)
            gravity = Gravity.CENTER
        })
        layout.addView(TextView(this).apply {
            text = getString(R.string.recovery_message)
            gravity = Gravity.CENTER
        })
        layout.addView(Button(this).apply {
            text = getString(R.string.recovery_retry)
            setOnClickListener { retry() }
        })
        setContentView(layout)
    }

    private fun retry() {
        // Stored before the splash is started, so the flag is already set when loading begins; the
        // key string must match wherever the flag is read.
        PreferenceUtil.put("force_reload_bad_data", true)
        val intent = Intent(this, SplashComposeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // NEW_TASK with CLEAR_TASK discards the current task stack, so back cannot return here or
        // to the screen that failed.
        startActivity(intent)
        finish()
    }
}
