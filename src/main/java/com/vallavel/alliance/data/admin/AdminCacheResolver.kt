/*
 * Stores admin data as text files under mCacheDir/admin/<cacheKey>/<fileName>, with one directory
 * for each cache key. The companion functions build file names from a fixed prefix, an optional
 * lookup key and a language, and those names are passed as fileName to the save, load, check and
 * purge methods. saveToCache creates any missing directories before it writes. The purge methods
 * remove the whole tree, one key's files, or a single file followed by its key directory if that
 * leaves the directory empty.
 */
package com.vallavel.alliance.data.admin

import com.vallavel.alliance.sys.logging.LogStash
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.io.File

class AdminCacheResolver (val mCacheDir: File) {

    companion object {
        fun appManifest(): String {
            return "app_manifest.json"
        }
        fun appComponents(language: String): String {
            return "app_components_${language}.json"
        }
        fun appPersonas(language: String): String {
            return "app_personas_${language}.json"
        }
        fun personaInfo(lookupKey: String, language: String): String {
            return "persona_info_${lookupKey}_${language}.json"
        }
        fun personaComponents(lookupKey: String, language: String): String {
            return "persona_components_${lookupKey}_${language}.json"
        }
        fun personaMenu(lookupKey: String, language: String): String {
            return "persona_menu_${lookupKey}_${language}.json"
        }
        fun manifestItem(lookupKey: String, language: String): String {
            return "manifest_item_${lookupKey}_$language.json"
        }
    }

    /**
     * Removes every cache key directory together with the admin directory itself.
     */
    fun purgeCache() {
        val directory = File(mCacheDir, "admin")
        if (directory.exists())
            directory.deleteRecursively()
    }

    /**
     * Deletes only the files listed directly in the key directory and keeps the directory. If
     * listFiles returns null, everything is left in place.
     */
    fun purgeCacheForCacheKey(cacheKey: String) {
        val directory = File(mCacheDir, "admin/$cacheKey")
        if (directory.exists()) {
            LogStash.v("Deleting cached files for admin data for date $cacheKey", "AdminCacheResolver", null, "Admin Cache Resolver", null, "Admin Data")
            directory.listFiles()?.forEach { file ->
                file.delete()
            }
        }
    }

    /**
     * Null for either argument does nothing. Once the file is removed, the key directory is
     * deleted too if nothing else is left in it.
     */
    fun purgeCacheFileIfExists(fileName: String?, cacheKey: String?) {
        if (fileName == null || cacheKey == null) {
            return
        }
        val file = File(mCacheDir, "admin/$cacheKey/$fileName")
        if (file.exists()) {
            LogStash.v("Deleting cached file for admin data for $fileName with cache key $cacheKey", "AdminCacheResolver", null, "Admin Cache Resolver", null, "Admin Data")
            file.delete()
            purgeDirectoryIfEmpty(cacheKey)
        }
    }

    private fun purgeDirectoryIfEmpty(cacheKey: String) {
        val directory = File(mCacheDir, "admin/$cacheKey")
        if (directory.exists()) {
            val contents = directory.listFiles()
            // A null listing means the directory could not be read, so it is kept rather than
            // treated as empty.
            if (contents != null && contents.isEmpty()) {
                directory.delete()
            }
        }
    }

    fun hasCacheForFile(fileName: String, cacheKey: String): Boolean {
        val cacheFile = File(mCacheDir, "admin/$cacheKey/$fileName")
        Timber.i("File? ${cacheFile.path}. Exists? ${cacheFile.exists()}")
        return cacheFile.exists()
    }

    /**
     * Inline with a reified T, so decodeFromString gets the concrete type at each call site. A
     * missing file gives null, while a malformed file throws from decoding because nothing here
     * catches it.
     */
    inline fun <reified T> loadCacheObject(fileName: String, cacheKey: String): T? {
        val cacheFile = File(mCacheDir, "admin/$cacheKey/$fileName")
        return if (cacheFile.exists()) {
            Json.decodeFromString<T>(cacheFile.readText())
        } else {
            null
        }
    }

    /**
     * A missing file returns an empty string, so callers cannot tell it apart from a cached empty
     * file.
     */
    fun loadCacheRaw(fileName: String, cacheKey: String): String {
        val cacheFile = File(mCacheDir, "admin/$cacheKey/$fileName")
        return if (cacheFile.exists()) {
            cacheFile.readText()
        } else {
            ""
        }
    }

    /**
     * Null data only logs a warning. Any exception while creating directories or writing is logged
     * and swallowed, so callers get no signal that the save failed.
     */
    fun saveToCache(fileName: String, cacheKey: String, data: String?) {
        try {
            data?.let {
                // mkdir creates a single level only, so admin must exist before the key directory
                // can be made under it.
                var directory = File(mCacheDir, "admin")
                if (!directory.isDirectory) {
                    directory.mkdir()
                }
                directory = File("$mCacheDir/admin", cacheKey)
                if (!directory.isDirectory) {
                    directory.mkdir()
                }
                val cacheFile = File(mCacheDir, "admin/$cacheKey/$fileName")
                if (!cacheFile.exists()) {
                    cacheFile.createNewFile()
                }
                Timber.i("Creating cache file ${cacheFile.path}")
                LogStash.v("Saved cached data for $fileName", "AdminCacheResolver", null, "Admin Cache Resolver", null, "Admin Data")
                // writeText replaces whatever the file held before.
                cacheFile.writeText(data)
            } ?: run {
                LogStash.w("Unable to save cached data for $fileName because data is null", "AdminCacheResolver", null, "Admin Cache Resolver", null, "Admin Data")
            }
        } catch (e: Exception) {
            LogStash.w("Unable to save cached data for $fileName because an exception occured ${e.message}", "AdminCacheResolver", null, "Admin Cache Resolver", null, "Admin Data", null, null, e)
        }
    }
}
