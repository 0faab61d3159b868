/*
 * Contract for reading and writing user attributes in a provider. Every default is a stub, so an
 * implementer that overrides nothing stores nothing. Only userSubscriber must be supplied.
 */
package com.vallavel.alliance.sys.providers.interfaces

import com.vallavel.alliance.sys.redux.state.UserState
import org.rekotlin.BlockSubscriber

interface UserAttributeProvider {
    fun getUUID(): String? {
        return null
    }

    /**
     * The default returns an empty string for every key, not null.
     */
    fun getAttribute(key: String): Any? {
        return ""
    }

    fun setAttribute(key: String, value: Any?) {
        // no-op
    }

    // Removes the property with the specified key
    fun removeAttribute(key: String)  {
        // no-op
    }

    fun hasAttribute(key: String): Boolean {
        return false
    }

    fun getAttributes(keys: List<String>):  Map<String, Any> {
        return mutableMapOf()
    }

    /**
     * Writes one key at a time through setAttribute, so overriding setAttribute alone also makes
     * batch writes work.
     */
    fun setAttributes(attributes: Map<String, Any>) {
        attributes.keys.forEach {
            setAttribute(it, attributes[it])
        }
    }

    fun removeAttributes(keys: List<String>) {
        // no-op
    }

    fun clearAttributes() {
        // no-op
    }

    fun updateProviderAttributes(state: UserState) {
        // no-op
    }

    val userSubscriber: BlockSubscriber<UserState?>
}
