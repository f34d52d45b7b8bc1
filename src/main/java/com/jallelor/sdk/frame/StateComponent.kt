/*
 * A StateProvider taking a context and progress flow, declaring no members itself.
 */
package com.jallelor.sdk.frame

import android.content.Context
import com.jallelor.sdk.contract.StateProvider
import kotlinx.coroutines.flow.MutableSharedFlow

class StateComponent(
    context: Context,
    progressEvents: MutableSharedFlow<Double>,
) : StateProvider
