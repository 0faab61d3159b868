// Stand-in for the Rover SDK link trampoline (io.rover.sdk.core.routing.TransientLinkLaunchActivity):
// opens the Intent that Rover's router gives for the launching link, then finishes.
package io.rover.sdk.core.routing

import android.app.Activity
import android.os.Bundle
import android.util.Log
import io.rover.sdk.core.Rover

open class TransientLinkLaunchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent?.data
        val target = uri?.let { Rover.failableShared?.resolve(Router::class.java)?.intentForLink(it) }
        if (target != null) {
            startActivity(target)
        } else if (uri != null) {
            Log.w("Rover", "No Rover route for $uri")
        }
        finish()
    }
}
