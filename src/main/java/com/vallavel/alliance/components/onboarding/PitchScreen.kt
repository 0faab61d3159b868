/*
 * Builds a pitch screen view in code from a component's string configuration: a centered vertical
 * LinearLayout with an optional message, a primary button and an optional skip button, whose taps
 * call the given handlers. OnboardingActivity sets the returned view as its content.
 */
package com.vallavel.alliance.components.onboarding

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.providers.ColorProvider

/**
 * The view of a pitch screen (onboarding pitch, terms, SSO pitch) built from its component: the
 * message, a primary button and, when configured, a skip button.
 */
internal object PitchScreen {
    fun build(
        activity: Activity,
        component: Component?,
        defaultPrimaryText: String,
        onPrimary: () -> Unit,
        onSkip: (() -> Unit)?
    ): View {
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // setPadding takes pixels, so this is 48 px on each side, not scaled by density.
            setPadding(48, 48, 48, 48)
            // With no component, or no background_color entry, the background is white.
            setBackgroundColor(component?.getStringConfigurationOrNull("background_color")
                ?.let { ColorProvider.getColor(activity, it) } ?: Color.WHITE)
        }
        component?.getStringConfigurationOrNull("message")?.let { message ->
            layout.addView(TextView(activity).apply {
                text = message
                gravity = Gravity.CENTER
                component.getStringConfigurationOrNull("message_text_color")
                    ?.let { setTextColor(ColorProvider.getColor(activity, it)) }
            })
        }
        layout.addView(Button(activity).apply {
            text = component?.getStringConfigurationOrNull("primary_button_text") ?: defaultPrimaryText
            setOnClickListener { onPrimary() }
        })
        // A skip button needs both a handler and a configured skip_button_text; with a handler but
        // no text, no skip button is added.
        if (onSkip != null) {
            component?.getStringConfigurationOrNull("skip_button_text")?.let { skipText ->
                layout.addView(Button(activity).apply {
                    text = skipText
                    setOnClickListener { onSkip() }
                })
            }
        }
        return layout
    }
}
