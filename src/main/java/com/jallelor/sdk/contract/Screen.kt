package com.jallelor.sdk.contract

import android.util.Size

/**
 * The display a scan runs on.
 */
interface Screen {
    fun displaySize(): Size
}
