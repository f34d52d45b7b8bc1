/*
 * Declares an empty FaceDetectionResult class with no members.
 */
package com.jallelor.sdk.detection

class FaceDetectionResult
