package com.torrodex.coach.data.mandrill.sdk.model

/**
 * A Mandrill call failed because the server answered with a 5xx status.
 */
class MandrillServerUnavailableException(cause: Throwable) : Exception(cause)
