package com.lorrolia.moneyreels.model

/** The backend's answer: its [code] (200 is success), its [data], or a [message]. */
class BaseResponse<T>(val code: Int, val data: T?, val message: String?)
