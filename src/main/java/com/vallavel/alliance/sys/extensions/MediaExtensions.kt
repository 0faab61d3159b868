/*
 * Slider helpers first raise a negative valueFrom to 0, then apply a non-null value or upper bound
 * only when it is valid.
 */
package com.vallavel.alliance.sys.extensions

import com.google.android.material.slider.Slider

fun Slider.safeSetValue(position: Float?) {
    if (this.valueFrom < 0) {
        this.valueFrom = 0f
    }

    position?.let {
        // Out-of-range values are dropped silently, not clamped.
        if (it <= this.valueTo && this.valueFrom <= it) {
            this.value = it
        }
    }
}

fun Slider.safeSetValueTo(position: Float?) {
    if (this.valueFrom < 0) {
        this.valueFrom = 0f
    }

    position?.let {
        if (it > 0) {
            this.valueTo = it
        }
    }
}
