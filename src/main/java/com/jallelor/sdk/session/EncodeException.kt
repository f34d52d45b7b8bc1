package com.jallelor.sdk.session

class EncodeException(message: String, cause: Throwable? = null) : Exception(message, cause)
