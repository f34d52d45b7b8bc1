/*
 * Makes the camera info type usable under a session request name.
 */
package com.jallelor.sdk.request

typealias SessionRequest = com.jallelor.sdk.hardware.CameraInfo
