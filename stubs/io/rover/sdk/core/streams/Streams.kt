// Stand-in for the Rover SDK stream helpers (io.rover.sdk.core.streams): small operators on
// Reactive Streams publishers, plus the two publishers the stand-in services emit from.
package io.rover.sdk.core.streams

import android.util.Log
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.CopyOnWriteArrayList

/** Emits each value given to emit to the subscribers present at that time. */
open class EventPublisher<T> : Publisher<T> {
    protected val subscribers = CopyOnWriteArrayList<Subscriber<in T>>()

    override fun subscribe(subscriber: Subscriber<in T>) {
        subscribers.add(subscriber)
        subscriber.onSubscribe(object : Subscription {
            override fun request(n: Long) {}
            override fun cancel() {
                subscribers.remove(subscriber)
            }
        })
    }

    fun emit(value: T) {
        subscribers.forEach { it.onNext(value) }
    }
}

/** Like EventPublisher, and also gives each new subscriber the current value at once. */
class StatePublisher<T>(private val current: () -> T) : EventPublisher<T>() {
    override fun subscribe(subscriber: Subscriber<in T>) {
        super.subscribe(subscriber)
        if (subscribers.contains(subscriber)) subscriber.onNext(current())
    }

    fun refresh() = emit(current())
}

fun <T> Publisher<T>.subscribe(onNext: (T) -> Unit) {
    val callback = onNext
    subscribe(object : Subscriber<T> {
        override fun onSubscribe(s: Subscription) = s.request(Long.MAX_VALUE)
        override fun onNext(t: T) = callback(t)
        override fun onError(t: Throwable) {
            Log.w("Rover", "Stream ended with an error", t)
        }
        override fun onComplete() {}
    })
}

fun <T, R> Publisher<T>.map(transform: (T) -> R): Publisher<R> = Publisher { downstream ->
    subscribe(object : Subscriber<T> {
        override fun onSubscribe(s: Subscription) = downstream.onSubscribe(s)
        override fun onNext(t: T) = downstream.onNext(transform(t))
        override fun onError(t: Throwable) = downstream.onError(t)
        override fun onComplete() = downstream.onComplete()
    })
}

/** Passes on the first value only, then completes and cancels the source. */
fun <T : Any> Publisher<T>.first(): Publisher<T> = Publisher { downstream ->
    subscribe(object : Subscriber<T> {
        private var subscription: Subscription? = null
        private var done = false
        override fun onSubscribe(s: Subscription) {
            subscription = s
            downstream.onSubscribe(s)
        }
        override fun onNext(t: T) {
            if (done) return
            done = true
            subscription?.cancel()
            downstream.onNext(t)
            downstream.onComplete()
        }
        override fun onError(t: Throwable) {
            if (!done) { done = true; downstream.onError(t) }
        }
        override fun onComplete() {
            if (!done) { done = true; downstream.onComplete() }
        }
    })
}

fun <T> Publisher<T>.doOnError(callback: (Throwable) -> Unit): Publisher<T> = Publisher { downstream ->
    subscribe(object : Subscriber<T> {
        override fun onSubscribe(s: Subscription) = downstream.onSubscribe(s)
        override fun onNext(t: T) = downstream.onNext(t)
        override fun onError(t: Throwable) {
            callback(t)
            downstream.onError(t)
        }
        override fun onComplete() = downstream.onComplete()
    })
}
