package com.vallavel.alliance.sdks.judo.providers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.sdks.rover.ui.AllianceTransientLinkLaunchActivity
import timber.log.Timber

/**
 * Opens Rover/Judo experiences: an experience link goes through the app's Rover transient-link
 * screen, which hands it to the Rover SDK. From a deep link's bundle the experience address is its
 * "url" parameter, or else its "deep_link" parameter.
 */
class JudoProvider(context: Context) {
    private val mContext = context.applicationContext

    fun launchJudoWithUri(context: Context, uri: Uri) {
        context.startActivity(experienceIntent(context, uri))
    }

    fun launchJudo(context: Context, data: Bundle) {
        experienceUri(data)?.let { launchJudoWithUri(context, it) }
            ?: Timber.w("JudoProvider - no experience url in ${data.getString("data_uri")}")
    }

    /**
     * A modal experience is not kept in the back stack: leaving it dismisses it.
     */
    fun launchJudoWithModal(context: Context, data: Bundle) {
        experienceUri(data)?.let { uri ->
            context.startActivity(experienceIntent(context, uri).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY))
        } ?: Timber.w("JudoProvider - no modal experience url in ${data.getString("data_uri")}")
    }

    private fun experienceUri(data: Bundle): Uri? =
        (data.getString("url") ?: data.getString("deep_link"))?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }

    private fun experienceIntent(context: Context, uri: Uri): Intent =
        Intent(Intent.ACTION_VIEW, uri, context, AllianceTransientLinkLaunchActivity::class.java).apply {
            if (context === mContext) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
}
