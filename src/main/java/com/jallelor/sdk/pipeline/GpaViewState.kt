/*
 * The GPA view's state, holding a lighting state that defaults to null.
 */
package com.jallelor.sdk.pipeline

import com.jallelor.sdk.canny.CannyState

data class GpaViewState(val cannyState: CannyState? = null)
