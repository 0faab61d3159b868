/*
 * Single-method callback that a DebugListing may carry as its clickFunction.
 */
package com.vallavel.alliance.sys.debug.base.data

interface DebugTileClickListener {
    fun onClick()
}
