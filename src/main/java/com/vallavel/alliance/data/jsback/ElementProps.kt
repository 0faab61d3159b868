package com.vallavel.alliance.data.jsback

//fields fall back to defaults when not provided
data class ElementProps(
    val name: String? = "",
    val children: List<JSGroup> = emptyList(),
    val tracking: Tracking? = Tracking()
)
