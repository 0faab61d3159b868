/*
 * Builds a Persona for one lookup key by fetching its info, component config and menu in turn,
 * optionally personalizing the last two, and reporting the result through the callback. Persona
 * info comes from the cache directory of the current published-at key when the cache resolver
 * reports an entry, and from the network loader otherwise. Lookups read AdminDataProvider's
 * current published-at key and language, so both must be set before calling.
 */
package com.vallavel.alliance.data.admin

import com.vallavel.alliance.data.admin.util.AdminDataLogger
import com.vallavel.alliance.data.models.configuration.Persona
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Loads the raw persona payload for the requested persona key, including components and menu,
 * then returns a combined [Persona] model to the caller callback.
 * Persona information comes from the cache when present, otherwise from the network.
 */
internal suspend fun CoroutineScope.loadPersona(
    personaLookupKey: String,
    callback: (Persona?) -> Unit,
) {
    val personaJob = async {
        if (AdminDataProvider.cacheResolver.hasCacheForFile(
                AdminCacheResolver.personaInfo(personaLookupKey, AdminDataProvider.mCurrentLanguage),
                AdminDataProvider.mCurrentPublishedAt,
            )
        ) {
            AdminDataLogger.log(
                tag = "Cache Hit",
                msg = "Persona Info Cache Hit! Loading from Cache",
                publishedDateKey = AdminDataProvider.mCurrentPublishedAt,
                personaKey = personaLookupKey,
            )
            val fileName = AdminCacheResolver.personaInfo(personaLookupKey, AdminDataProvider.mCurrentLanguage)
            // For a published-at key K, the file is read from mCacheDir/admin/K/ followed by the
            // personaInfo file name.
            val file = File(
                AdminDataProvider.cacheResolver.mCacheDir,
                "admin/${AdminDataProvider.mCurrentPublishedAt}/$fileName",
            )
            // If hasCacheForFile reports an entry but the file is missing, persona info becomes
            // null and the callback receives null, with no retry from the network.
            if (file.exists()) {
                // A JSON decode failure throws out of this function, so the callback is not
                // invoked.
                Json.decodeFromString<PersonaModel>(file.readText())
            } else {
                null
            }
        } else {
            AdminDataLogger.log(
                tag = "Cache Miss",
                msg = "Persona Info Cache Miss! Loading from Network",
                publishedDateKey = AdminDataProvider.mCurrentPublishedAt,
                personaKey = personaLookupKey,
            )
            AdminDataProvider.getOrCreateNetworkLoader().loadPersonaInfo(personaLookupKey)
        }
    }
    val persona = personaJob.await()

    // Load component config, then menu
    val componentsJob = async { AdminDataProvider.personaComponents(personaLookupKey) }
    // Each async is awaited at once, so components and then menu load one after the other, not in
    // parallel.
    val components = componentsJob.await()
    val menuJob = async { AdminDataProvider.personaMenu(personaLookupKey) }
    val menu = menuJob.await()

    // Apply personalization if enabled
    val finalComponents =
        if (AdminDataProvider.shouldPersonalize()) {
            AdminDataProvider.personalizeComponents(components, personaLookupKey)
        } else {
            components
        }

    val finalMenu =
        if (AdminDataProvider.shouldPersonalize()) {
            AdminDataProvider.personalizeMenu(menu, personaLookupKey)
        } else {
            menu
        }

    // Return combined Persona object
    if (persona != null && components != null && menu != null) {
        // The null check above uses the unpersonalized components and menu; only when all three
        // pieces loaded is a combined Persona boxed, otherwise the callback gets null.
        callback(Persona.box(persona, finalComponents, finalMenu))
    } else {
        callback(null)
    }
}
