// Stand-in for the Rover SDK (io.rover.sdk.core.container): the dependency container that
// assemblers fill and the app reads through Rover.resolve. Written from the app's call sites.
package io.rover.sdk.core.container

/** Reads what the assemblers registered, by type and optional name. */
interface Resolver {
    fun <T : Any> resolve(type: Class<T>, name: String? = null): T?
}

/** Takes registrations from assemblers; each factory runs once, on first resolve. */
interface Container {
    fun <T : Any> register(type: Class<T>, name: String? = null, factory: (Resolver) -> T)
}

/** A module of the SDK: registers its services, then wires them once every module has registered. */
interface Assembler {
    fun assemble(container: Container) {}
    fun afterAssembly(resolver: Resolver) {}
}
