package com.vallavel.alliance.sys.redux.actions

import android.net.Uri
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.data.models.interfaces.IContent
import org.rekotlin.Action

/** The splash has finished and the first screen is about to be routed to. */
class InitialRoutingReady : Action

/** A main deep link (a menu or top-level link) was loaded. */
data class UserLoadedMainDeeplink(val uri: Uri) : Action

/** A component screen came into view; null when none is shown. */
data class UserViewedComponent(val component: Component?) : Action

/** The tab shown in a tabbed component; nulls when no tab is selected. */
data class UserViewedComponentWithMenuTabInfo(val componentKey: String?, val componentGuid: String?) : Action

/** A content item came into view. */
data class UserViewedContent(val content: IContent?) : Action

/** A photo came into view in a gallery; null when the gallery closes. */
data class UserViewedPhoto(val photo: Photo?) : Action
