/*
 * Collects encode requests one at a time and compresses each frame's bitmap to JPEG at the current
 * quality. It then updates the byte and frame counters and the encoding flag, and passes the
 * bytes, frame, supplementary flag and colour on as a streamer frame.
 */
package com.jallelor.sdk.frame

import android.content.Context
import android.graphics.Bitmap
import com.jallelor.sdk.contract.CaptureController
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.hardware.CameraInfo
import com.jallelor.sdk.pipeline.EncoderAction
import com.jallelor.sdk.pipeline.StreamerAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

/**
 * The encoder: each frame a scanner asks for becomes a JPEG (at [jpegQuality]) on its way to the
 * streamer.
 */
internal class CaptureComponent(
    context: Context,
    cameraInfo: StateFlow<CameraInfo?>,
    faceState: StateFlow<FaceState?>,
    private val jpegQuality: StateFlow<Int>,
    private val encodedBytes: MutableStateFlow<Long>,
    private val encoderActions: SharedFlow<EncoderAction>,
    private val streamerActions: MutableSharedFlow<StreamerAction>,
    private val encoding: MutableStateFlow<Boolean>,
    private val framesEncoded: MutableStateFlow<Int>,
) : CaptureController {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var collector: Job? = null

    override fun start() {
        collector?.cancel()
        // UNDISPATCHED subscribes before start returns; any earlier collector is cancelled first,
        // so a repeated start keeps only one.
        collector = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            encoderActions.collect { action ->
                when (action) {
                    is EncoderAction.Encode -> encode(action)
                }
            }
        }
    }

    override fun stop() {
        collector?.cancel()
    }

    private suspend fun encode(action: EncoderAction.Encode) {
        encoding.value = true
        val bytes = ByteArrayOutputStream().use {
            // Quality is read per frame, so a change applies to the next encode; Bitmap.compress
            // expects a value from 0 to 100.
            action.frame.toBitmap().compress(Bitmap.CompressFormat.JPEG, jpegQuality.value, it)
            it.toByteArray()
        }
        encodedBytes.value += bytes.size
        // Only scan frames count toward framesEncoded; supplementary frames add only to
        // encodedBytes.
        if (!action.supplementary) framesEncoded.value++
        encoding.value = false
        // Emitting can suspend, so the next request waits until the streamer's flow takes this
        // one.
        streamerActions.emit(StreamerAction.Frame(bytes, action.frame, action.supplementary, action.color))
    }
}
