package com.jallelor.sdk.frame

import android.content.Context
import com.jallelor.sdk.contract.StreamingController
import com.jallelor.sdk.metadata.Metadata
import com.jallelor.sdk.model.ClientStartRequest
import com.jallelor.sdk.pipeline.StreamerAction
import com.jallelor.sdk.session.SocketSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

internal class StreamingComponent(
    private val context: Context,
    private val streamingUrl: String,
    private val token: String,
    private val networkOptions: SessionOptions.Config,
    private val streamEvents: SharedFlow<StreamerAction>,
    private val socketState: MutableStateFlow<Boolean>,
    private val responseEvents: MutableStateFlow<Int>,
    private val metadata: Metadata,
) : StreamingController {
    override fun start(listener: SocketSession.SessionListener): Unit = TODO()
    override fun sendClientStart(request: ClientStartRequest): Unit = TODO()
    override fun stop(): Unit = TODO()
}
