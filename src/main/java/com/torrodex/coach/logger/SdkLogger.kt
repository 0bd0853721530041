/*
 * A logging interface with five levels, each taking either a message alone or a message and a
 * Throwable. There are two ready-made forms: one ignores every call, and the other forwards each
 * level to android.util.Log under a fixed tag. Code that takes an SdkLogger can therefore be given
 * either of these or another subclass without changing.
 */
package com.torrodex.coach.logger

import android.util.Log

/**
 * The logger that the SDKs (LinkData, account, BLE sensors) write to; the app hands them one that
 * logs through SLF4J, to the BLE log file, or the empty one.
 */
abstract class SdkLogger {

    /**
     * Every level has both a message-only form and a form with a Throwable, and a subclass must
     * implement all ten.
     */
    abstract fun trace(message: String)

    abstract fun trace(message: String, error: Throwable)

    abstract fun debug(message: String)

    abstract fun debug(message: String, error: Throwable)

    abstract fun info(message: String)

    abstract fun info(message: String, error: Throwable)

    abstract fun warn(message: String)

    abstract fun warn(message: String, error: Throwable)

    abstract fun error(message: String)

    abstract fun error(message: String, error: Throwable)

    companion object {

        /**
         * Drops every message.
         */
        @JvmStatic
        fun createEmpty(): SdkLogger = object : SdkLogger() {
            override fun trace(message: String) = Unit
            override fun trace(message: String, error: Throwable) = Unit
            override fun debug(message: String) = Unit
            override fun debug(message: String, error: Throwable) = Unit
            override fun info(message: String) = Unit
            override fun info(message: String, error: Throwable) = Unit
            override fun warn(message: String) = Unit
            override fun warn(message: String, error: Throwable) = Unit
            override fun error(message: String) = Unit
            override fun error(message: String, error: Throwable) = Unit
        }

        /**
         * Writes to the platform log under [tag].
         */
        @JvmStatic
        fun createNative(tag: String): SdkLogger = object : SdkLogger() {
            // Android's Log has no trace level, so trace maps to Log.v (verbose), the lowest
            // level.
            override fun trace(message: String) {
                Log.v(tag, message)
            }

            // The forms that take a Throwable pass it as Log's third argument, so the platform log
            // also prints its stack trace.
            override fun trace(message: String, error: Throwable) {
                Log.v(tag, message, error)
            }

            override fun debug(message: String) {
                Log.d(tag, message)
            }

            override fun debug(message: String, error: Throwable) {
                Log.d(tag, message, error)
            }

            override fun info(message: String) {
                Log.i(tag, message)
            }

            override fun info(message: String, error: Throwable) {
                Log.i(tag, message, error)
            }

            // warn and error map to Log.w and Log.e. Every method of this object uses the tag
            // captured from the createNative call that made it.
            override fun warn(message: String) {
                Log.w(tag, message)
            }

            override fun warn(message: String, error: Throwable) {
                Log.w(tag, message, error)
            }

            override fun error(message: String) {
                Log.e(tag, message)
            }

            override fun error(message: String, error: Throwable) {
                Log.e(tag, message, error)
            }
        }
    }
}
