package com.vallavel.alliance.sys.redux.state

import android.net.Uri
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.data.models.interfaces.IContent
import org.rekotlin.StateType

/**
 * What the user is looking at: the main deep link loaded, the component on screen, and the content
 * or photo shown in it.
 */
data class ViewState(
    val currentMainDeeplink: Uri? = null,
    val currentComponent: Component? = null,
    val currentContentItem: IContent? = null,
    val currentPhotoItem: Photo? = null,
) : StateType
