package com.torrodex.coach.data.mandrill.sdk.model

/**
 * A Mandrill call was refused with an HTTP status below 500, kept with its message.
 */
class MandrillNetworkException(val code: Int, message: String, cause: Throwable) : Exception(message, cause)
