/*
 * Sets up Logback at runtime so that events reaching the root logger are also written to zipped
 * rolling text files in the device's log directory. attachRollingFileAppender gives a
 * RollingFileAppender a rolling policy that splits by day and by size, plus a pattern encoder, and
 * then adds it to the root logger. customizeLogback supplies the shared LoggerContext and root
 * logger, then prints the context's status. Each Logback component gets the context and is started
 * before it is used.
 */
package com.torrodex.coach.presentation.common.log

import android.app.Application
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.FileAppender
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy
import ch.qos.logback.core.util.FileSize
import ch.qos.logback.core.util.StatusPrinter
import com.torrodex.coach.device.fs.DeviceFileSystem
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi
import org.slf4j.LoggerFactory

object DcLoggingConfig {

    private const val FILE_LINE_FORMAT = "%d{HH:mm:ss.SSS} %logger{0}: %msg"

    /**
     * Parsed by FileSize.valueOf in rollingTimeAndSizePolicy; when the active file reaches this
     * size, it rolls over to the next part index within the same day.
     */
    private const val FILE_SIZE_LIMIT = "10MB"

    /**
     * Add Logback rolling file appender
     */
    fun attachRollingFileAppender(app: Application) {
        customizeLogback { logger, context ->
            val path = DeviceFileSystem(app).getDirectory(FileSystemGatewayApi.Type.LOG).absolutePath

            val appender = RollingFileAppender<ILoggingEvent>()
            appender.setAppend(true)
            appender.context = context
            // The policy receives the appender as its parent, and the encoder is set next; start()
            // comes only after both are in place because the appender writes through them once
            // started.
            appender.rollingPolicy = context.rollingTimeAndSizePolicy(appender, path, FILE_SIZE_LIMIT)
            appender.encoder = context.encoder(FILE_LINE_FORMAT)
            appender.start()

            // This adds to the root logger's existing appenders rather than replacing them, so
            // each call with a new appender means every event is written once more.
            logger.addAppender(appender)
        }
    }

    private fun customizeLogback(provider: (logger: ch.qos.logback.classic.Logger, context: LoggerContext) -> Unit) {
        val context = LoggerFactory.getILoggerFactory() as LoggerContext
        val logger = LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME) as ch.qos.logback.classic.Logger
        provider(logger, context)
        // Prints the context's collected status messages, including any errors raised while
        // starting the appender, encoder or policies.
        StatusPrinter.print(context)
    }

    private fun LoggerContext.encoder(pattern: String): PatternLayoutEncoder {
        val patternLayoutEncoder = PatternLayoutEncoder()
        patternLayoutEncoder.context = this
        // windows-style new line separator
        patternLayoutEncoder.pattern = pattern + "\\r\\n"
        patternLayoutEncoder.start()
        return patternLayoutEncoder
    }

    private fun LoggerContext.rollingTimeAndSizePolicy(parent: FileAppender<ILoggingEvent>, dir: String, fileSizeLimit: String): TimeBasedRollingPolicy<ILoggingEvent> {
        val subPolicy = TimeBasedRollingPolicy<ILoggingEvent>()
        subPolicy.setContext(this)
        // %d{yyyy-MM-dd} makes the file roll daily, and %i numbers the size-based parts within one
        // day. A day that passes the size limit twice yields three files that differ only in %i.
        // The .zip suffix makes rolled files compressed.
        subPolicy.fileNamePattern = "$dir/decathlon-coach-log-%d{yyyy-MM-dd}-part-%i.txt.zip"

        subPolicy.setParent(parent)

        val triggeringPolicy: SizeAndTimeBasedFNATP<ILoggingEvent> = SizeAndTimeBasedFNATP()
        triggeringPolicy.setContext(this)
        triggeringPolicy.setMaxFileSize(FileSize.valueOf(fileSizeLimit))
        subPolicy.timeBasedFileNamingAndTriggeringPolicy = triggeringPolicy

        subPolicy.start()

        // Links the triggering policy back to the rolling policy, which it reads for the file name
        // pattern, before starting it.
        triggeringPolicy.setTimeBasedRollingPolicy(subPolicy)
        triggeringPolicy.start()

        return subPolicy
    }
}
