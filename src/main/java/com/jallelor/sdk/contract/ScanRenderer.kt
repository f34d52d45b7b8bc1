/*
 * Names the face detector contract that the scanners' renderer is typed by.
 */
package com.jallelor.sdk.contract

import com.jallelor.sdk.pipeline.FaceDetector

interface ScanRenderer : FaceDetector
