/*
 * Acts as a (Unit) -> Unit callback that ignores its argument and runs the entriesDeleted callback
 * held by the given closure.
 */
package com.fensalin.heartfailure.feature.saved

internal class HomeViewModelRemoveEntriesSuccessClosure(
    private val closure: HomeViewModelRemoveEntriesClosure
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        closure.entriesDeleted()
    }
}
