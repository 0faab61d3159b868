/*
 * Lists the device kinds: phone and tablet, plus NOT_SET and UNKNOWN.
 */
package com.vallavel.alliance.constants

enum class DeviceType {
    NOT_SET,
    PHONE,
    TABLET,
    UNKNOWN
}
