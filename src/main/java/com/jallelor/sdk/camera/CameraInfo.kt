/*
 * Lets camera-package code use the hardware package's CameraInfo under this package.
 */
package com.jallelor.sdk.camera

typealias CameraInfo = com.jallelor.sdk.hardware.CameraInfo
