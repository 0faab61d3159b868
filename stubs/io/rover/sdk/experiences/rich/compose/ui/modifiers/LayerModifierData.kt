// Stand-in for the Rover SDK layer modifiers (io.rover.sdk.experiences.rich.compose.ui.modifiers):
// the layout priority (and the node, for debugging) a layer hands to its stack's layout.
package io.rover.sdk.experiences.rich.compose.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density
import io.rover.sdk.experiences.rich.compose.model.nodes.Node

internal data class LayerModifierData(val layoutPriority: Int, val debugNode: Node?) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@LayerModifierData
}

internal fun Modifier.setLayerModifierData(layoutPriority: Int, debugNode: Node?): Modifier =
    this.then(LayerModifierData(layoutPriority, debugNode))
