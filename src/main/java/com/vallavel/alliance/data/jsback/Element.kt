package com.vallavel.alliance.data.jsback

//fields fall back to defaults when not provided
data class Element(
    val type: String? = "",
    val props: ElementProps = ElementProps()
)
