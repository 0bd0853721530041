package com.torrodex.coach.domain.extensions

/**
 * [debugName] for the callers that ask for it as a function.
 */
@JvmName("debugNameOf")
fun Any.getDebugName(): String = debugName
