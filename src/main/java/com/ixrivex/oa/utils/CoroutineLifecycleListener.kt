/*
 * Cancels a Deferred when the observed lifecycle reaches ON_DESTROY, so the loaders started by
 * loadInIoAsync stop with their owner.
 */
package com.ixrivex.oa.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Deferred

class CoroutineLifecycleListener(val deferred: Deferred<*>) :LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelCoroutine() {
        if(!deferred.isCancelled) {
            deferred.cancel()
        }
    }
}
