package com.vallavel.alliance.sys.providers

import android.net.Uri
import com.vallavel.alliance.constants.RoutingParams

/** True when the link asks to leave the app (force_clicks_out_of_app=true). */
fun Uri.forceClicksOutOfApp(): Boolean =
    !isOpaque && getQueryParameter(RoutingParams.QueryParams.FORCE_CLICKS_OUT_OF_APP).toBoolean()

/** True when the link asks to open in a modal (show_in_modal=true). */
fun Uri.isModalDeeplink(): Boolean =
    !isOpaque && getQueryParameter(RoutingParams.QueryParams.SHOW_MODAL).toBoolean()
