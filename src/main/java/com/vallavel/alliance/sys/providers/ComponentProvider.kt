package com.vallavel.alliance.sys.providers

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component

/**
 * Convenient source for fetching Components efficiently
 *
 *
 */
public object ComponentProvider {

    /**
     * Attempts to load the provided Component by an assigned GUID then the Persona then the Release.
     *
     * @param key Component's lookupKey
     * @param guid Component's guid, defaults to null
     * @return The first match found or null if no Component match is found
     */
    public fun component(key: String?, guid: String? = null): Component? {
        // A null key returns null without reading the persona or release.
        return when (key) {
            null -> null
            else -> when {
                // With a guid, only a key-and-guid match counts. There is no key-only fallback, so
                // an unknown guid gives null even when the key exists.
                guid != null -> componentWithGuid(key, guid)
                else -> AppPersonaProvider.currentPersona.component(key) ?:
                        AppPersonaProvider.appStoreRelease.component(key)
            }
        }
    }

    /**
     * Attempts to load the provided Component by key and GUID from the Persona then the Release.
     *
     * @param key Component's lookupKey
     * @param guid Component's guid
     * @return The first match found or null if no Component match is found
     */
    private fun componentWithGuid(key: String, guid: String?): Component? {
        return when {
            // component() never passes null here. This check only covers the nullable parameter.
            guid == null -> null
            else -> AppPersonaProvider.currentPersona.componentByKeyAndId(key, guid) ?:
                    AppPersonaProvider.appStoreRelease.componentByKeyAndId(key, guid)
        }
    }

    /**
     * Attempts to load the provided Component from the Release only.
     *
     * @param key Component's lookupKey
     * @return The first match found or null if no Component match is found
     */
    public fun releaseComponent(key: String?): Component? {
        return when (key) {
            null -> null
            else -> AppPersonaProvider.appStoreRelease.component(key)
        }
    }

    /**
     * Attempts to load the provided Component from the Persona only.
     *
     * @param key Component's lookupKey
     * @return The first match found or null if no Component match is found
     */
    public fun personaComponent(key: String?): Component? {
        return when (key) {
            null -> null
            else -> AppPersonaProvider.currentPersona.component(key)
        }
    }
}
