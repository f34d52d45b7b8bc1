/*
 * Declares two empty classes, FrameInfo and MovementEvent, with no members.
 */
package com.jallelor.sdk.capture

class FrameInfo

class MovementEvent
