/*
 * Maps the inbox keys to the combined inbox screen. isInboxView tests a key by exact,
 * case-sensitive match, and openInboxView registers a CombinedInboxFragment override under that
 * key before it starts ComponentToolbarActivity with the key as its component.
 */
package com.vallavel.alliance.components.inbox

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.sys.providers.FragmentProvider
import com.vallavel.alliance.sys.providers.interfaces.IFragmentProvider
import com.vallavel.alliance.ui.fragments.AllianceFragment

/**
 * The inbox deep links ("inbox", "sfmc_inbox", "lava_inbox", "rover_inbox"): each opens the
 * combined inbox screen for its provider.
 */
object InboxHelper {
    private val INBOX_KEYS = setOf("inbox", "sfmc_inbox", "lava_inbox", "rover_inbox")

    fun isInboxView(key: String): Boolean = INBOX_KEYS.contains(key)

    fun openInboxView(context: Context, key: String, uri: Uri, bundle: Bundle) {
        FragmentProvider.get(context).registerOverrideFragmentProvider(key, object : IFragmentProvider {
            override fun create(args: Bundle): AllianceFragment = CombinedInboxFragment.create(args)
        })
        val intent = Intent(context, ComponentToolbarActivity::class.java)
        // The caller's bundle goes in first, so the three extras below replace any entries of the
        // same names in it.
        intent.putExtras(bundle)
        intent.putExtra("component_key", key)
        intent.putExtra("component_lookup_key", key)
        intent.putExtra("has_up_button", true)
        context.startActivity(intent)
    }
}
