// Stand-in for the Rover SDK experience node model (io.rover.sdk.experiences.rich.compose.model.nodes):
// only what the app's ZStackLayer preview lambdas need.
package io.rover.sdk.experiences.rich.compose.model.nodes

/** One node of an experience's layer tree. */
interface Node {
    val id: String
}
