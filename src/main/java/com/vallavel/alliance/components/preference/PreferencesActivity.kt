/*
 * Hosts the settings UI. onCreate sets up the toolbar and adds the root AlliancePreferenceFragment
 * once, and onPreferenceStartScreen pushes a fragment rooted at the tapped nested screen onto the
 * back stack. Each back stack entry is named after its screen title, so the back stack listener
 * can restore the right title whenever an entry is popped. The toolbar's up arrow goes to the back
 * dispatcher, so up and back walk the same stack.
 */
package com.vallavel.alliance.components.preference

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import com.vallavel.alliance.core.R

/**
 * The settings screen (settings deep link, drawer settings button): AlliancePreferenceFragment
 * under a toolbar; nested preference screens open on the back stack.
 */
class PreferencesActivity : AppCompatActivity(), PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)
        setSupportActionBar(findViewById<Toolbar>(R.id.main_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setScreenTitle("Settings")
        // Every back stack change takes the title from the top entry's name: with a count of 2 it
        // reads entry 1, and at a count of 0 it returns to Settings.
        supportFragmentManager.addOnBackStackChangedListener {
            val count = supportFragmentManager.backStackEntryCount
            setScreenTitle(if (count == 0) "Settings" else supportFragmentManager.getBackStackEntryAt(count - 1).name)
        }
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // one already added, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.root_container, AlliancePreferenceFragment.create(), "single_pane")
                .commit()
        }
    }

    override fun onPreferenceStartScreen(caller: PreferenceFragmentCompat, preferenceScreen: PreferenceScreen): Boolean {
        val args = Bundle()
        // ARG_PREFERENCE_ROOT makes the new fragment use the tapped screen's key as its root
        // instead of the top-level preferences.
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.key)
        // The title is set right away, because the back stack listener only runs once the
        // transaction is committed.
        setScreenTitle(preferenceScreen.title)
        supportFragmentManager.beginTransaction()
            .replace(R.id.root_container, AlliancePreferenceFragment.create(args), preferenceScreen.key)
            .addToBackStack(preferenceScreen.title?.toString())
            .commit()
        // Returning true tells the calling fragment that the screen change was handled here.
        return true
    }

    /**
     * The title goes into the toolbar's title view when the layout has one, else into the action
     * bar.
     */
    private fun setScreenTitle(screenTitle: CharSequence?) {
        val titleView = findViewById<TextView>(R.id.toolbar_title)
        // The action bar's own title is hidden whenever a toolbar_title view exists, so the title
        // never appears twice.
        supportActionBar?.setDisplayShowTitleEnabled(titleView == null)
        titleView?.text = screenTitle
        title = screenTitle
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up behaves like back: it pops a nested screen, or closes the activity when no entry
            // is left.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
