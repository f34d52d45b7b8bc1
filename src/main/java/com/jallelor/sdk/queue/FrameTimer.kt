/*
 * Runs a callback once after a delay, on a background coroutine, keeping one pending at a time.
 */
package com.jallelor.sdk.queue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One pending deadline: a new start replaces it, cancel drops it.
 */
internal class FrameTimer {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var job: Job? = null

    @Synchronized
    fun start(seconds: Int, onExpired: () -> Unit) {
        job?.cancel()
        job = scope.launch {
            // Multiplying by 1000L works in Long, so large second counts cannot overflow Int.
            // Cancelling during the delay skips onExpired.
            delay(seconds * 1000L)
            // Runs on a Default dispatcher thread, not on the thread that called start.
            onExpired()
        }
    }

    @Synchronized
    fun cancel() {
        job?.cancel()
        job = null
    }
}
