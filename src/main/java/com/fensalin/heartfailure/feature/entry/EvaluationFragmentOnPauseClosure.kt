/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.fensalin.heartfailure.feature.entry

internal object EvaluationFragmentOnPauseClosure : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
