/*
 * Gives the cameray package its own name for the camera Frame type.
 */
package com.jallelor.sdk.cameray

typealias CameraFrame = com.jallelor.sdk.camera.Frame
