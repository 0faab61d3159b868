/*
 * Hosts the persona picker. onCreate binds the pager and tabs, then reads the
 * "favorite_persona_selector" component. From it, the activity shows the component's message,
 * builds a PersonaListingFragment for each configured grouping that has a section name, and
 * dispatches a screen-view analytics action. Tab titles and fragments are kept in two parallel
 * lists that the inner pager adapter reads by position. When a listing fragment reports a chosen
 * favorite, loadNextActivity either continues onboarding or opens the persona's deep link, and
 * both paths clear the task.
 */
package com.vallavel.alliance.components.favoritepersona

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.vallavel.alliance.components.onboarding.OnboardingActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.util.OnboardingUtil
import com.vallavel.alliance.sys.util.android.safeLaunchIntent
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.google.android.material.tabs.TabLayout

class PersonaPickerActivity : AppCompatActivity() {

    /**
     * Filled together with titleList in loadTabsForLeague, so the same index gives a tab's
     * fragment and its title.
     */
    private val fragments = mutableListOf<AllianceFragment>()
    private val titleList = mutableListOf<String>()
    private lateinit var mPagerAdapter: PagerFragmentAdapter
    lateinit var mViewPager: ViewPager
    lateinit var mTabs: TabLayout
    lateinit var mInfoText: TextView

    private var mComponent: Component? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_persona_picker)

        mViewPager = findViewById(R.id.pager_with_tabs)
        mTabs = findViewById(R.id.tabs)
        mInfoText = findViewById(R.id.info_text)

        // The tab layout refreshes its tabs when the adapter is attached and whenever the adapter
        // reports changes.
        mTabs.setupWithViewPager(mViewPager)
        mPagerAdapter = PagerFragmentAdapter(supportFragmentManager)
        mViewPager.adapter = mPagerAdapter

        loadComponent()
    }

    private fun loadComponent() {
        // With no such component, nothing more happens: no message, no tabs and no analytics
        // event.
        mComponent = ComponentProvider.releaseComponent("favorite_persona_selector")
        mComponent?.let { component ->
            setConfigurations(component)

            loadTabsForLeague()

            val analyticsStoreAction = ScreenViewedAnalyticsAction(
                trackingName = component.trackingName,
                component = component
            )
            CoreModule.mainStore.dispatchMainThread(analyticsStoreAction)
        }
    }

    private fun setConfigurations(component: Component) {
        mInfoText.text = component.getStringConfiguration("message")
    }

    fun loadNextActivity(favPersona: Persona) {
        val intent = intent

        // This path applies only when the boolean extra is true. It records the selector screen as
        // seen and clears the task, then starts onboarding with the same flow if one was passed.
        if (intent != null && intent.getBooleanExtra("came_from_app_intro", false)) {
            OnboardingUtil.get().saveScreenViewed("favorite_persona_selector")
            finishAffinity()

            intent.getStringExtra("onboarding_flow")?.let {
                val onboardingIntent = Intent(this, OnboardingActivity::class.java)
                onboardingIntent.putExtra("onboarding_flow", it)
                startActivity(onboardingIntent)
            }

            finish()
        } else {
            // Otherwise the persona's initial deep link is opened in place of the cleared task.
            val viewIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(favPersona.initialDeepLink)
            )

            finishAffinity()
            safeLaunchIntent(viewIntent)
            finish()
        }
    }

    private fun loadTabsForLeague() {
        val personaSelector = mComponent?.getJsonConfiguration(
            "persona_grouping_json",
            Array<PersonaSelectorPersona>::class.java
        )?.toList()

        // Keeps every tab alive; for example, 5 groupings give a limit of 5, and missing
        // configuration gives 3. Groupings without a section name still count here.
        mViewPager.offscreenPageLimit = personaSelector?.size ?: 3

        personaSelector?.forEach { persona ->
            persona.personaSectionName?.run {
                val listingTitle = this.uppercase()
                titleList.add(listingTitle)
                fragments.add(PersonaListingFragment.create(getTabArguments(persona)))
            }
        }

        // Tells the pager, and through it the tabs, that fragments were added after the adapter
        // was attached.
        mPagerAdapter.notifyDataSetChanged()
    }

    private fun getTabArguments(personaSelectorPersona: PersonaSelectorPersona): Bundle {
        val bundle = Bundle()
        bundle.putString("persona_filter_by", personaSelectorPersona.personaFilterProperty)
        bundle.putString("persona_filter_value", personaSelectorPersona.personaFilterValue)

        val intent = intent

        // Any came_from_app_intro extra, whatever its value, puts true into the tab arguments.
        if (intent != null && intent.hasExtra("came_from_app_intro")) {
            bundle.putBoolean(
                "came_from_app_intro",
                true
            )
        }

        return bundle
    }

    protected inner class PagerFragmentAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getPageTitle(position: Int): CharSequence? {
            // Positions beyond the title list get an empty title.
            return if (position < titleList.size) titleList[position] else ""
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): AllianceFragment {
            return fragments[position]
        }
    }
}
