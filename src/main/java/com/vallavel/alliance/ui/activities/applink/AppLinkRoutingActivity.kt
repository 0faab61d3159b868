package com.vallavel.alliance.ui.activities.applink

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.vallavel.alliance.sys.util.NetworkingUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.sys.uurl.UniversalUrlMetadata
import com.vallavel.alliance.ui.activities.splash.SplashComposeActivity
import com.google.firebase.Firebase
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.dynamicLinks

/**
 *  Component whose sole purpose is to bridge universal URL's with Deep/App Links.
 *
 *   - make use of universal URL api
 *   - fetch urls that make sense and launch into either web or app
 *
 **/
public class AppLinkRoutingActivity : AppCompatActivity() {
    // shouldn't ever be NULL yet we init it without;
    // avoiding re-fetch of metadata on rotation, colour change etc
    private var viewModel: AppLinkViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping the view model to this activity keeps it, and any metadata already fetched,
        // across configuration changes.
        viewModel = ViewModelProvider(this).get(AppLinkViewModel::class.java)

        // only look up the link when the network is available
        if(NetworkingUtil.isNetworkAvailable(context = this)) {
            if (this.intent != null) {
                handleDynamicLink(context = this, intent = this.intent)
            }
            else{
                checkAndLoadNextActivity(metadata = null)
            }
        }
        else{
            checkAndLoadNextActivity(metadata = null)
        }

        // whatever metadata arrives (or null on failure) moves past this screen
        viewModel?.metaData?.observe(
            this
        ) { data -> checkAndLoadNextActivity(metadata = data) }
    }

    private fun handleDynamicLink(
        context: Context,
        intent: Intent
    ) {
        val dynamicLink = Firebase.dynamicLinks.getDynamicLink(intent)

        // The dynamic link takes priority over the intent's own data URI. Only the last path
        // segment is used as the metadata lookup key. An empty or absent segment posts null, which
        // the observer turns into a splash launch.
        dynamicLink.addOnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData? -> // Get deep link from result (may be null if no link is found)
            val potentialLink = pendingDynamicLinkData?.link ?: intent.data
            val lastPathSegment = potentialLink?.lastPathSegment
            if (lastPathSegment?.isEmpty() == true) {
                viewModel?.metaData?.postValue(null)
                return@addOnSuccessListener
            }
            if (lastPathSegment != null) {
                viewModel?.loadMetadata(context, lastPathSegment)
            } else {
                viewModel?.metaData?.postValue(null)
            }
        }
            .addOnCanceledListener { viewModel?.metaData?.postValue(null) }
            .addOnFailureListener { viewModel?.metaData?.postValue(null) }
    }

    /**
     *  Opens the splash screen when there is no metadata, otherwise launches the metadata's link
     * or its fallback URL, then finishes this activity.
     *
     **/
    private fun checkAndLoadNextActivity(metadata: UniversalUrlMetadata?) {
        // No metadata means the splash screen. Otherwise link is preferred over fallback_url. If
        // both are null, nothing is launched and the activity only finishes.
        if (metadata == null) {
            this.startActivity(Intent(this, SplashComposeActivity::class.java))
        }

        if (metadata?.link != null) {
            PackageUtils.safeLaunchUrl(context = this, url = metadata.link)
        } else if (metadata != null && metadata.fallback_url != null) {
            PackageUtils.safeLaunchUrl(
                context = this,
                url = metadata.fallback_url,
            )
        }

        finish()
    }
}
