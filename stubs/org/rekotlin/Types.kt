// Stand-in for ReKotlin 1.0.x (org.rekotlin:rekotlin), which no registry here serves:
// the action, state and subscriber types the app uses.
package org.rekotlin

/** Something dispatched to a [Store] to change its state. */
interface Action

/** Marker for the state a [Store] holds. */
interface StateType

/** Receives each new (selected) state of a [Store]. */
interface StoreSubscriber<S> {
    fun newState(state: S)
}

/** A [StoreSubscriber] that hands each new state to [block]. */
class BlockSubscriber<S>(private val block: (S) -> Unit) : StoreSubscriber<S> {
    override fun newState(state: S) = block(state)
}

typealias DispatchFunction = (Action) -> Unit

/** Produces the next state from an action and the current state (null before the first one). */
typealias Reducer<State> = (action: Action, state: State?) -> State

/**
 * Given the store's dispatch and a way to read its state, wraps the next dispatch function in the
 * chain; a middleware may pass the action on, swallow it, or dispatch others.
 */
typealias Middleware<State> = (DispatchFunction, () -> State?) -> (DispatchFunction) -> DispatchFunction
