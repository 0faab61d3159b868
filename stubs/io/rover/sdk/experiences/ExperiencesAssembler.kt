// Stand-in for the Rover SDK experiences module (io.rover.sdk.experiences.ExperiencesAssembler):
// routes every Rover link to ExperienceActivity, which shows the experience's address (experiences
// are not rendered here) and tracks "Experience Presented".
package io.rover.sdk.experiences

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import io.rover.sdk.core.Rover
import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Resolver
import io.rover.sdk.core.events.EventQueueServiceInterface
import io.rover.sdk.core.events.domain.Event
import io.rover.sdk.core.routing.Router

class ExperiencesAssembler : Assembler {
    override fun afterAssembly(resolver: Resolver) {
        resolver.resolve(Router::class.java)?.registerRoute { context, uri -> ExperienceActivity.makeIntent(context, uri) }
    }
}

class ExperienceActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent?.data
        setContentView(TextView(this).apply { text = uri?.toString() ?: "" })
        if (savedInstanceState == null && uri != null) {
            Rover.failableShared?.resolve(EventQueueServiceInterface::class.java)
                ?.trackEvent(Event("Experience Presented", mapOf("url" to uri.toString())))
        }
    }

    companion object {
        fun makeIntent(context: Context, uri: Uri): Intent =
            Intent(context, ExperienceActivity::class.java).setData(uri)
    }
}
