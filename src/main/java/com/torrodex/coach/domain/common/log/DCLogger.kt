/*
 * Wraps an SLF4J Logger and forwards every call to it through Kotlin delegation, overriding only
 * the overloads that take a Throwable. Each override first makes the normal call. If the
 * underlying logger throws while handling it, the message is logged again at the same level, with
 * the same marker where there is one. This second call drops the Throwable and appends the
 * exception's simple class name instead. As a result, a failure while rendering the exception does
 * not reach the caller, and the message itself is still recorded.
 */
package com.torrodex.coach.domain.common.log

import org.slf4j.Logger
import org.slf4j.Marker

class DCLogger(private val logback: Logger) : Logger by logback {

    /**
     * Gives the Throwable's simple class name, or an empty string when it is null; anonymous
     * classes also yield an empty simple name.
     */
    private fun getSafeName(t: Throwable?): String {
        return t?.javaClass?.simpleName ?: ""
    }

    override fun warn(marker: Marker?, msg: String?, t: Throwable?) {
        try {
            logback.warn(marker, msg, t)
        } catch (st: Throwable) {
            // Example: msg "sync failed" with an IOException yields "sync failed IOException"; a
            // null msg becomes "null IOException" because String? concatenation prints null.
            logback.warn(marker, msg + ' ' + getSafeName(t))
        }
    }

    override fun warn(msg: String?, t: Throwable?) {
        try {
            logback.warn(msg, t)
        } catch (st: Throwable) {
            logback.warn(msg + ' ' + getSafeName(t))
        }
    }

    override fun info(marker: Marker?, msg: String?, t: Throwable?) {
        try {
            logback.info(marker, msg, t)
        } catch (st: Throwable) {
            logback.info(marker, msg + ' ' + getSafeName(t))
        }
    }

    override fun info(msg: String?, t: Throwable?) {
        try {
            logback.info(msg, t)
        } catch (st: Throwable) {
            logback.info(msg + ' ' + getSafeName(t))
        }
    }

    override fun error(marker: Marker?, msg: String?, t: Throwable?) {
        try {
            logback.error(marker, msg, t)
        } catch (st: Throwable) {
            logback.error(marker, msg + ' ' + getSafeName(t))
        }
    }

    override fun error(msg: String?, t: Throwable?) {
        try {
            logback.error(msg, t)
        } catch (st: Throwable) {
            logback.error(msg + ' ' + getSafeName(t))
        }
    }

    override fun debug(msg: String?, t: Throwable?) {
        try {
            logback.debug(msg, t)
        } catch (st: Throwable) {
            logback.debug(msg + ' ' + getSafeName(t))
        }
    }

    override fun debug(marker: Marker?, msg: String?, t: Throwable?) {
        try {
            logback.debug(marker, msg, t)
        } catch (st: Throwable) {
            logback.debug(marker, msg + ' ' + getSafeName(t))
        }
    }

    override fun trace(marker: Marker?, msg: String?, t: Throwable?) {
        try {
            logback.trace(marker, msg, t)
        } catch (st: Throwable) {
            logback.trace(marker, msg + ' ' + getSafeName(t))
        }

    }

    override fun trace(msg: String?, t: Throwable?) {
        try {
            logback.trace(msg, t)
        } catch (st: Throwable) {
            logback.trace(msg + ' ' + getSafeName(t))
        }

    }

}
