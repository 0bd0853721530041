/*
 * Wraps the splash screen's minimum delay, in milliseconds, for injection.
 */
package com.torrodex.coach.presentation.splashscreen

data class SplashConfig(val delayMillis: Long)
