package com.jallelor.sdk.stream

import com.jallelor.sdk.pipeline.FlashControl
import com.jallelor.sdk.pipeline.GpaViewAction
import com.jallelor.sdk.pipeline.GpaViewFlash

class CameraEvent
class ContourEvent
class ExpressionEvent
class FaceMotionEvent
class FeedbackState
class FrameEvent
class GestureEvent
class LightEvent
class LightingEvent
class QualityEvent
class ResultState
class SensorEvent
class SequenceEvent
class SessionStatus
class TimeEvent
class ZoneEvent

typealias FaceEvent = GpaViewAction
typealias PoseEvent = GpaViewFlash
typealias OrientationEvent = FlashControl
