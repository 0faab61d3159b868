/*
 * Single-method callback that DebugInfoSwitch holds as its onToggle action.
 */
package com.vallavel.alliance.sys.debug.base.data

interface DebugInfoSwitchOnToggle {
    fun onToggle()
}
