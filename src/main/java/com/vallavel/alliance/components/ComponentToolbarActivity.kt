/*
 * Hosts a single fragment pane picked from the component key in the launching intent, and lets
 * that pane handle the back button before the activity does. onCreate stores the key, and
 * onCreatePane passes it with the intent to the pane factory. When back is pressed, a web view
 * fragment first steps back through its own history and a paging fragment first returns to its
 * first tab; only when neither applies does the default back behaviour run.
 */
package com.vallavel.alliance.components

import android.os.Bundle
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment
import com.vallavel.alliance.ui.fragments.webview.BaseWebviewFragment

open class ComponentToolbarActivity : SinglePaneToolbarActivity() {
    private var componentKey: String? = null
    private val componentGuid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val intentExtras = intent?.extras
        // The key is stored before the superclass onCreate runs, so it is already set if the pane
        // is created during that call.
        componentKey = intentExtras?.getString("component_key")
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds the pane from the component key and the launching intent.
     */
    override fun onCreatePane(): AllianceFragment {
        return createPaneForComponentKeyAndIntent(
            this,
            intent,
            componentKey,
            componentGuid
        )
    }

    override fun onBackPressed() {
        // A web view pane only consumes back while it has history to return to, and a paging pane
        // only while it is off its first tab.
        if (mFragment is BaseWebviewFragment) {
            val baseWebviewFragment =
                mFragment as? BaseWebviewFragment
            if (baseWebviewFragment?.canGoBack() == true) {
                val fragment =
                    mFragment as? BaseWebviewFragment
                fragment?.back()
                return
            }
        } else if (mFragment is ComponentPagingFragment) {
            val componentPagingFragment =
                mFragment as? ComponentPagingFragment
            if (componentPagingFragment?.isOnFirstTab() == false) {
                val fragment =
                    mFragment as? ComponentPagingFragment
                fragment?.goToFirstTab()
                return
            }
        }
        super.onBackPressed()
    }
}
