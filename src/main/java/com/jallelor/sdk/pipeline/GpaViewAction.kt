/*
 * Commands for the GPA view: a new lux value or lighting state, or show or hide.
 */
package com.jallelor.sdk.pipeline

import com.jallelor.sdk.canny.CannyState

sealed class GpaViewAction {
    data class LuxChanged(val lux: Double?) : GpaViewAction()
    data class UpdateState(val state: CannyState?) : GpaViewAction()
    object Show : GpaViewAction()
    object Hide : GpaViewAction()
}
