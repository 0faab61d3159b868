/*
 * Base for debug ViewModels: subclasses implement loadData and publish the resulting DebugListing
 * list through mDebugData.
 */
package com.vallavel.alliance.sys.debug.base.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.vallavel.alliance.sys.debug.base.data.DebugListing

abstract class DebugViewModel : ViewModel() {

    val mDebugData: MutableLiveData<List<DebugListing>> = MutableLiveData()

    abstract fun loadData()

}
