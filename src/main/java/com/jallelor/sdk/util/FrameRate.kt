package com.jallelor.sdk.util

data class FrameRate(val fps: Int)
