package com.vallavel.alliance.ui.fragments.base

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat

/**
 * A preference screen of the debug and settings activities. It shows the screen from
 * [getPreferenceXmlResId], rooted at the nested screen its host asks for, and then wires the
 * clickable entries.
 */
abstract class BaseDebugScreenFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(getPreferenceXmlResId(), rootKey)
        setupClickablePreferences()
    }

    abstract fun getPreferenceXmlResId(): Int

    /**
     * Attaches click handlers to the entries of this screen. A screen whose entries only store
     * their values has none to attach.
     */
    open fun setupClickablePreferences() {}
}
