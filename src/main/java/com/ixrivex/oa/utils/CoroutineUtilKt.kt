/*
 * Runs a loader on the IO dispatcher as a lazily started Deferred that is cancelled when its
 * LifecycleOwner is destroyed. The infix then-helpers await that result and hand it to a block on
 * the main dispatcher. The Pair variant also carries the Lifecycle, so the main-thread job can be
 * cancelled on destroy as well.
 */
package com.ixrivex.oa.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ixrivex.oa.sdk.LejiehuoSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 执行耗时操作
 * 通常使用如下：
 *
 * loadInIoAsync{
 *     ...耗时代码
 * } thenInMain {
 *     ...主线程执行的代码
 * }
 *
 */
fun <T> LifecycleOwner.loadInIoAsync(delayMillis: Long = 0, loader: () -> T) : Deferred<T> {
    val coroutineScope = CoroutineScope(Dispatchers.IO)
    // Because of LAZY, the delay and the loader start only when something awaits the Deferred or
    // starts it, which is normally the then call.
    val async = coroutineScope.async(start = CoroutineStart.LAZY) {
        delay(delayMillis)
        loader()
    }
    lifecycle.addObserver(CoroutineLifecycleListener(async))
    return async
}

fun <T> LifecycleOwner.loadInIoAsyncWithLifecycle(delayMillis: Long = 0, loader: () -> T) : Pair<Lifecycle, Deferred<T>> {
    val coroutineScope = CoroutineScope(Dispatchers.IO)
    val async = coroutineScope.async(start = CoroutineStart.LAZY) {
        delay(delayMillis)
        loader()
    }
    lifecycle.addObserver(CoroutineLifecycleListener(async))
    return Pair(lifecycle, async)
}

infix fun <T> Deferred<T>.thenInMain(block: (T) -> Unit): Job {
    val mainCoroutineScope = CoroutineScope(Dispatchers.Main)
    // This main job is not tied to a lifecycle. If the Deferred was cancelled, await throws and
    // the block never runs.
    return mainCoroutineScope.launch { block(await()) }
}

infix fun <T> Pair<Lifecycle, Deferred<T>>.thenInMainWithLifecycle(block: (T) -> Unit): Job {
    val mainCoroutineScope = CoroutineScope(Dispatchers.Main)
    val launch = mainCoroutineScope.launch { block(second.await()) }
    // Registering the observer ties the main-thread job to the same lifecycle as the loader.
    first.addObserver(CoroutineLifecycleListener2(launch))
    return launch
}

fun LifecycleOwner.withLifecycle() {
    // Starts at once in GlobalScope on IO; only the observer below stops it, at ON_DESTROY.
    val launch = GlobalScope.launch(Dispatchers.IO) {
        val listBean = LejiehuoSdk.getContractListBean()
    }
    lifecycle.addObserver(CoroutineLifecycleListener2(launch))
}
