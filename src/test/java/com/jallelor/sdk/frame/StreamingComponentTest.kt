/*
 * Runs StreamingComponent end to end against StubStreamingServer over a local WebSocket. A
 * Recorder queues each session callback, the tests emit StreamerAction events into the shared flow
 * the component reads, and then they check the order of the callbacks and the packet types the
 * server logged. Each test must call start first, because it creates both the server and the
 * component, and tearDown shuts that server down. The cases are a completed scan, a server error
 * before clientStart, and a result that never comes.
 */
package com.jallelor.sdk.frame

import com.jallelor.sdk.camera.Frame
import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.NetworkException
import com.jallelor.sdk.core.exception.ServerException
import com.jallelor.sdk.device.DeviceProfile
import com.jallelor.sdk.info.StartedInfo
import com.jallelor.sdk.lux.ClientLuxData
import com.jallelor.sdk.lux.LightingValues
import com.jallelor.sdk.metadata.Metadata
import com.jallelor.sdk.model.ClientStartRequest
import com.jallelor.sdk.model.SessionResult
import com.jallelor.sdk.pipeline.StreamerAction
import com.jallelor.sdk.session.SocketSession
import com.jallelor.sdk.stubs.StubStreamingServer
import com.jallelor.sdk.util.FrameRate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StreamingComponentTest {

    /**
     * Starts with the bytes 0xFF 0xD8, which the stub counts as JPEG; the byteArrayOf(1, 2, 3)
     * frame used later lacks them.
     */
    private val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2)
    /**
     * The extra buffer of 8 lets emit return without waiting for the component's collector to take
     * each event; like any SharedFlow without replay, it keeps nothing emitted while nobody
     * collects.
     */
    private val events = MutableSharedFlow<StreamerAction>(extraBufferCapacity = 8)
    /**
     * Handed to the component; the first test expects it to be true once started and false again
     * after closed.
     */
    private val socketState = MutableStateFlow(false)
    private lateinit var server: StubStreamingServer
    private lateinit var streaming: StreamingComponent

    /** Records the session's calls in order; sends the client start once connected, as the session does. */
    private inner class Recorder(private val clientStart: Boolean = true) : SocketSession.SessionListener {
        /**
         * Callbacks arrive on the session's threads, and the blocking queue hands them to the test
         * thread; seen keeps every event await has taken, including those passed over on the way
         * to the wanted name.
         */
        private val queue = LinkedBlockingQueue<Pair<String, Any?>>()
        val seen = mutableListOf<Pair<String, Any?>>()

        /**
         * Takes events in arrival order until one called name comes and returns its payload.
         * Events passed over stay only in seen, so a later await can't find them again. The time
         * limit applies to each poll, not to the whole wait.
         */
        fun await(name: String, seconds: Long = 10): Any? {
            while (true) {
                val event = queue.poll(seconds, TimeUnit.SECONDS)
                    ?: throw AssertionError("No $name after ${seen.map { it.first }}")
                seen += event
                if (event.first == name) return event.second
            }
        }

        override fun onStarted(startedInfo: StartedInfo) { queue += "started" to startedInfo }
        override fun onClose() { queue += "close" to null }
        override fun onClosed() { queue += "closed" to null }
        override fun onProgress(progress: Double) { queue += "progress" to progress }
        override fun onError(error: JalleLorException) { queue += "error" to error }
        override fun onConnecting() { queue += "connecting" to null }
        override fun onResult(result: SessionResult) { queue += "result" to result }
        override fun onConnected() {
            queue += "connected" to null
            // Sending clientStart from onConnected means the server's claim, and so onStarted, can
            // only come after connected; with clientStart false the session is never started,
            // which serverErrorIsReported relies on.
            if (clientStart) streaming.sendClientStart(
                ClientStartRequest("test-token", DeviceProfile.fromBuild(), 1080, 1920, InternalOptions())
            )
        }
    }

    /**
     * Builds a fresh server and component for each call; streaming is assigned before start(it),
     * because onConnected calls sendClientStart on it.
     */
    private fun start(settings: StubStreamingServer.Settings, clientStart: Boolean = true) =
        Recorder(clientStart).also {
            server = StubStreamingServer(settings).apply { start() }
            val metadata = Metadata(
                MutableStateFlow(FrameRate(30)), MutableStateFlow(FrameRate(24)), MutableStateFlow(0),
                MutableStateFlow(null)
            )
            streaming = StreamingComponent(
                RuntimeEnvironment.getApplication(), server.url, "test-token", SessionOptions.Config(), events,
                socketState, MutableStateFlow(0), metadata
            )
            streaming.start(it)
        }

    private fun emitFrame(data: ByteArray, supplementary: Boolean = false) = runBlocking {
        // Only the data and the supplementary flag differ between emitted frames; the Frame and
        // the last argument are the same every time.
        events.emit(StreamerAction.Frame(data, Frame(ByteArray(0), 640, 480, 270, 7L), supplementary, 0))
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun streamsScanFramesToTheServersResult() {
        // Two durations make the stub's claim expect two scan frames, so progress and score are
        // both counted out of 2.
        val listener = start(StubStreamingServer.Settings(durations = listOf(300L, 300L)))
        listener.await("started")
        val order = listener.seen.map { it.first }
        assertTrue(order.indexOf("connected") in 0 until order.indexOf("started"))
        assertTrue(socketState.value)

        runBlocking {
            events.emit(StreamerAction.Lux(ClientLuxData(LightingValues(90.0, 5.0, 5.0), 1L, "changed", "s")))
        }
        // The expected score of 0.5 is one JPEG out of the claim's two scan frames: the plain jpeg
        // frame counts, and the 1, 2, 3 frame does not, so the last progress is 2/2 = 1.0.
        emitFrame(jpeg, supplementary = true)
        emitFrame(jpeg)
        emitFrame(byteArrayOf(1, 2, 3))
        val result = listener.await("result") as SessionResult
        assertEquals(1.0, listener.seen.last { it.first == "progress" }.second)
        // The stub keys the score by its session id, so this also checks that the result's token
        // is that id.
        assertEquals(server.scores.getValue(result.token), result.score, 0.0)
        assertEquals(0.5, result.score, 0.0)

        streaming.stop()
        listener.await("closed")
        // The component is expected to send one telemetry packet before the last frame and to ack
        // the server's completed message after the result.
        assertEquals(listOf("clientStart", "lux", "frame", "frame", "telemetry", "frame", "ack"), server.received)
        assertEquals(listOf(result.token), server.acknowledged)
        assertEquals(false, socketState.value)
    }

    @Test
    fun serverErrorIsReported() {
        // With no clientStart the stub's session is unstarted, so it answers the frame with an
        // error packet instead of an ack.
        val early = start(StubStreamingServer.Settings(), clientStart = false)
        early.await("connected")
        emitFrame(jpeg)
        assertEquals("No session started", (early.await("error") as ServerException).message)
        streaming.stop()
        early.await("closed")
    }

    @Test
    fun missingResultTimesOutAfterDisconnectAndLaterFramesFail() {
        // With respondToFinalFrame false the stub drops the final frame without an ack or
        // completed, so no result arrives; with one duration, the single frame emitted here is
        // expected to be that final one.
        val listener = start(StubStreamingServer.Settings(durations = listOf(300L), respondToFinalFrame = false))
        listener.await("started")
        emitFrame(jpeg)
        // Frames after the final one, as a GPA scan sends them while processing, must not put the deadline off.
        val later = CoroutineScope(Dispatchers.Default).launch {
            // 50 frames 200 ms apart keep arriving for about 10 s, so later still being active at
            // close shows that the deadline ran without them.
            repeat(50) {
                emitFrame(jpeg, supplementary = true)
                delay(200)
            }
        }
        listener.await("close")
        assertTrue("The deadline waited for the later frames", later.isActive)
        later.cancel()
        val timeout = listener.await("error") as NetworkException
        assertEquals("Socket timeout", timeout.message)
        assertTrue(listener.seen.none { it.first == "result" })
        // closed may already have come before the error and been consumed by that await, so the
        // test waits for it only if it hasn't.
        if (listener.seen.none { it.first == "closed" }) listener.await("closed")

        // After the session has closed, a new frame is expected to fail with a NetworkException.
        emitFrame(jpeg)
        assertTrue(listener.await("error") is NetworkException)
    }
}
