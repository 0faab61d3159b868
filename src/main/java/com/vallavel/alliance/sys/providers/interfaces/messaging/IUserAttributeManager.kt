package com.vallavel.alliance.sys.providers.interfaces.messaging

import com.vallavel.alliance.sys.providers.interfaces.UserAttributeProvider

/** A provider that takes user attributes through its UserAttributeProvider. */
interface IUserAttributeManager {
    var userAttributeProvider: UserAttributeProvider
}
