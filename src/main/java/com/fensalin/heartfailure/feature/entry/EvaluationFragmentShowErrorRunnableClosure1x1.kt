package com.fensalin.heartfailure.feature.entry

import org.greenrobot.eventbus.EventBus

internal class EvaluationFragmentShowErrorRunnableClosure1x1(private val event: EvaluationFragment.ShowErrorMessageEvent) : Runnable {
    override fun run() {
        EventBus.getDefault().post(event)
    }
}
