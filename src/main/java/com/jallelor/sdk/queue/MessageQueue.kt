package com.jallelor.sdk.queue

import android.content.Context

class MessageQueue(capacity: Int, context: Context)
