/*
 * Shows inbox messages in a list, and a right swipe removes a message. onCreate picks a component
 * using the "component_lookup_key" argument, creates the view model, hands it that component and
 * subscribes to its LiveData. onCreateView inflates the data-bound layout in a loading state and
 * sets up the recycler. onViewCreated asks the view model to load messages from the provider that
 * matches the same key. Each emission of messages or count updates the adapter and the loading,
 * empty and header flags.
 */
package com.vallavel.alliance.components.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.FragmentInboxNotificationCenterBinding
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.ui.fragments.AllianceFragment

class CombinedInboxFragment : AllianceFragment() {

    companion object {
        /**
         * An empty bundle is the default; passing null leaves arguments null, and both key lookups
         * then fall back to the plain inbox.
         */
        fun create(extras: Bundle? = bundleOf()) = CombinedInboxFragment().apply {
            arguments = extras
        }
    }

    lateinit var binding: FragmentInboxNotificationCenterBinding
    var mRecyclerView: RecyclerView? = null
    var mAdapter: InboxAdapter? = null
    var mViewModel: InboxViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view model is built, because mComponent is handed to it two lines
        // below.
        loadComponent()
        mViewModel = ViewModelProvider(this).get(InboxViewModel::class.java)
        mViewModel?.mComponent = mComponent
        // The fragment itself is the lifecycle owner, so values only arrive once it is started,
        // after onCreateView has assigned binding.
        setupViewModelObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_inbox_notification_center,
            container,
            false
        )
        mRootViewGroup = binding.root
        // Starts in a loading state with no empty message and no header until the observers report
        // data.
        binding.isLoading = true
        binding.isEmpty = false
        binding.showHeader = false
        binding.vm = mViewModel
        setupRecycler()
        return mRootViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    override fun trackViewed() {
        // A fragment that has child fragments sends no screen-view event of its own.
        if (mHasChildrenFragments) {
            return
        }

        // Without a tracking name, no analytics action is dispatched.
        mComponent?.trackingName ?: return

        CoreModule
            .mainStore
            .dispatchMainThread(
                ScreenViewedAnalyticsAction(
                    trackingName = mComponent?.trackingName,
                    component = mComponent
                )
            )
    }

    private fun setupViewModelObserver() {
        mViewModel?.mMessages?.observe(this, Observer { messages ->
            mAdapter?.submitList(messages)
            binding.isLoading = false
            // A null or empty list ends loading and shows the empty state, e.g. an emitted empty
            // list gives isLoading false and isEmpty true.
            binding.isEmpty = messages.isNullOrEmpty()
        })

        mViewModel?.messageCount?.observe(this, Observer { count ->
            binding.showHeader = count > 0
        })
    }

    private fun setupRecycler() {
        mRecyclerView = binding.notificationCenter
        mRecyclerView?.layoutManager = LinearLayoutManager(context)

        mAdapter = InboxAdapter()
        mRecyclerView?.adapter = mAdapter

        // Drag flags of 0 turn off reordering, so only a right swipe is handled.
        val itemTouchHelperCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.bindingAdapterPosition
                // The entry is removed from the view model at the swiped row's position, and the
                // adapter is then told that the same row is gone.
                mViewModel?.deleteItemAtPosition(position)
                mAdapter?.notifyItemRemoved(position)
            }
        }

        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(mRecyclerView)
    }

    private fun loadComponent() {
        val providerKey = arguments?.getString("component_lookup_key", null)
        // Each of the three known keys maps to a component of the same name; any other key, or no
        // key, uses "inbox".
        val component = when (providerKey) {
            "sfmc_inbox" -> ComponentProvider.component("sfmc_inbox")
            "lava_inbox" -> ComponentProvider.component("lava_inbox")
            "rover_inbox" -> ComponentProvider.component("rover_inbox")
            else -> ComponentProvider.component("inbox")
        }
        mComponent = component
    }

    private fun loadData() {
        val providerKey = arguments?.getString("component_lookup_key", null)
        // Uses the same key as loadComponent with the "_inbox" suffix dropped, e.g. "rover_inbox"
        // loads with "rover"; other keys call loadInbox.
        when (providerKey) {
            "sfmc_inbox" -> mViewModel?.loadInboxWithProvider("sfmc")
            "lava_inbox" -> mViewModel?.loadInboxWithProvider("lava")
            "rover_inbox" -> mViewModel?.loadInboxWithProvider("rover")
            else -> mViewModel?.loadInbox()
        }
    }
}
