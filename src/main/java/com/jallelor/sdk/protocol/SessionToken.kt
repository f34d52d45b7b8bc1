package com.jallelor.sdk.protocol

import com.jallelor.sdk.frame.SessionOptions

class SessionToken(val token: String, config: SessionOptions.Config)
