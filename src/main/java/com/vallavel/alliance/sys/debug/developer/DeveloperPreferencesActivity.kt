/*
 * Hosts the developer preference fragments in one container, under a toolbar with an up arrow and
 * a fixed title. The root fragment is added once. A nested screen opens by replacing the current
 * fragment with one rooted at the screen's key and pushing that change on the back stack, so Back
 * or up returns to the parent.
 */
package com.vallavel.alliance.sys.debug.developer

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import com.vallavel.alliance.core.R

/**
 * Host of the "advanced-settings" deep link. Nested preference screens (such as the SDK versions)
 * open as new fragments rooted at their key, and Back returns to the parent screen.
 */
class DeveloperPreferencesActivity : AppCompatActivity(), PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)
        setSupportActionBar(findViewById<Toolbar>(R.id.main_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.toolbar_title)?.text = "Advanced Settings"
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.root_container, AllianceDeveloperPreferenceFragment.create(), "single_pane")
                .commit()
        }
    }

    override fun onPreferenceStartScreen(caller: PreferenceFragmentCompat, preferenceScreen: PreferenceScreen): Boolean {
        // ARG_PREFERENCE_ROOT makes the new fragment show only the tapped screen's subtree.
        val args = Bundle().apply { putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.key) }
        supportFragmentManager.beginTransaction()
            .replace(R.id.root_container, AllianceDeveloperPreferenceFragment.create(args), preferenceScreen.key)
            .addToBackStack(null)
            .commit()
        // Returning true tells the preference library that the screen change was handled here.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
