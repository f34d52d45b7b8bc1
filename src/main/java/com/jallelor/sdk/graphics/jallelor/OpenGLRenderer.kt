// A stand-in for the GL camera renderer: a plain view that draws nothing; it runs the camera and
// reports screen size, frame rate, and the scan and end-animation flags.
package com.jallelor.sdk.graphics.jallelor

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Size
import android.view.View
import com.jallelor.sdk.camera.Frame
import com.jallelor.sdk.cameray.CameraApi
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.config.AssuranceType
import com.jallelor.sdk.options.Options
import com.jallelor.sdk.util.FrameRate

class OpenGLRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var permissionsDelegate: (() -> Unit)? = null
    private var cameraApi: CameraApi? = null
    private val frameTimes = ArrayDeque<Long>()

    var naturalStyle: Options.NaturalStyle? = null
        private set
    var isScanning = false
        private set
    var isEndAnimation = false
        private set

    /** The view's size once laid out, else the display's. */
    val screenSize: Size
        get() = if (width > 0 && height > 0) Size(width, height)
        else resources.displayMetrics.let { Size(it.widthPixels, it.heightPixels) }

    /** Camera frames received over the last second. */
    val frameRate: FrameRate
        get() = synchronized(frameTimes) {
            dropOldFrames(SystemClock.elapsedRealtime())
            FrameRate(frameTimes.size)
        }

    fun setPermissionsDelegate(delegate: () -> Unit) {
        permissionsDelegate = delegate
    }

    fun setNaturalFilterStyle(style: Options.NaturalStyle) {
        naturalStyle = style
    }

    fun setLAEndAnimationFlag(flag: Boolean) {
        isEndAnimation = flag
    }

    fun initialize(cameraApi: CameraApi, uiOptions: Options, orientation: Orientation, assuranceType: AssuranceType) {
        this.cameraApi = cameraApi
        cameraApi.start(::onFrame)
    }

    fun startScan() {
        isScanning = true
    }

    fun onPause() {
        cameraApi?.stop()
    }

    /** Restarts a camera that onPause stopped, then runs the permission delegate. */
    fun onResume() {
        cameraApi?.start(::onFrame)
        permissionsDelegate?.invoke()
    }

    fun stop() {
        cameraApi?.stop()
    }

    private fun onFrame(frame: Frame) {
        val now = SystemClock.elapsedRealtime()
        synchronized(frameTimes) {
            frameTimes.addLast(now)
            dropOldFrames(now)
        }
    }

    private fun dropOldFrames(now: Long) {
        while (frameTimes.isNotEmpty() && frameTimes.first() <= now - 1000L) frameTimes.removeFirst()
    }
}
