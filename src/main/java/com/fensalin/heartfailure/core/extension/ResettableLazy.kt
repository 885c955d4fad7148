/*
 * Each ResettableLazy registers itself with a manager when built, and the manager's reset swaps
 * every registered holder for a fresh lazy, so the next read runs init again.
 */
package com.fensalin.heartfailure.core.extension

import kotlin.reflect.KProperty

// A lazy value that is computed again on first read after its manager's reset()
class ResettableLazyManager {
    private val managed = mutableListOf<ResettableLazy<*>>()

    fun register(lazy: ResettableLazy<*>) = synchronized(managed) { managed.add(lazy) }

    fun reset() = synchronized(managed) { managed.forEach { it.reset() } }
}

class ResettableLazy<T>(manager: ResettableLazyManager, private val init: () -> T) {
    /**
     * Volatile so that a holder swapped by reset on one thread is seen by reads on another.
     */
    @Volatile
    private var holder = lazy(init)

    init {
        manager.register(this)
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = holder.value

    fun reset() {
        holder = lazy(init)
    }
}

fun resettableManager() = ResettableLazyManager()

fun <T> resettableLazy(manager: ResettableLazyManager, init: () -> T) = ResettableLazy(manager, init)
