/*
 * Runnable that posts its stored error-message event to the default EventBus each time it runs.
 */
package com.fensalin.heartfailure.feature.entry

import org.greenrobot.eventbus.EventBus

internal class EvaluationFragmentShowErrorClosure(private val event: EvaluationFragment.ShowErrorMessageEvent) : Runnable {
    override fun run() {
        EventBus.getDefault().post(event)
    }
}
