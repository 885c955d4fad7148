package com.fensalin.heartfailure.feature.saved

import com.fensalin.heartfailure.core.exception.Failure

internal class HomeViewModelRemoveEntriesClosure1x1(
    private val model: HomeViewModel
) : (Failure) -> Unit {
    override fun invoke(p1: Failure) {
        model.handleFailure(p1)
    }
}
