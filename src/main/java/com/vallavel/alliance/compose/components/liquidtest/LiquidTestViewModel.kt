/*
 * Holds the rendered template as a StateFlow that starts empty and renders a built-in template
 * once on creation. On each submit it renders the given text through LiquidUtil.render and then
 * ReflectionUtil.resolveParametersInString before publishing it. The work runs in viewModelScope,
 * so pending renders stop when the view model is cleared.
 */
package com.vallavel.alliance.compose.components.liquidtest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sys.util.LiquidUtil
import com.vallavel.alliance.sys.util.ReflectionUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class LiquidTestViewModel : ViewModel() {
    private val _renderedLiquid = MutableStateFlow<String>("")
    val renderedLiquid: StateFlow<String> = _renderedLiquid.asStateFlow()

    init {
        viewModelScope.launch {
            _renderedLiquid.value =
                LiquidUtil.render(
                    "HI{% if user.ticketmaster.first_name %} {{ user.ticketmaster.first_name }} {{ user.ticketmaster.last_name }} {% else %} Partner {% endif %}",
                    true
                )
        }
    }

    fun submit(text: String) {
        viewModelScope.launch {
            // Empty or whitespace-only input publishes a fixed message and skips both rendering
            // stages.
            if (text.isEmpty() || text.isBlank()) {
                _renderedLiquid.value = "Nothing was entered"
            } else {
                val liquidResult = LiquidUtil.render(text, true)
                Timber.i("After Liquid: $liquidResult")

                // Parameter resolution runs on the Liquid output, not on the raw input, so it sees
                // the text after the tags have been evaluated.
                val reflectionResult = ReflectionUtil.resolveParametersInString(liquidResult)
                Timber.i("After Interpolation: $reflectionResult")

                _renderedLiquid.value = reflectionResult
            }
        }
    }
}
