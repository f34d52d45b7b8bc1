package com.jallelor.sdk.session

import com.jallelor.sdk.core.exception.JalleLorException

/**
 * What the scan screen reports to the session.
 */
sealed class UiEvent {
    object Canceled : UiEvent()
    object Closed : UiEvent()
    data class Error(val error: JalleLorException) : UiEvent()
}
