package com.torrodex.coach.logger

import android.util.Log

/**
 * The logger that the SDKs (LinkData, account) write to; the app hands them one that logs through
 * SLF4J, or the empty one.
 */
abstract class SdkLogger {

    abstract fun trace(message: String)

    abstract fun debug(message: String)

    abstract fun info(message: String)

    abstract fun warn(message: String, throwable: Throwable?)

    abstract fun error(message: String, throwable: Throwable?)

    fun warn(message: String) = warn(message, null)

    fun error(message: String) = error(message, null)

    companion object {

        /**
         * Drops every message.
         */
        @JvmStatic
        fun createEmpty(): SdkLogger = object : SdkLogger() {
            override fun trace(message: String) = Unit
            override fun debug(message: String) = Unit
            override fun info(message: String) = Unit
            override fun warn(message: String, throwable: Throwable?) = Unit
            override fun error(message: String, throwable: Throwable?) = Unit
        }

        /**
         * Writes to the platform log under [tag].
         */
        @JvmStatic
        fun createNative(tag: String): SdkLogger = object : SdkLogger() {
            override fun trace(message: String) {
                Log.v(tag, message)
            }

            override fun debug(message: String) {
                Log.d(tag, message)
            }

            override fun info(message: String) {
                Log.i(tag, message)
            }

            override fun warn(message: String, throwable: Throwable?) {
                Log.w(tag, message, throwable)
            }

            override fun error(message: String, throwable: Throwable?) {
                Log.e(tag, message, throwable)
            }
        }
    }
}
