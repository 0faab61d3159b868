package com.vallavel.alliance.sys.providers.interfaces

/**
 * Marks a class as a provider that ProviderManager can hold under a key.
 */
interface ProviderBase
