package com.torrodex.coach.data.mandrill.sdk.model

/**
 * A Mandrill call failed because the answer could not be read.
 */
class MandrillJsonParseException(cause: Throwable) : Exception(cause)
