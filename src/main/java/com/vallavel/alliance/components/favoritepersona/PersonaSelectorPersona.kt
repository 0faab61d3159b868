package com.vallavel.alliance.components.favoritepersona

import com.google.gson.annotations.SerializedName

/**
 * One tab of the favourite-persona picker, from the selector component's persona_grouping_json:
 * the tab title and the persona property/value that personas of the tab must have.
 */
class PersonaSelectorPersona {
    @SerializedName("persona_section_name", alternate = ["personaSectionName", "section_name"])
    var personaSectionName: String? = null

    @SerializedName("persona_filter_property", alternate = ["personaFilterProperty", "filter_property"])
    var personaFilterProperty: String? = null

    @SerializedName("persona_filter_value", alternate = ["personaFilterValue", "filter_value"])
    var personaFilterValue: String? = null
}
