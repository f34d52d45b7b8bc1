/*
 * Sixteen empty classes naming stream event and state types; none has members.
 */
package com.jallelor.sdk.stream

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
