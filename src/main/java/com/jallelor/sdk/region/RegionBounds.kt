/*
 * A region given by its x, y, size and rotation.
 */
package com.jallelor.sdk.region

data class RegionBounds(val x: Double, val y: Double, val size: Double, val rotation: Int)
