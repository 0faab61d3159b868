/*
 * Stores a composable lambda that emits TestBox first, then BackgroundBox with its default
 * arguments.
 */
package io.rover.sdk.experiences.rich.compose.ui.layers.stacks

import androidx.compose.runtime.Composable

internal val `lambda-7`: @Composable () -> Unit = { ->
        TestBox()
        BackgroundBox()
    }
