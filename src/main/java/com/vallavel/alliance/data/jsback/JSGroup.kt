/*
 * A single child element whose type string decides which model is built from its props.
 */
package com.vallavel.alliance.data.jsback

import androidx.annotation.Keep

data class JSGroup @Keep constructor(
    val type: String? = "",
    val props: JSGroupProps = JSGroupProps()
)
