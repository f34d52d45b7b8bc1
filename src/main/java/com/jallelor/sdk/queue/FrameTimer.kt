package com.jallelor.sdk.queue

class FrameTimer
