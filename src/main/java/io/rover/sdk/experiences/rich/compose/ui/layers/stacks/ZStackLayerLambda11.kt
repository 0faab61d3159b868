/*
 * Stores a composable lambda that emits TestBox, then a BackgroundBox whose modifier carries fixed
 * layer data.
 */
package io.rover.sdk.experiences.rich.compose.ui.layers.stacks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.rover.sdk.experiences.rich.compose.ui.modifiers.setLayerModifierData

internal val `lambda-11`: @Composable () -> Unit = { ->
        TestBox()
        BackgroundBox(
            modifier = Modifier.setLayerModifierData(
                -1,
                null
            )
        )
    }
