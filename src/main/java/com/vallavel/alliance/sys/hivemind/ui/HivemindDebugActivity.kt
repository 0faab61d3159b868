/*
 * Builds the debug screen in code, with no layout resource: a state line, two buttons and a result
 * line in one scrolling column. Each button's callback first stores the result through the same
 * handler the app's own flow uses, then shows it, so the redrawn state line already reflects what
 * was stored.
 */
package com.vallavel.alliance.sys.hivemind.ui

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vallavel.alliance.sys.hivemind.HiveMind
import com.vallavel.alliance.sys.hivemind.InVenueResultHandler
import com.vallavel.alliance.sys.hivemind.hivemindTagsCallback
import com.vallavel.alliance.sys.user.UserProvider

/**
 * HiveMind debug screen: the user's HiveMind, remote-config and rule tags and in-venue flag, with
 * buttons that fetch the tags and check in-venue again and show the raw results.
 */
class HivemindDebugActivity : AppCompatActivity() {

    /**
     * Both views are assigned in onCreate before any button exists to click, so showResult and
     * showState always find them set.
     */
    private lateinit var stateText: TextView
    private lateinit var resultText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "HiveMind Debug"
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        stateText = TextView(this)
        resultText = TextView(this)
        layout.addView(stateText)
        layout.addView(Button(this).apply {
            text = "Fetch HiveMind Tags"
            setOnClickListener {
                // Storing comes before showResult, so the state line it redraws holds the new tags
                // when the call succeeded.
                HiveMind.getHivemindTags { result ->
                    hivemindTagsCallback(result)
                    showResult(result)
                }
            }
        })
        layout.addView(Button(this).apply {
            text = "Check In Venue"
            setOnClickListener {
                HiveMind.getHivemindInVenue { result ->
                    InVenueResultHandler(result)
                    showResult(result)
                }
            }
        })
        layout.addView(resultText)
        setContentView(ScrollView(this).apply { addView(layout) })
        // Fills the state line once at start; after that it is redrawn only when a button's result
        // arrives.
        showState()
    }

    private fun showResult(result: HiveMind.HiveMindResult) {
        resultText.text = "${result.method}: success=${result.success}\n${result.result}"
        showState()
    }

    /**
     * Reads every value afresh from UserProvider and HiveMind on each call, one line per source,
     * joined by newlines.
     */
    private fun showState() {
        stateText.text = listOf(
            "HiveMind Tags: ${UserProvider.getHivemindTags().joinToString(", ")}",
            "Remote Config Tags: ${UserProvider.getFirebaseTags().joinToString(", ")}",
            "Rule Tags: ${UserProvider.rulesTags.joinToString(", ") { it.tag }}",
            "In Venue: ${UserProvider.isInVenue()}",
            "Data Collection Allowed: ${HiveMind.mUserDataCollectionAllowed}",
        ).joinToString("\n")
    }
}
