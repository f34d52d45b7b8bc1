/*
 * The GPA view's single event type, Reset, which carries no data.
 */
package com.jallelor.sdk.pipeline

sealed class GpaViewEvent {
    object Reset : GpaViewEvent()
}
