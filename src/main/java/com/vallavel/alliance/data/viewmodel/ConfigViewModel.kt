package com.vallavel.alliance.data.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of view models that show a list built from configuration (menus) rather than content.
 * A tapped item either changes the list or emits the link to open on onClickDeepLink.
 */
abstract class ConfigViewModel : ViewModel() {
    val onClickDeepLink = MutableLiveData<Uri?>()

    abstract fun handleItemClick(item: Any)

    abstract fun getItemList(): List<Any>
}
