package com.vallavel.alliance.ui.util

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.LanguageProvider

/**
 * Builds accessibility labels: the spoken label followed by the role of the element, for example
 * "Tickets, button".
 */
object ContentDescriptionHelper {

    enum class ADATrait(val labelResId: Int) {
        BUTTON(R.string.ada_trait_button),
        HEADING(R.string.ada_trait_heading),
    }

    /**
     * The label with its trait appended; without a trait the label alone. A null label is empty.
     */
    @JvmStatic
    @JvmOverloads
    fun getTraitedLabel(label: String?, trait: ADATrait? = null): String {
        val text = label.orEmpty()
        return trait?.let { "$text, ${LanguageProvider.getString(it.labelResId)}" } ?: text
    }
}
