/*
 * A zero-argument callback for scroll state changes that does nothing when invoked.
 */
package com.fensalin.heartfailure.feature.entry

internal object EvaluationFragmentOnScrollStateChangedClosure : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
