/*
 * Holds six color values of a configuration, each as a string.
 */
package com.vallavel.alliance.data.jsback

data class Color(
    val background: String,
    val text: String,
    val primary: String,
    val secondary: String,
    val tertiary: String,
    val accent: String
)
