/*
 * Base for settings screens. onCreate inflates the preferences layout, installs the toolbar as the
 * action bar and adds the subclass's fragment to root_container. When a nested preference screen
 * is opened, a fresh fragment from getDebugFragment, rooted at that screen's key, replaces the
 * container and is pushed onto the back stack. Back and Up pop that stack first and leave the
 * activity only when nothing is left to pop.
 */
package com.vallavel.alliance.ui.activities.base

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen

import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

/**
 * This activity will hold the list of preferences for the given service class
 */
abstract class AllianceBMSActivity : AppCompatActivity(), PreferenceFragmentCompat.OnPreferenceStartScreenCallback {
    private var toolbarTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)
        val toolbar = findViewById<Toolbar>(R.id.main_toolbar)
        setSupportActionBar(toolbar)
        setupToolbar()
        // On recreation the fragment manager restores the existing fragment, so adding again would
        // stack a duplicate over it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.root_container, getDebugFragment(Bundle()), "single_pane")
                .commit()
        }
    }

    /**
     * args is empty for the top-level screen and carries ARG_PREFERENCE_ROOT for nested screens.
     */
    abstract fun getDebugFragment(args: Bundle): BaseDebugScreenFragment

    override fun onPreferenceStartScreen(
        caller: PreferenceFragmentCompat,
        preferenceScreen: PreferenceScreen
    ): Boolean {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val bundle = Bundle()
        // The screen key selects which nested screen the new fragment shows and is also its
        // fragment tag.
        bundle.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.key)
        val screenFragment: BaseDebugScreenFragment = getDebugFragment(bundle)
        fragmentTransaction.replace(R.id.root_container, screenFragment, preferenceScreen.key)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
        // Returning true tells the preference library this navigation was handled here.
        return true
    }

    protected fun setupToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The title is shown through the custom toolbar_title TextView instead of the action bar's
        // own title.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setScreenTitle(getScreenTitle())
    }

    open fun getScreenTitle(): String? {
        return "Settings"
    }

    override fun onBackPressed() {
        // popBackStackImmediate returns false when the stack is empty, so only the top-level
        // screen falls through to closing the activity.
        if (!supportFragmentManager.popBackStackImmediate()) {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow behaves exactly like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else {
            super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setScreenTitle(screenTitle: String?) {
        // A null title from an override shows as empty text.
        toolbarTitle?.text = screenTitle ?: ""
    }
}
