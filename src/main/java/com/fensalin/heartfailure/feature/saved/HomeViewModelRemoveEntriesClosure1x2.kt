package com.fensalin.heartfailure.feature.saved

internal class HomeViewModelRemoveEntriesClosure1x2(
    private val closure: HomeViewModelRemoveEntriesClosure
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        closure.entriesDeleted()
    }
}
