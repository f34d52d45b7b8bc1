package com.jallelor.sdk.frame

import android.content.Context
import com.jallelor.sdk.contract.StateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Keeps the server's latest progress for the session's parts that ask for it.
 */
class StateComponent(
    context: Context,
    progressEvents: MutableSharedFlow<Double>,
) : StateProvider {
    @Volatile
    private var progress = 0.0

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            progressEvents.collect { progress = it }
        }
    }

    override fun progress(): Double = progress
}
