package com.torrodex.coach.data.mandrill.sdk.model

/**
 * A Mandrill call failed because the message could not be built.
 */
class MandrillTransformationException(cause: Throwable) : Exception(cause)
