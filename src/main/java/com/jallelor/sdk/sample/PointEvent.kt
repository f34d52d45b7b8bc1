/*
 * Two empty marker classes, for point events and sensor samples.
 */
package com.jallelor.sdk.sample

class PointEvent

class SensorSample
