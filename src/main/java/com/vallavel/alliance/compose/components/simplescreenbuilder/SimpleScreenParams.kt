/*
 * Gathers the content and button styling for a simple screen with an optional hero image, heading,
 * sub-heading, message, analytics label and three labelled buttons. The companion factory builds
 * an instance from a Component by reading each text field from its string configuration by key.
 * The five header fields are read with the nullable getter, and the six button label and link
 * fields with the non-null getter. Button colors come from the current persona's style config.
 */
package com.vallavel.alliance.compose.components.simplescreenbuilder

import androidx.compose.ui.graphics.Color
import com.vallavel.alliance.compose.constants.ColorVariables
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component

/**
 * Button texts and links have no defaults, so direct construction must supply all six; the three
 * color defaults match the fallbacks the factory uses.
 */
data class SimpleScreenParams(
    val headerImage: String? = null,
    val header: String? = null,
    val subHeader: String? = null,
    val message: String? = null,
    val analyticsLabel: String? = null,
    val buttonOneText: String,
    val buttonOneLink: String,
    val buttonTwoText: String,
    val buttonTwoLink: String,
    val buttonThreeText: String,
    val buttonThreeLink: String,
    val buttonTextColor: Color = ColorVariables.white,
    val buttonBackgroundColor: Color = ColorVariables.gray800,
    val buttonBorderColor: Color = Color.White
) {
    companion object {
        /**
         * Reads currentPersona at call time, so colors follow whichever persona is current then.
         * If styleConfig is null, the safe call yields null and toColor returns the default, as it
         * does for a missing color entry; a null style config gives white text, a gray800
         * background and a white border.
         */
        fun fromComponent(component: Component): SimpleScreenParams {
            return SimpleScreenParams(
                headerImage = component.getStringConfigurationOrNull("hero_image"),
                header = component.getStringConfigurationOrNull("heading"),
                subHeader = component.getStringConfigurationOrNull("sub_heading"),
                message = component.getStringConfigurationOrNull("message"),
                analyticsLabel = component.getStringConfigurationOrNull("analytics_label1"),
                buttonOneText = component.getStringConfigurationNonNull("button_one_label"),
                buttonOneLink = component.getStringConfigurationNonNull("button_one_link"),
                buttonTwoText = component.getStringConfigurationNonNull("button_two_label"),
                buttonTwoLink = component.getStringConfigurationNonNull("button_two_link"),
                buttonThreeText = component.getStringConfigurationNonNull("button_three_label"),
                buttonThreeLink = component.getStringConfigurationNonNull("button_three_link"),
                buttonTextColor = AppPersonaProvider.currentPersona.styleConfig
                    ?.getColorConfiguration("button_text_color_default")
                    .toColor(ColorVariables.white),
                buttonBackgroundColor = AppPersonaProvider.currentPersona.styleConfig
                    ?.getColorConfiguration("button_background_color_default")
                    .toColor(ColorVariables.gray800),
                buttonBorderColor = AppPersonaProvider.currentPersona.styleConfig
                    ?.getColorConfiguration("button_border_color_default")
                    .toColor(Color.White)
            )
        }

        // Falls back to the given color when no configured color int is present.
        private fun Int?.toColor(defaultColor: Color): Color =
            this?.let { Color(it) } ?: defaultColor

    }
}
