// Stand-in for ReKotlin 1.0.x (org.rekotlin:rekotlin), which no registry here serves:
// a store that reduces its state through the reducer behind the middleware chain and notifies
// its subscribers, each through its own selection of the state.
package org.rekotlin

/**
 * A selection step between the store's state and a subscriber: [select] derives the value the
 * next step (in the end the subscriber) sees.
 */
class Subscription<State> internal constructor() {
    private var observer: ((State) -> Unit)? = null

    internal fun observe(block: (State) -> Unit) {
        observer = block
    }

    internal fun newValue(value: State) {
        observer?.invoke(value)
    }

    fun <Sub> select(selector: (State) -> Sub): Subscription<Sub> {
        val next = Subscription<Sub>()
        observe { next.newValue(selector(it)) }
        return next
    }
}

/** Dispatched once when a store is built with no state, so the reducer can make the first one. */
object StoreInit : Action

/**
 * Holds the state. [dispatch] runs an action through the middleware (first in the list runs first)
 * into the reducer, then gives the new state to every subscriber. With [automaticallySkipRepeats]
 * a subscriber is not called again when its selected value equals the last one it got.
 */
open class Store<State : StateType>(
    private val reducer: Reducer<State>,
    state: State?,
    middleware: List<Middleware<State>> = emptyList(),
    private val automaticallySkipRepeats: Boolean = true,
) {
    private class Entry(val subscriber: StoreSubscriber<Any?>, val root: Subscription<Any?>) {
        var delivered = false
        var last: Any? = null
    }

    private val lock = Any()
    private var current: State? = state
    private val entries = mutableListOf<Entry>()

    val state: State
        get() = current ?: error("Store has no state")

    private val dispatchFunction: DispatchFunction =
        middleware.reversed().fold({ action: Action -> reduce(action) }) { next, mw ->
            mw({ action -> dispatch(action) }, { current })(next)
        }

    init {
        if (current == null) reduce(StoreInit)
    }

    fun dispatch(action: Action) {
        dispatchFunction(action)
    }

    fun <S : StoreSubscriber<in State>> subscribe(subscriber: S) {
        subscribe<State, S>(subscriber, null)
    }

    @Suppress("UNCHECKED_CAST")
    fun <Sel, S : StoreSubscriber<in Sel>> subscribe(
        subscriber: S,
        transform: ((Subscription<State>) -> Subscription<Sel>)?,
    ) {
        val root = Subscription<State>()
        val last = transform?.invoke(root) ?: root as Subscription<Sel>
        val entry = Entry(subscriber as StoreSubscriber<Any?>, root as Subscription<Any?>)
        last.observe { value -> deliver(entry, value) }
        synchronized(lock) {
            entries.removeAll { it.subscriber === subscriber }
            entries.add(entry)
        }
        current?.let { root.newValue(it) }
    }

    private fun deliver(entry: Entry, value: Any?) {
        if (automaticallySkipRepeats && entry.delivered && entry.last == value) return
        entry.delivered = true
        entry.last = value
        entry.subscriber.newState(value)
    }

    private fun reduce(action: Action) {
        val next = synchronized(lock) {
            reducer(action, current).also { current = it }
        }
        val targets = synchronized(lock) { entries.toList() }
        targets.forEach { it.root.newValue(next) }
    }
}
