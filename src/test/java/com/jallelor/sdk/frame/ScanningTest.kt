package com.jallelor.sdk.frame

import android.graphics.Bitmap
import android.graphics.Color
import com.jallelor.sdk.camera.Frame
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.device.DeviceProfile
import com.jallelor.sdk.di.ContextComponent
import com.jallelor.sdk.di.ScannerComponent
import com.jallelor.sdk.di.SessionComponent
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.hardware.CameraInfo
import com.jallelor.sdk.options.Options
import com.jallelor.sdk.pipeline.EncoderAction
import com.jallelor.sdk.pipeline.FaceDetector
import com.jallelor.sdk.pipeline.FlashControl
import com.jallelor.sdk.pipeline.GpaViewAction
import com.jallelor.sdk.pipeline.GpaViewEvent
import com.jallelor.sdk.pipeline.StreamerAction
import com.jallelor.sdk.scan.ScannerMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class ScanningTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session = SessionComponent(ContextComponent(app), "ws://127.0.0.1:1", "token", SessionOptions(), InternalOptions())
    private val state = session.stateComponent
    private val scanner = ScannerComponent(session)
    private val camera = CameraComponent(
        app, scanner, SessionOptions.CameraOptions(), state.frameSizeState, state.cameraInfo,
        state.countdownFinished, state.scannerEvents
    )
    private val capture = CaptureComponent(
        app, state.cameraInfo, state.faceState, state.jpegQuality, state.encodedBytes,
        state.encoderActions, state.streamerActions, state.encoding, state.framesEncoded
    )
    private val info = CameraInfo(1, 270)
    private val colors = listOf(Color.RED, Color.GREEN, Color.BLUE)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() {
        camera.stop()
        capture.stop()
        scope.cancel()
    }

    private fun claim(mode: ScannerMode) = ClaimResponse(mode, "claim", colors, listOf(80L, 80L, 80L), true, false)

    /** A small upright camera frame: a square face of luminance [face] on a dark background. */
    private fun faceFrame(face: Int = 200) =
        Frame(com.jallelor.sdk.support.faceFrame(64, 48, face), 64, 48, 0, System.currentTimeMillis())

    private fun <T> record(flow: Flow<T>): MutableList<T> = Collections.synchronizedList(mutableListOf<T>()).also {
        scope.launch(start = CoroutineStart.UNDISPATCHED) { flow.collect { value -> it += value } }
    }

    private fun start(mode: ScannerMode) {
        state.cameraInfo.value = info
        runBlocking { camera.start(claim(mode)) }
        capture.start()
    }

    /** Feeds face frames from the camera until [done] holds. */
    private fun feedUntil(face: Int = 200, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            camera.onFrame(faceFrame(face))
            Thread.sleep(15)
        }
        assertTrue(done())
    }

    private fun List<StreamerAction>.scanFrames() = toList().filterIsInstance<StreamerAction.Frame>().filter { !it.supplementary }

    @Test
    fun gpaStreamsLuxThenFlashesTheColoursAndEncodesOneFlashFrameEach() {
        val streamed = record(state.streamerActions)
        val flashes = record(state.gpaViewFlashWithColor)
        val flashControl = record(state.cameraActions)
        start(ScannerMode.GENUINE_PRESENCE_ASSURANCE)
        state.countdownFinished.tryEmit(Unit)

        feedUntil { streamed.scanFrames().size == colors.size }
        val lux = streamed.toList().filterIsInstance<StreamerAction.Lux>().map { it.luxData.eventName }
        assertEquals(listOf("flashing_start", "proceed"), lux.sorted())
        assertEquals(colors, flashes.map { it.color })
        assertEquals(colors, streamed.scanFrames().map { it.color })
        assertTrue(streamed.scanFrames().all { it.data.size > 100 })
        assertEquals(listOf(FlashControl.Disable, FlashControl.Enable(true)), flashControl.toList())
        assertEquals(colors.size, state.framesEncoded.value)
    }

    @Test
    fun gpaResetReportsTheLuxOnlyWhenItMovedBeyondTheTolerance() {
        val actions = record(state.gpaViewActions)
        val streamed = record(state.streamerActions)
        start(ScannerMode.GENUINE_PRESENCE_ASSURANCE)
        state.countdownFinished.tryEmit(Unit)
        feedUntil { streamed.any { it is StreamerAction.Lux } && state.gpaViewEvents.subscriptionCount.value > 0 }
        fun luxChanges() = actions.toList().filterIsInstance<GpaViewAction.LuxChanged>()

        state.gpaViewEvents.tryEmit(GpaViewEvent.Reset)
        feedUntil { luxChanges().size == 1 }
        val bright = luxChanges()[0].lux!!
        assertEquals(200.0, bright, 5.0)

        state.gpaViewEvents.tryEmit(GpaViewEvent.Reset)
        Thread.sleep(300)
        assertEquals(1, luxChanges().size)

        feedUntil(face = 120) {
            state.gpaViewEvents.tryEmit(GpaViewEvent.Reset)
            luxChanges().size == 2
        }
        assertEquals(120.0, luxChanges()[1].lux!!, 5.0)
    }

    @Test
    fun gpaResetWaitingWhileTheScannerIsBuiltMovesItToIdle() = runBlocking {
        val encodes = record(state.encoderActions)
        val resets = MutableSharedFlow<GpaViewEvent>(replay = 1).apply { tryEmit(GpaViewEvent.Reset) }
        val analyzer = AnalysisComponent(
            app, state.frameSizeState, state.cameraActions, state.screenSize, state.relativeOrientation,
            DeviceProfile.fromBuild()
        )
        // Unconfined runs the scanner's collector, and so the waiting Reset, before its constructor returns.
        val gpa = GpaScanner(
            app, SessionOptions(), info, claim(ScannerMode.GENUINE_PRESENCE_ASSURANCE), analyzer,
            RenderComponent(app, Options(), state.facePreview, state.claimState), state.streamerActions,
            state.gpaViewState, resets, state.gpaViewActions, state.gpaViewFlashWithColor, state.cameraFPS,
            state.rendererFPS, state.cameraActions, state.scannerFrameCount, state.displayOrientation,
            state.scannerEvents, state.encoderActions, state.streamerActions, state.selfieBitmap,
            state.lightingDetectorDebug, state.faceFeatureFlow, Dispatchers.Unconfined
        )
        gpa.setProcessing(true)
        gpa.onNewFrame(faceFrame())
        Thread.sleep(200)
        assertTrue("Idle drops the frame", encodes.isEmpty())
        gpa.stop()
    }

    @Test
    fun livenessEncodesOneScanFramePerStepThenEndsThePath() {
        val streamed = record(state.streamerActions)
        val verdicts = record(state.scannerEvents)
        val scanning = record(state.livenessScanning)
        start(ScannerMode.LIVENESS)
        state.countdownFinished.tryEmit(Unit)

        feedUntil { verdicts.any { it.faceState == FaceState.END_FACE_PATH } && streamed.scanFrames().size == 3 }
        assertTrue(verdicts.any { it.faceState == FaceState.FACE_PATH })
        assertTrue(scanning.contains(true))
        assertEquals(false, state.livenessScanning.value)
        Thread.sleep(200)
        assertEquals(3, streamed.scanFrames().size)
    }

    @Test
    fun provideValuesPicksTheScannerPerModeAndKeepsItWhenEitherIsNull() = runBlocking {
        scanner.provideValues(info, null)
        assertNull(scanner.scannerHandler)
        scanner.provideValues(info, claim(ScannerMode.LIVENESS))
        val liveness = scanner.scannerHandler
        assertTrue(liveness is LivenessScanner)
        scanner.provideValues(null, claim(ScannerMode.GENUINE_PRESENCE_ASSURANCE))
        assertSame(liveness, scanner.scannerHandler)
        scanner.provideValues(info, claim(ScannerMode.GENUINE_PRESENCE_ASSURANCE))
        assertTrue(scanner.scannerHandler is GpaScanner)
        liveness!!.stop()
        scanner.scannerHandler!!.stop()
    }

    @Test
    fun nothingIsEncodedBeforeProcessingStarts() {
        val encodes = record(state.encoderActions)
        for (mode in ScannerMode.values()) {
            val verdicts = record(state.scannerEvents)
            start(mode)
            feedUntil { verdicts.size >= 5 }
            assertTrue(mode.name, encodes.isEmpty())
            state.countdownFinished.tryEmit(Unit)
            feedUntil { encodes.isNotEmpty() }
            scanner.scannerHandler!!.stop()
            encodes.clear()
        }
    }

    @Test
    fun framesBeyondThePendingLimitAreDropped() {
        val release = CountDownLatch(1)
        val handled = AtomicInteger()
        val noFace = object : FaceDetector {
            override fun detect(bitmap: Bitmap): FaceFeature? = null
            override fun stop() = Unit
        }
        val base = object : ScannerBase(
            app, info, claim(ScannerMode.LIVENESS), noFace, state.displayOrientation, state.scannerEvents,
            state.streamerActions, MutableSharedFlow(), MutableStateFlow(faceFrame().toBitmap()), Dispatchers.Default
        ) {
            override val maxPendingFrames = 2
            override fun doStop() = Unit
            override suspend fun processCannyFace(frame: Frame, bitmap: Bitmap, feature: FaceFeature?) = Unit
            override suspend fun onNewFrame(frame: Frame) {
                handled.incrementAndGet()
                release.await()
            }
        }
        repeat(5) { base.onFrame(faceFrame()) }
        release.countDown()
        Thread.sleep(300)
        base.onFrame(faceFrame())
        Thread.sleep(300)
        assertEquals(3, handled.get())
        base.stop()
    }
}
