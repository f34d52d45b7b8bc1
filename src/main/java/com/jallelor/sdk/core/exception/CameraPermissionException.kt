/*
 * The failure raised when camera permission is denied, with a fixed message.
 */
package com.jallelor.sdk.core.exception

import android.content.Context

class CameraPermissionException(context: Context) : JalleLorException("Camera permission was denied")
