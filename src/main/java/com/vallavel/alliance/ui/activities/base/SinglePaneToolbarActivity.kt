package com.vallavel.alliance.ui.activities.base

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.activities.interfaces.SharableContext
import com.vallavel.alliance.ui.activities.interfaces.SinglePaneActivity
import com.vallavel.alliance.ui.fragments.AllianceFragment

/**
 * Custom activity that follows a single-pane approach. Here, one single Fragment is included in the activity's layout
 * to occupy the whole available space for rendering.
 **/
abstract class SinglePaneToolbarActivity : AllianceToolbarActivity(),
    SinglePaneActivity,
    SharableContext {

    /**
     * Assigned in setFragmentPane during onCreate, so reading it earlier throws.
     */
    lateinit var mFragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFragmentPane(savedInstanceState)
    }

    abstract override fun onCreatePane(): Fragment

    open fun setFragmentPane(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the tagged fragment. Reusing it avoids
        // adding a second copy.
        if (savedInstanceState != null && supportFragmentManager.findFragmentByTag("single_pane") != null) {
            mFragment = supportFragmentManager.findFragmentByTag("single_pane") as Fragment
        } else {
            mFragment = onCreatePane()

            //we have to populate the fragment arguments with the intent extras while maintaining
            //the default arguments provided in `onCreatePane()`
            val fragmentArgs = Bundle()
            //we add the fragment's original arguments
            mFragment.arguments?.let { fragmentArgs.putAll(it) }
            //Then we add the intent extras if any exist
            intent?.extras?.let { fragmentArgs.putAll(it) }
            // Extras are added after the defaults, so an extra with the same key overrides the
            // default. A default "id"=1 with an extra "id"=5 gives 5.
            mFragment.arguments = fragmentArgs

            supportFragmentManager
                .beginTransaction()
                .add(R.id.root_container, mFragment, "single_pane")
                .commit()
        }
    }

    override fun setupMainViewBinding() {
        // Sets the content view before the base class calls setupToolbar, which finds main_toolbar
        // in this layout.
        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.activity_singlepane_toolbar_only
        )
        super.setupMainViewBinding()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // The up arrow arrives as android.R.id.home, which finishes the activity through
        // onUpPressed.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun getShareIntent(): Intent? {
        // Returns null unless the pane is an AllianceFragment.
        return (mFragment as? AllianceFragment)?.getShareIntent()
    }
}
