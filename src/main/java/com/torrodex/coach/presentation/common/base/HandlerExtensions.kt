package com.torrodex.coach.presentation.common.base

import android.os.Handler

/**
 * Runs [action] on this handler's thread after [millis].
 */
fun Handler.delay(millis: Long, action: () -> Unit): Boolean = postDelayed(action, millis)

@JvmName("delayOn")
fun delay(handler: Handler, millis: Long, action: () -> Unit): Boolean = handler.delay(millis, action)
