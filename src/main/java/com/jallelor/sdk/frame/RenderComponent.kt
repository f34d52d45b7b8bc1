package com.jallelor.sdk.frame

import android.content.Context
import android.graphics.Bitmap
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.contract.ScanRenderer
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.options.Options
import kotlinx.coroutines.flow.MutableStateFlow

class RenderComponent(
    context: Context,
    uiOptions: Options,
    scanState: MutableStateFlow<Bitmap?>,
    claimState: MutableStateFlow<ClaimResponse?>,
) : ScanRenderer {
    override fun detect(bitmap: Bitmap): FaceFeature? = TODO()
    override fun stop(): Unit = TODO()
}
