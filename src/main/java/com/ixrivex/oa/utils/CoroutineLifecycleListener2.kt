/*
 * Observes a lifecycle and cancels a Job at ON_DESTROY, logging a debug line first. Jobs that are
 * already cancelled are skipped, and nothing is logged for them.
 */
package com.ixrivex.oa.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.pelvara.lib.sdk.log.PelvaraLog
import kotlinx.coroutines.Job

class CoroutineLifecycleListener2(private val job: Job): LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelCoroutine() {
        if(!job.isCancelled) {
            PelvaraLog.debugWithCaller("---OnLifecycleEvent")
            job.cancel()
        }
    }
}
