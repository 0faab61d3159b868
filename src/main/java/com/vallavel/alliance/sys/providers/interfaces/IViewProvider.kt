/*
 * Contract for building a View from a Context and an optional parameter map.
 */
package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.view.View

interface IViewProvider {
    fun getView(context: Context, params: Map<String?, Any?> = emptyMap()): View
}
