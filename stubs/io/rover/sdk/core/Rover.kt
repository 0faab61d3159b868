// Stand-in for the Rover SDK entry point (io.rover.sdk.core.Rover): keeps the container built
// from the assemblers given to initialize. Written from the app's call sites.
package io.rover.sdk.core

import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container
import io.rover.sdk.core.container.Resolver

class Rover private constructor(val assemblers: List<Assembler>) : Container, Resolver {

    private val factories = HashMap<Pair<Class<*>, String?>, (Resolver) -> Any>()
    private val singletons = HashMap<Pair<Class<*>, String?>, Any>()

    init {
        assemblers.forEach { it.assemble(this) }
        assemblers.forEach { it.afterAssembly(this) }
    }

    override fun <T : Any> register(type: Class<T>, name: String?, factory: (Resolver) -> T) {
        synchronized(this) { factories[type to name] = factory }
    }

    override fun <T : Any> resolve(type: Class<T>, name: String?): T? {
        val key = type to name
        synchronized(this) {
            singletons[key]?.let { return type.cast(it) }
        }
        // The factory runs outside the lock, as it may resolve other services itself.
        val factory = synchronized(this) { factories[key] } ?: return null
        val created = factory(this)
        return synchronized(this) { type.cast(singletons.getOrPut(key) { created }) }
    }

    fun <T : Any> resolveSingletonOrFail(type: Class<T>, name: String? = null): T =
        resolve(type, name) ?: throw IllegalStateException(
            "Rover: nothing is registered for ${type.name}${name?.let { " named $it" } ?: ""}"
        )

    companion object {
        @Volatile
        var failableShared: Rover? = null
            private set

        /** Builds the shared instance from the assemblers; a second call replaces it. */
        fun initialize(vararg assemblers: Assembler) {
            failableShared = Rover(assemblers.toList())
        }
    }
}
