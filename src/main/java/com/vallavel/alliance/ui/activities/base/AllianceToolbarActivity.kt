/*
 * Base activity that checks for a current persona, builds the content view through a subclass
 * hook, installs and binds the toolbar, and then styles it from the persona. Styling runs through
 * onValidPersona, either at once or after AppPersonaProvider loads the app and persona.
 * onValidPersona always moves the work onto the UI thread. Toolbar text, state and logo all go
 * through one activity-scoped ActionbarViewModel, so a value set before the binding gets its view
 * model is kept. The class also manages a single blocking progress dialog and the left toolbar
 * menu.
 */
package com.vallavel.alliance.ui.activities.base

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActionbarBinding
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.util.MenuHelper
import timber.log.Timber

open class AllianceToolbarActivity : AppCompatActivity() {
    protected lateinit var mToolbar: Toolbar
    protected var actionbarBinding: ActionbarBinding? = null
    private var mProgress: androidx.appcompat.app.AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        CrashlyticsUtil.log("ComponentToolbarActivity onCreate called")

        // This runs before super.onCreate. If it relaunches the app, the rest of onCreate still
        // runs afterwards.
        checkForPersona()

        super.onCreate(savedInstanceState)

        // The content view must exist before setupToolbar looks up R.id.main_toolbar in it. The
        // base hook does nothing, so subclasses supply the layout here.
        setupMainViewBinding()

        setupToolbar()
        // This needs mToolbar, which only setupToolbar assigns; reading the lateinit before that
        // throws.
        setupBindings()

        if (AppPersonaProvider.currentPersona.isEmpty()) {
            CrashlyticsUtil.log("AllianceToolbarActivity onCreate() called with empty persona")
            AppPersonaProvider.getAppAndPersona() { _, _ ->
                CrashlyticsUtil.log("AllianceToolbarActivity app and persona loaded")
                // The callback's thread is not fixed here. onValidPersona posts to the UI thread,
                // so either path is handled.
                onValidPersona(savedInstanceState)
            }
        } else {
            onValidPersona(savedInstanceState)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so the update dialog returns each time the activity
        // comes back.
        if (AppPersonaProvider.appStoreRelease.shouldForceUpdate) {
            PackageUtils.showUpdateDialog(this)
        }
        AlliancePrivacyUtil.showPrivacyNoticeIfRequired(this)
    }

    /**
     * runOnUiThread runs the block at once when already on the UI thread and posts it otherwise.
     */
    protected open fun onValidPersona(savedInstanceState: Bundle?) {
        runOnUiThread {
            onPersonasUpdated()
        }
    }

    protected open fun setupBindings() {
        actionbarBinding = DataBindingUtil.bind(mToolbar)
        actionbarBinding?.lifecycleOwner = this
    }

    protected open fun setupToolbar() {
        mToolbar = findViewById(R.id.main_toolbar)
        setSupportActionBar(mToolbar)
    }

    protected open fun loadToolbar() {
        val currentPersona = AppPersonaProvider.currentPersona
        val styleConfig = currentPersona.styleConfig
        val toolbarIcon = styleConfig?.getStringConfigurationOrNull("top_bar_icon")

        // The logo is chosen in this order: the style config's "top_bar_icon", then the persona's
        // logoUrl, then an empty string. For example, with no style config and a null logoUrl,
        // setLogoUrl("") is called.
        if (styleConfig != null && toolbarIcon != null) {
            actionbarBinding?.viewModel = getActionBarViewModel().setLogoUrl(toolbarIcon)
        } else {
            currentPersona.logoUrl?.let { logoUrl ->
                actionbarBinding?.viewModel = getActionBarViewModel().setLogoUrl(logoUrl)
            } ?: run {
                // Lets now show the default image
                actionbarBinding?.viewModel = getActionBarViewModel().setLogoUrl("")
            }
        }

        val toolbarColor = ColorProvider.getColor(
            this, "style_config.toolbar_background_color"
        )
        supportActionBar?.setBackgroundDrawable(ColorDrawable(toolbarColor))
        // The status bar and navigation bar both take a darkened form of the toolbar colour.
        window?.statusBarColor = ColorProvider.getDarkenedColor(toolbarColor)
        window?.navigationBarColor = ColorProvider.getDarkenedColor(toolbarColor)
    }

