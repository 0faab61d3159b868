// Stand-in for the Rover SDK ZStack layer previews (io.rover.sdk.experiences.rich.compose.ui.layers.stacks):
// the two boxes the app's ZStackLayerLambda1..11 previews draw.
package io.rover.sdk.experiences.rich.compose.ui.layers.stacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A small box in the foreground of a stack. */
@Composable
internal fun TestBox(modifier: Modifier = Modifier) {
    Box(modifier.size(50.dp).background(Color.Red))
}

/** A box that fills the stack behind the others. */
@Composable
internal fun BackgroundBox(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize().background(Color.Blue))
}
