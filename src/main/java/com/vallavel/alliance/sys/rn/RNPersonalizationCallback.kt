package com.vallavel.alliance.sys.rn

import com.facebook.react.bridge.ReadableMap

/** Receives the personalization engine's answer ("success", "data", …) to one call. */
interface RNPersonalizationCallback {
    fun onResult(map: ReadableMap)
}
