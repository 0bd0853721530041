/*
 * Wraps an SLF4J Logger and passes every Logger call to it unchanged, except for the overloads
 * that take a Throwable. For those overloads, the call to the wrapped logger runs inside a try
 * block. If that call throws, the same level is logged again with only the message text and the
 * throwable's simple class name. No state is kept beyond the wrapped logger, so the calls need no
 * particular order.
 */
package com.torrodex.coach.presentation.common.log

import org.slf4j.Logger
import org.slf4j.Marker

/**
 * Every call is handed to the wrapped logger, so level checks and output are decided there.
 */
class DCLogger(private val logback: Logger) : Logger {

    /**
     * Gives the throwable's simple class name, or an empty string when it is null; for example, an
     * IOException yields "IOException".
     */
    private fun getSafeName(t: Throwable?) = t?.javaClass?.simpleName ?: ""

    override fun getName() = logback.name
    override fun debug(msg: String?) = logback.debug(msg)
    override fun debug(format: String?, arg: Any?) = logback.debug(format, arg)
    override fun debug(format: String?, arg1: Any?, arg2: Any?) = logback.debug(format, arg1, arg2)
    /**
     * The vararg array is spread back with *, so the wrapped logger receives the individual
     * arguments and not a single array argument.
     */
    override fun debug(format: String?, vararg arguments: Any?) = logback.debug(format, *arguments)
    /**
     * If the wrapped call throws, the fallback logs "$msg Name" without the throwable. For
     * example, "Load failed" with an IOException gives "Load failed IOException". A null msg
     * renders as "null", and a null throwable leaves a trailing space. The fallback call is not
     * guarded, so a second failure reaches the caller.
     */
    override fun debug(msg: String?, t: Throwable?) = try { logback.debug(msg, t) } catch (e: Throwable) { logback.debug("$msg ${getSafeName(t)}") }
    override fun debug(marker: Marker?, msg: String?) = logback.debug(marker, msg)
    override fun debug(marker: Marker?, format: String?, arg: Any?) = logback.debug(marker, format, arg)
    override fun debug(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) = logback.debug(marker, format, arg1, arg2)
    override fun debug(marker: Marker?, format: String?, vararg arguments: Any?) = logback.debug(marker, format, *arguments)
    /**
     * This is the same fallback as the unmarked overload, but the retry carries the same marker.
     */
    override fun debug(marker: Marker?, msg: String?, t: Throwable?) = try { logback.debug(marker, msg, t) } catch (e: Throwable) { logback.debug(marker, "$msg ${getSafeName(t)}") }
    /**
     * Level checks pass straight through, so a caller guarding an expensive message sees the
     * wrapped logger's own setting.
     */
    override fun isDebugEnabled() = logback.isDebugEnabled
    override fun isDebugEnabled(marker: Marker?) = logback.isDebugEnabled(marker)
    /**
     * The error overloads mirror the debug ones: plain and formatted calls are passed on directly,
     * and any exception they raise reaches the caller.
     */
    override fun error(msg: String?) = logback.error(msg)
    override fun error(format: String?, arg: Any?) = logback.error(format, arg)
    override fun error(format: String?, arg: Any?, arg1: Any?) = logback.error(format, arg, arg1)
    override fun error(format: String?, vararg arguments: Any?) = logback.error(format, *arguments)
    /**
     * The fallback stays at error level but logs only the text and the class name, so the stack
     * trace is dropped in that case.
     */
    override fun error(msg: String?, t: Throwable?) = try { logback.error(msg, t) } catch (e: Throwable) { logback.error("$msg ${getSafeName(t)}") }
    override fun error(marker: Marker?, msg: String?) = logback.error(marker, msg)
    override fun error(marker: Marker?, format: String?, arg: Any?) = logback.error(marker, format, arg)
    override fun error(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) = logback.error(marker, format, arg1, arg2)
    override fun error(marker: Marker?, format: String?, vararg arguments: Any?) = logback.error(marker, format, *arguments)
    override fun error(marker: Marker?, msg: String?, t: Throwable?) = try { logback.error(marker, msg, t) } catch (e: Throwable) { logback.error(marker, "$msg ${getSafeName(t)}") }
    override fun isErrorEnabled() = logback.isErrorEnabled
    override fun isErrorEnabled(marker: Marker?) = logback.isErrorEnabled(marker)
    /**
     * The info overloads follow the same pattern: only the Throwable variants are wrapped in
     * try/catch.
     */
    override fun info(msg: String?) = logback.info(msg)
    override fun info(format: String?, arg: Any?) = logback.info(format, arg)
    override fun info(format: String?, arg1: Any?, arg2: Any?) = logback.info(format, arg1, arg2)
    override fun info(format: String?, vararg arguments: Any?) = logback.info(format, *arguments)
    /**
     * On failure, the retry logs at info level with the message and the throwable's simple class
     * name.
     */
    override fun info(msg: String?, t: Throwable?) = try { logback.info(msg, t) } catch (e: Throwable) { logback.info("$msg ${getSafeName(t)}") }
    override fun info(marker: Marker?, msg: String?) = logback.info(marker, msg)
    override fun info(marker: Marker?, format: String?, arg: Any?) = logback.info(marker, format, arg)
    override fun info(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) = logback.info(marker, format, arg1, arg2)
    override fun info(marker: Marker?, format: String?, vararg arguments: Any?) = logback.info(marker, format, *arguments)
    override fun info(marker: Marker?, msg: String?, t: Throwable?) = try { logback.info(marker, msg, t) } catch (e: Throwable) { logback.info(marker, "$msg ${getSafeName(t)}") }
    override fun isInfoEnabled() = logback.isInfoEnabled
    override fun isInfoEnabled(marker: Marker?) = logback.isInfoEnabled(marker)
    /**
     * The trace overloads are passed on in the same way as the other levels.
     */
    override fun trace(msg: String?) = logback.trace(msg)
    override fun trace(format: String?, arg: Any?) = logback.trace(format, arg)
    override fun trace(format: String?, arg1: Any?, arg2: Any?) = logback.trace(format, arg1, arg2)
    override fun trace(format: String?, vararg arguments: Any?) = logback.trace(format, *arguments)
    override fun trace(msg: String?, t: Throwable?) = try { logback.trace(msg, t) } catch (e: Throwable) { logback.trace("$msg ${getSafeName(t)}") }
    override fun trace(marker: Marker?, msg: String?) = logback.trace(marker, msg)
    override fun trace(marker: Marker?, format: String?, arg: Any?) = logback.trace(marker, format, arg)
    override fun trace(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) = logback.trace(marker, format, arg1, arg2)
    /**
     * The vararg is named argArray here but is spread with * exactly as in the other levels.
     */
    override fun trace(marker: Marker?, format: String?, vararg argArray: Any?) = logback.trace(marker, format, *argArray)
    /**
     * The marked trace fallback keeps the marker and drops the throwable, leaving only its simple
     * class name in the text.
     */
    override fun trace(marker: Marker?, msg: String?, t: Throwable?) = try { logback.trace(marker, msg, t) } catch (e: Throwable) { logback.trace(marker, "$msg ${getSafeName(t)}") }
    override fun isTraceEnabled() = logback.isTraceEnabled
    override fun isTraceEnabled(marker: Marker?) = logback.isTraceEnabled(marker)
    /**
     * The warn overloads complete the set of five levels, each with the same forwarding and
     * fallback rules.
     */
    override fun warn(msg: String?) = logback.warn(msg)
    override fun warn(format: String?, arg: Any?) = logback.warn(format, arg)
    override fun warn(format: String?, arg1: Any?, arg2: Any?) = logback.warn(format, arg1, arg2)
    override fun warn(format: String?, vararg arguments: Any?) = logback.warn(format, *arguments)
    override fun warn(msg: String?, t: Throwable?) = try { logback.warn(msg, t) } catch (e: Throwable) { logback.warn("$msg ${getSafeName(t)}") }
    override fun warn(marker: Marker?, msg: String?) = logback.warn(marker, msg)
    override fun warn(marker: Marker?, format: String?, arg: Any?) = logback.warn(marker, format, arg)
    override fun warn(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) = logback.warn(marker, format, arg1, arg2)
    override fun warn(marker: Marker?, format: String?, vararg arg: Any?) = logback.warn(marker, format, *arg)
    /**
     * This is the last guarded overload; a failure here is retried once at warn level with the
     * marker and the text only.
     */
    override fun warn(marker: Marker?, msg: String?, t: Throwable?) = try { logback.warn(marker, msg, t) } catch (e: Throwable) { logback.warn(marker, "$msg ${getSafeName(t)}") }
    override fun isWarnEnabled() = logback.isWarnEnabled
    /**
     * The marker-aware warn check passes the marker, including null, straight to the wrapped
     * logger.
     */
    override fun isWarnEnabled(marker: Marker?) = logback.isWarnEnabled(marker)
}
