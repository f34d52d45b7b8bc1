/*
 * One GPA view flash: its color, progress, estimated duration and fade flag.
 */
package com.jallelor.sdk.pipeline

data class GpaViewFlash(
    val color: Int,
    val progress: Float,
    val estimatedDurationMillis: Long,
    val fadeOutIfNeeded: Boolean,
)
