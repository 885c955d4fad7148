package com.fensalin.heartfailure.feature.entry

internal object EvaluationFragmentOnViewCreatedOnScrollStateChangedClosure5x2x1 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
