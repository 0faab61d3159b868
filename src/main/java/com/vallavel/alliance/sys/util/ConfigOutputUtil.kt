/*
 * Builds plain-text reports of device data and of a loaded app configuration. outputRelease lists
 * a release's components, then its personas. Components list their configurations and navigations,
 * and navigations and menus list their menu items. Depth is shown by runs of dashes, some fixed in
 * each label and some passed in as a prefix. Configuration values whose names mention keys or
 * tokens are cut to ten characters, and those naming an app id or password are replaced by a
 * placeholder.
 */
package com.vallavel.alliance.sys.util

import android.content.Context
import android.os.Build
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.configuration.Navigation
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.util.android.PackageUtils
import org.apache.commons.lang3.StringUtils

object ConfigOutputUtil {
    /**
     * A null context still yields the report, and the package line then reads "null".
     */
    fun getDeviceData(context: Context?): String {
        return StringBuilder("Device and App Information\n")
            .append("App Package: ${context?.packageName}\n")
            .append("App Version: ${PackageUtils.getVersionInformation(context)}\n")
            .append("Manufacturer: ${Build.MANUFACTURER}\n")
            .append("Model: ${Build.MODEL}\n")
            .append("Version: ${Build.VERSION.RELEASE}\n")
            .append("SDK Level: ${Build.VERSION.SDK_INT}\n")
            .append("\n")
            .toString()
    }

    fun outputRelease(release: AppStoreRelease): String {
        // The header comes first, then the components section, then the personas section.
        var configString = "Release ${release.id}\n"
        configString += outputComponents(release.components)
        configString += outputPersonas(release.personas)

        return configString
    }

    private fun outputComponents(components: List<Component>): String {
        val builder = StringBuilder("---Components\n")
        components.forEach {
            builder.append(outputComponent(it))
        }
        return builder.toString()
    }

    /**
     * Each persona gets only its header line, prefixed by six dashes so it nests under
     * "---Personas"; the map's iteration order sets the output order.
     */
    fun outputPersonas(personas: Map<String, Persona>): String {
        val builder = StringBuilder("---Personas\n")
        personas.forEach {
            // Output the persona here, without the components and menu
            builder.append(
                outputPersona(
                    persona = it.value,
                    prefix = "------",
                    includeComponents = false,
                    includeMenu = false
                )
            )
        }
        return builder.toString()
    }

    /**
     * With the defaults, one persona prints with no prefix, followed by its components and then
     * its menu.
     */
    fun outputPersona(
        persona: Persona,
        prefix: String = "",
        includeComponents: Boolean = true,
        includeMenu: Boolean = true
    ): String {
        val builder = StringBuilder()
        builder.append(prefix).append("Persona ${persona.lookupKey}\n")

        if (includeComponents) {
            builder.append(outputComponents(persona.components))
        }

        if (includeMenu) {
            builder.append(outputMenu(persona.menu))
        }

        return builder.toString()
    }

    private fun outputComponent(component: Component, prefix: String = ""): String {
        val builder = StringBuilder()
        builder.append(prefix).append("------Component ${component.lookupKey}\n")
        component.configurations.values.forEach { configuration ->
            builder.append(prefix)
                .append("---------Configuration: ${configuration.systemName} - ${configuration.castValueAs} - ")
            // A name like "api_key_password" is hidden rather than shown in part. StringUtils.substring
            // does not throw on short values.
            if (shouldObfuscate(configuration.systemName) && !shouldHide(configuration.systemName)) {
                // A value of "abcdefghijklmn" under "api_key" shows as "abcdefghij".
                builder.append(StringUtils.substring(configuration.value, 0, 10))
            } else if(shouldHide(configuration.systemName)) {
                builder.append("{HIDDEN}")
            } else {
                builder.append(configuration.value)
            }

            builder.append("\n")
        }

        // The navigations section is written only when the component has navigations, and it uses
        // the same prefix as the component.
        if (component.navigations.isNotEmpty()) {
            builder.append(outputNavigations(component.navigations, prefix))
        }

        return builder.toString()
    }

    private fun outputNavigations(
        navigations: Map<String, Navigation>,
        prefix: String = ""
    ): String {
        val builder = StringBuilder()
        builder.append(prefix).append("---------Navigations\n")
        navigations.values.forEach { navigation ->
            builder.append(prefix)
                .append("------------Navigation - ${navigation.navigationType}\n")

            if (navigation.menu.isNotEmpty()) {
                // Menu items here get a fixed six-dash prefix instead of this method's prefix, so
                // they print as "------------MenuItem".
                builder.append(outputMenuItems(navigation.menu, "------"))
            }
        }

        return builder.toString()
    }

    private fun outputMenu(menu: Menu, prefix: String = ""): String {
        val builder = StringBuilder()
        // The menu items take the same prefix as the menu header, so with the default they print
        // as "------MenuItem".
        builder.append(prefix).append("---Menu ${menu.id}\n")

        if (menu.menuItems.isNotEmpty()) {
            builder.append(outputMenuItems(menu.menuItems, prefix))
        }

        return builder.toString()
    }

    private fun outputMenuItems(items: List<MenuTreeItem>, prefix: String = ""): String {
        val builder = StringBuilder()
        items.forEach { item ->
            builder.append(prefix)
                .append("------MenuItem ${item.id} - ${item.displayName} - ${item.deepLink}\n")
        }

        return builder.toString()
    }

    /**
     * Matching is by case-insensitive substring, so "API_KEY", "auth_token" and even "monkey" all
     * match.
     */
    private fun shouldObfuscate(name: String): Boolean {
        return name.contains("key", true) || name.contains("token", true)
    }

    private fun shouldHide(name: String): Boolean {
        return name.contains("app_id", true) || name.contains("password", true)
    }
}