    fun setupToolbarTitle(title: String? = null) {
        // A null title leaves the current text unchanged. The activity-scoped view model keeps it
        // until loadToolbar binds that view model, so this works from setupToolbar too.
        title?.let {
            getActionBarViewModel().setupToolbarText(title)
        }
    }

    fun hideOrShowToolbar(show: Boolean) {
        // Visibility only changes between GONE and VISIBLE. A toolbar that is INVISIBLE is left as
        // it is.
        if (show && (actionbarBinding?.mainToolbar?.visibility == View.GONE)) {
            actionbarBinding?.mainToolbar?.visibility = View.VISIBLE
        }
        if (!show && (actionbarBinding?.mainToolbar?.visibility == View.VISIBLE)) {
            actionbarBinding?.mainToolbar?.visibility = View.GONE
        }
    }

    fun setupToolbarState(state: ActionbarViewModel.ToolbarState) {
        getActionBarViewModel().toolbarState = state
    }

    /**
     * Called when personas have been properly loaded.
     */
    protected open fun onPersonasUpdated() {
        loadToolbar()
    }

    protected fun getActionBarViewModel(): ActionbarViewModel {
        // ViewModelProvider(this) returns the same instance each time for this activity, and that
        // instance survives configuration changes.
        return ViewModelProvider(this).get(ActionbarViewModel::class.java)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The result is always the superclass's answer, whichever branch runs.
        if (item.itemId == android.R.id.home) {
            onUpPressed()
        } else {
            super.onOptionsItemSelected(item)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    open fun onUpPressed() {
        finish()
    }

    open fun shouldLoadPersonaHome(lookupKey: String?): Boolean {
        // With initialDeeplinkHost "persona_home", a lookupKey of "news" or null gives true, and
        // "persona_home" gives false, so the home screen is not loaded onto itself.
        return AppPersonaProvider.currentPersona.initialDeeplinkHost == "persona_home" && lookupKey != "persona_home"
    }

    protected open fun setupMainViewBinding() {}

    private fun checkForPersona() {
        if (!AppPersonaProvider.hasCurrentPersona()) {
            CrashlyticsUtil.log("ComponentToolbarActivity Failed to find current persona. Relaunching Application")
            //if the current persona is null something is wrong on the boot sequence so we restart the app
            val launchIntent = PackageUtils.getLaunchIntentForPackage(this)
            // Without a launch intent nothing happens, and the activity carries on.
            if (launchIntent != null) {
                finishAffinity()
                startActivity(launchIntent)
            }
        }
    }

    protected fun showProgressDialog(@StringRes messageResId: Int = R.string.loading) {
        runOnUiThread {
            // Only one dialog exists at a time. A call while one is showing neither shows another
            // nor changes the message. The dialog cannot be cancelled, so hideProgressDialog must
            // be called.
            if (mProgress == null) {
                mProgress = AlertDialog.Builder(this@AllianceToolbarActivity)
                    .setMessage(messageResId)
                    .setCancelable(false)
                    .create()
                    .apply {
                        show()
                    }
            }
        }
    }

    fun hideProgressDialog() {
        runOnUiThread {
            mProgress?.dismiss()
            // Clearing the field lets the next showProgressDialog build a new dialog. When no
            // dialog is showing, this call does nothing.
            mProgress = null
        }
    }

    fun loadLeftOptionsMenu(menuItems: List<MenuTreeItem>?) {
        // Left menu items are only displayed when the app uses the bottom nav.
        if (AppPersonaProvider.appStoreRelease.hasBottomNav()) {

            actionbarBinding?.toolbarLeftMenuItems?.let {
                it.visibility = View.VISIBLE
                // Only the left content inset is zeroed so the items start at the edge. The right
                // inset is kept.
                mToolbar.setContentInsetsAbsolute(0, mToolbar.getContentInsetRight());
                MenuHelper.createToolbarLeftMenu(this, it, menuItems)
            }

        } else {
            actionbarBinding?.toolbarLeftMenuItems?.visibility = View.GONE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This only logs. The activity does not recreate or rebind on this configuration change.
        Timber.v(
            "${this::class.java.simpleName} config change to ${newConfig.orientation}"
        )
    }
}
