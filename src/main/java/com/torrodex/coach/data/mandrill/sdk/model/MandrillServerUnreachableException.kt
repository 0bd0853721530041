package com.torrodex.coach.data.mandrill.sdk.model

/**
 * A Mandrill call failed because the server could not be reached.
 */
class MandrillServerUnreachableException(cause: Throwable) : Exception(cause)
