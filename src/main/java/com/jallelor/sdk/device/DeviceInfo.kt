/*
 * Declares an empty DeviceInfo class with no members or constructor arguments.
 */
package com.jallelor.sdk.device

class DeviceInfo
