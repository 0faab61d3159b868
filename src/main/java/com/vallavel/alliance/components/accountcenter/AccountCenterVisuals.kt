package com.vallavel.alliance.components.accountcenter

import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.constants.AllianceColor

/**
 * Design values of the drawer's account-center header (nav_account_center), read from the
 * persona_menu component.
 */
class AccountCenterVisuals {
    val backgroundColor = MutableLiveData<Int>()
    val borderColor = MutableLiveData<Int>()
    val highlightColor = MutableLiveData<Int>()
    val textColor = MutableLiveData<Int>()
    val imageUrl = MutableLiveData<String?>()
    val headingFirst = MutableLiveData<String?>()
    val headingSecond = MutableLiveData<String?>()

    fun update(personaMenuComponent: Component?) {
        backgroundColor.postValue(ColorProvider.getColor(AllianceColor.ACCOUNT_CENTER))
        borderColor.postValue(ColorProvider.getColor(AllianceColor.ACCOUNT_CENTER_BORDER))
        highlightColor.postValue(ColorProvider.getColor("persona_menu.account_center_highlight_color"))
        textColor.postValue(ColorProvider.getColor("persona_menu.list_text_color"))
        imageUrl.postValue(personaMenuComponent?.getStringConfigurationOrNull("account_center_image_url"))
        headingFirst.postValue(personaMenuComponent?.getStringConfigurationOrNull("account_center_heading_first"))
        headingSecond.postValue(personaMenuComponent?.getStringConfigurationOrNull("account_center_heading_second"))
    }
}
