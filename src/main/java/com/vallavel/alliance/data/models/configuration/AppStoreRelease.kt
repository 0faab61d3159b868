/*
 * Models one app release, built from admin manifest, component and persona data, and answers
 * lookups against it. The companion's box builds an instance only when the manifest lists the
 * current build's release id. It converts each raw component, persona and notification channel
 * through that type's own box and drops any that return null. empty instead yields a placeholder
 * marked only by its status. isValid needs a component keyed app_config, and that config also
 * drives hasBottomNav, while the persona getters filter the lookupKey-indexed persona map by menu
 * visibility or team code.
 */
package com.vallavel.alliance.data.models.configuration

import com.vallavel.alliance.data.admin.AppManifestModel
import com.vallavel.alliance.data.admin.ComponentModel
import com.vallavel.alliance.data.admin.PersonaModel
import com.vallavel.alliance.data.admin.util.AdminDataHelper
import com.vallavel.alliance.sys.bootstrap.CoreModule

/**
 * Entity Representation of Release State
 */

class AppStoreRelease() {

    var id: String? = null
    var status: String? = null
    var shouldForceUpdate: Boolean = false
    var components: MutableList<Component> = mutableListOf()
    var notificationChannels: List<NotificationChannel>? = mutableListOf()
    /**
     * Keyed by each persona's lookupKey; box decides which persona wins when keys repeat.
     */
    var personas: Map<String, Persona> = hashMapOf()

    fun isArchived(): Boolean {
        return status != null && status.equals("archived", ignoreCase = true)
    }

    fun getAppConfig(): Component? {
        return components.find { it.lookupKey == "app_config" }
    }

    /**
     * Unlike visiblePersonas, this orders the menu personas by ascending position.
     */
    val leftRailPersonas: List<Persona> get() {
        return personas.filterValues { it.isShownInMenu }
            .values
            .sortedBy { it.position }
    }

    /**
     * Returns null rather than an empty list when notificationChannels is null, and the group
     * match ignores case.
     */
    fun getNotificationChannelsByGroup(group: String): List<NotificationChannel>? {
        return notificationChannels?.filter { it.groupByKey.equals(group, ignoreCase = true) }
    }

    val teamPersonas: List<Persona> get() {
        return personas.filterValues { it.teamCode.isNullOrEmpty().not() }
            .map { it.value }
    }

    val visiblePersonas: List<Persona> get() {
        return personas.filterValues { it.isShownInMenu }
            .map { it.value }
    }

    /**
     * Returns the first component whose lookupKey matches, so getAppConfig gives the same result
     * as component("app_config").
     */
    fun component(lookupKey: String?): Component? {
        return components.find { it.lookupKey == lookupKey }
    }

    fun componentByKeyAndId(key: String, guid: String): Component? {
        return components.find { it.lookupKey == key && it.groupUuid == guid }
    }

    fun isEmpty(): Boolean {
        // Case-sensitive match against the status set by empty, unlike isArchived.
        return status != null && status.equals("INVALID")
    }

    fun isValid(): Boolean {
        return this.getAppConfig() != null
    }

    fun hasBottomNav(): Boolean {
        // Null when there is no app config or the setting is absent, and either case counts as
        // having no bottom navigation.
        val menuType = this.getAppConfig()?.getStringConfigurationOrNull("main_menu_type")
        return menuType != null && menuType == "footer"
    }

    companion object {
        @JvmStatic
        val empty: AppStoreRelease get() = AppStoreRelease().apply {
            status = "INVALID"
        }

        /**
         * Builds the release from the manifest, or returns null when the manifest
         * has no release for this build's release id.
         */
        @JvmStatic
        fun box(
            appManifest: AppManifestModel,
            appComponents: List<ComponentModel>?,
            appPersonas: List<PersonaModel>?
        ): AppStoreRelease? {

            if (appManifest.releases[CoreModule.env.buildParameters.releaseId] != null) {
                return AppStoreRelease().apply {
                    shouldForceUpdate = AdminDataHelper.shouldForceUpdate(appManifest)
                    id = CoreModule.env.buildParameters.appId
                    notificationChannels = appManifest.notification_channels
                        ?.mapNotNull { NotificationChannel.box(it) } ?: mutableListOf()
                    components = appComponents
                        ?.mapNotNull { Component.box(it) }?.toMutableList()
                        ?: mutableListOf()
                    personas = if (appPersonas != null) {
                        val personaList = appPersonas.mapNotNull { persona -> Persona.box(persona) }
                        // associateBy keeps the last persona for a repeated lookupKey, so earlier
                        // ones with the same key are dropped.
                        personaList.associateBy { it.lookupKey }
                    } else {
                        mutableMapOf()
                    }
                }
            }

            return null
        }
    }

}
