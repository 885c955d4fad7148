/*
 * Lets a lifecycle owner observe LiveData by passing a plain lambda.
 */
package com.fensalin.heartfailure.core.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T) -> Unit) =
    liveData.observe(this, Observer(body))
