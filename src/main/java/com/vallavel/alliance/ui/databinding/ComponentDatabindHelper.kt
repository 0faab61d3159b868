/*
 * Applies a Component's configuration values to views through data binding, controlling
 * visibility, text and text colour. Each behaviour is driven by a configuration key given as a
 * layout attribute. Text values may contain parameters, which ReflectionUtil detects and resolves
 * before TextUtils writes them. The TextView adapter and the ImageView adapter share attribute
 * names and are told apart by view type.
 */
package com.vallavel.alliance.ui.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.ui.util.TextUtils

import kotlin.jvm.JvmStatic

object ComponentDatabindHelper {

    @JvmStatic
    @BindingAdapter(
            value = [
                "componentItem",
                "configurationKey",
                "configurationVisibilityKey",
                "colorConfigurationKey",
                "colorDefaultResId"],
            requireAll = false)
    /**
     * With requireAll set to false, the generated binding passes null or 0 for any attribute it
     * lacks, so the Kotlin defaults do not apply there. Each block below runs only when its key is
     * supplied.
     */
    fun setTextFromComponentConfiguration(view: TextView,
                                     componentItem: Component?,
                                     configurationKey: String? = "",
                                     configurationVisibilityKey: String? = "",
                                     colorConfigurationKey: String? = null,
                                     colorDefaultResId: Int = 0) {
        // The view is VISIBLE only when the component has a non-null string for the key. A null
        // component or a missing value gives GONE.
        if (!configurationVisibilityKey.isNullOrEmpty()) {
            componentItem?.getStringConfigurationOrNull(configurationVisibilityKey)?.let {
                view.visibility = View.VISIBLE
            } ?: run {
                view.visibility = View.GONE
            }
        }

        if (!configurationKey.isNullOrEmpty()) {
            // When the value is missing, the existing text is left unchanged. Only the first
            // element of the returned pair decides whether resolution runs.
            componentItem?.getStringConfigurationOrNull(configurationKey)?.let {
                val shouldResolveConfigs = ReflectionUtil.needToResolveParameters(it)

                if (shouldResolveConfigs.first) {
                    val resultString = ReflectionUtil.resolveParametersInString(it)
                    TextUtils.setTextToTextView(view, resultString)
                } else {
                    TextUtils.setTextToTextView(view, it)
                }
            }
        }

        // This runs even when componentItem is null, and getSafeComponentColor receives
        // colorDefaultResId along with the key.
        colorConfigurationKey?.let {
            view.setTextColor(ColorProvider.getSafeComponentColor(view.context, componentItem, colorConfigurationKey, colorDefaultResId))
        }
    }

    @JvmStatic
    @BindingAdapter("componentItem", "configurationVisibilityKey")
    fun shouldShowComponentField(view: ImageView,
                                 componentItem: Component?,
                                 configurationKey: String) {
        // Both attributes are required here. Only an explicit true makes the view visible, and a
        // null component or a false value hides it with GONE.
        view.visibility = if (componentItem?.getBooleanConfiguration(configurationKey) == true) {
            View.VISIBLE
        } else View.GONE
    }
}
