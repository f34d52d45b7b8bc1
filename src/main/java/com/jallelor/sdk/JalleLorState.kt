package com.jallelor.sdk

import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.model.SessionResult

/**
 * The states one session passes through, as its ClientConfig publishes them.
 */
sealed class JalleLorState {
    data object Connecting : JalleLorState()
    data object Connected : JalleLorState()
    data class Processing(val progress: Double) : JalleLorState()
    data class Success(val result: SessionResult) : JalleLorState()
    data class Failure(val error: JalleLorException) : JalleLorState()
    data object Canceled : JalleLorState()
}
