/*
 * Inflates layouts with DataBindingUtil on a bare AppCompatActivity, sets their variables, and
 * checks the bound texts and visibilities without the screens that host them. bind does the whole
 * setup for each layout. It gives the binding the activity as lifecycle owner, asserts that every
 * variable exists, and runs pending bindings at once. Tests then change a model, run
 * executePendingBindings again, and check that the views follow.
 */
package com.vallavel.alliance.core

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.google.android.material.switchmaterial.SwitchMaterial
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.components.menu.AllianceMenuViewModel
import com.vallavel.alliance.components.menu.MenuItem
import com.vallavel.alliance.core.databinding.ActivitySinglepaneDrawerBinding
import com.vallavel.alliance.core.databinding.FragmentPagingBinding
import com.vallavel.alliance.core.databinding.ListItemMarketingCardBinding
import com.vallavel.alliance.core.databinding.ListItemMenuBinding
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Layouts on the screens' paths inflated and bound through DataBindingUtil, as the screens do. */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    /**
     * A new activity is built for each test, since JUnit creates a fresh instance per test; the
     * server setup stays class-wide.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Inflates with no parent, so the root takes no layout parameters from one.
     */
    private fun <T : ViewDataBinding> bind(layout: Int, vararg vars: Pair<Int, Any?>): T =
        DataBindingUtil.inflate<T>(LayoutInflater.from(activity), layout, null, false)!!.apply {
            // Without a lifecycle owner, LiveData in binding expressions is not observed, so the
            // switch and toolbar checks would not update.
            lifecycleOwner = activity
            // setVariable returns false when the layout declares no such variable, so a wrong BR
            // id fails here instead of binding nothing.
            vars.forEach { (id, value) -> assertTrue(setVariable(id, value)) }
            // Applies the bindings now instead of on the next frame, so the assertions see bound
            // views.
            executePendingBindings()
        }

    private fun texts(b: ViewDataBinding) = AppRunner.visibleTexts(b.root)

    @Test
    fun drawerBindsItsToolbarAndNavigation() {
        val drawer = bind<ActivitySinglepaneDrawerBinding>(R.layout.activity_singlepane_drawer)
        // The included toolbar and navigation bindings get their models after inflation, which is
        // why executePendingBindings is called again below.
        drawer.mainToolbar.viewModel = ActionbarViewModel().apply {
            toolbarState = ActionbarViewModel.ToolbarState.TITLE
            setupToolbarText("Schedule")
        }
        drawer.navigationComponent.vm = AllianceMenuViewModel().apply { footerImageUrl = "http://localhost:18080/f.png" }
        drawer.executePendingBindings()
        assertEquals("Schedule", drawer.mainToolbar.toolbarTitle.text.toString())
        assertEquals(View.VISIBLE, drawer.mainToolbar.toolbarTitle.visibility)
        // In TITLE state the title shows and the logo is gone.
        assertEquals(View.GONE, drawer.mainToolbar.toolbarLogo.visibility)
        // A footer image url makes the menu's footer image visible.
        assertEquals(View.VISIBLE, drawer.navigationComponent.menuFooterImage.visibility)
        // LiveData changes reach the included toolbar through the outer binding's lifecycle owner.
        drawer.mainToolbar.viewModel!!.toolbarState = ActionbarViewModel.ToolbarState.LOGO
        drawer.executePendingBindings()
        assertEquals(View.GONE, drawer.mainToolbar.toolbarTitle.visibility)
    }

    @Test
    fun pagingShowsLoadingThenEmpty() {
        val paging = bind<FragmentPagingBinding>(R.layout.fragment_paging, BR.isLoading to true, BR.isEmpty to false)
        assertTrue(texts(paging).isEmpty())
        // The progress view is the root's second child and is read by position.
        val progress = (paging.root as android.view.ViewGroup).getChildAt(1)
        assertEquals(View.VISIBLE, progress.visibility)
        paging.isLoading = false
        paging.isEmpty = true
        paging.executePendingBindings()
        assertEquals(View.GONE, progress.visibility)
        // Once loading ends with an empty list, the only visible text is the empty message.
        assertEquals(listOf(activity.getString(R.string.list_empty_message)), texts(paging))
    }

    @Test
    fun debugRowsShowTheirItem() {
        val pair = bind<ViewDataBinding>(R.layout.list_item_debug_kv_pair, BR.item to DebugInfoKVPair("Version", "1.2 (12)"))
        assertEquals(listOf("Version", "1.2 (12)"), texts(pair))
        val checked = MutableLiveData(false)
        // The switch's checked state is bound to this LiveData, so setting its value flips the
        // switch after the next binding pass.
        val row = bind<ViewDataBinding>(R.layout.list_item_debug_preference_switch, BR.item to DebugInfoSwitch("Debug Mode", checked = checked))
        val switch = row.root.switch()!!
        assertFalse(switch.isChecked)
        checked.value = true
        row.executePendingBindings()
        assertTrue(switch.isChecked)
    }

    /**
     * Searches depth-first for the first SwitchMaterial, checking the view itself first, and
     * returns null when the tree has none.
     */
    private fun View.switch(): SwitchMaterial? = this as? SwitchMaterial
        ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).switch() } }

    @Test
    fun menuRowShowsLabelAndSubmenuState() {
        val item = MenuItem.fromMenuTreeItem("-1", MenuTreeItem().apply { displayName = "Tickets" })
        // One submenu entry is enough to show the group state indicator.
        item.submenu = listOf(MenuItem.fromMenuTreeItem("-1", MenuTreeItem()))
        val row = bind<ListItemMenuBinding>(R.layout.list_item_menu, BR.configViewModel to AllianceMenuViewModel(), BR.configItem to item)
        assertEquals("Tickets", row.menuItemLabel.text.toString())
        assertEquals(View.VISIBLE, row.groupState.visibility)
    }

    @Test
    fun marketingCardShowsItsHeaders() {
        // no cards: both card bindings read firstCard of any group (a listing's card rows: ContentScreensTest)
        val group = MarketingCardGroup().apply { header = "Season tickets"; headerTwo = "On sale now" }
        val card = bind<ListItemMarketingCardBinding>(R.layout.list_item_marketing_card, BR.item to group)
        // Both header lines come from the group itself, not from a card.
        assertEquals("Season tickets", card.marketingGroupHeaderTop.text.toString())
        assertEquals("On sale now", card.marketingGroupHeaderBottom.text.toString())
    }

    @Test
    fun listRowsBindTheItemTheirAdapterGives() {
        val game = Game().apply { teamOneName = "Lions"; teamTwoName = "Tigers" }
        // The game row also declares a component variable; it is bound to null here, and bind
        // asserts that it exists.
        val gameRow = bind<ViewDataBinding>(R.layout.list_item_schedule_game, BR.item to game, BR.component to null)
        assertTrue(texts(gameRow).containsAll(listOf("Lions", "Tigers")))
        val photo = Photo().apply { title = "Opening night"; imageUrl = "http://localhost:18080/p.png" }
        // The photo's title shows and is the row's only visible text.
        assertEquals(listOf("Opening night"), texts(bind(R.layout.pager_item_photo_detail, BR.item to photo)))
        val menu = MenuTreeItem().apply { displayName = "Scores" }
        assertEquals(listOf("Scores"), texts(bind(R.layout.list_item_account_center_menu, BR.item to menu)))
    }
}
