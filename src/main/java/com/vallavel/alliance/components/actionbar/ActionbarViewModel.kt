package com.vallavel.alliance.components.actionbar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the toolbar of an AllianceToolbarActivity, bound to the `actionbar` layout
 * (BR.viewModel): the persona logo, or a title when the screen asks for one.
 */
class ActionbarViewModel : ViewModel() {
    enum class ToolbarState { LOGO, TITLE }

    val logoUrl = MutableLiveData<String>("")
    val toolbarText = MutableLiveData<String>("")
    val showTitle = MutableLiveData<Boolean>(false)

    var toolbarState: ToolbarState = ToolbarState.LOGO
        set(value) {
            field = value
            showTitle.value = value == ToolbarState.TITLE
        }

    fun setLogoUrl(url: String): ActionbarViewModel {
        logoUrl.value = url
        return this
    }

    fun setupToolbarText(text: String) {
        toolbarText.value = text
    }
}
