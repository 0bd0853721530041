/*
 * Writes BLE log messages into the BLE export directory, one file per log date, and deletes old
 * files there once at construction. Messages come in through bind, are written on the io scheduler
 * and are appended only while the gateway is enabled. Deletion and appending both lock on the file
 * storage, so within this gateway the two do not run at the same time.
 */
package com.torrodex.coach.articles.ble2

import com.torrodex.coach.articles.consent2.DcFileDescriptor
import com.torrodex.coach.articles.contract.ExportService.ExportType
import com.torrodex.coach.articles.contract.FileStorage
import com.torrodex.coach.articles.export.ExportItem
import com.torrodex.coach.articles.export.LogMessage
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.settings3.Toggleable
import com.torrodex.coach.articles.support.lazyLogger
import org.joda.time.format.ISODateTimeFormat
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Проброска ble логов в группу export, в разбросе по дате, с автоматическим удалением устаревших логов
 *
 * Ошибочные даты хоть и не удаляются автоматически, но приводят к ошибке парсинга даты записи
 */
class BleLoggingGateway(
    private val fs: FileStorage,
    private val schedulers: SchedulersWrapper
) : Toggleable {

    /**
     * Set by the first setEnabled call so that the process start marker is written only once.
     */
    private val started = AtomicBoolean(false)
    private val active = AtomicBoolean(false)

    init {
        schedulers.io.d(this::deleteOutdatedLogs)
    }

    private fun deleteOutdatedLogs() {
        val weekAgo = DateTime.now().Y(7)
        synchronized(fs) {
            // Files whose name yields no date are kept. Of the rest, those whose date passes the L
            // check against weekAgo are deleted, and a failed delete is ignored.
            fs.listDirectory(ExportType.BLE)
                .map { it to it.dateTime() }
                .mapNotNull { (file, dateTime) ->
                    if (dateTime != null) file to dateTime else null
                }
                .filter { (_, dateTime) -> dateTime.L(weekAgo) }
                .onEach { (file, _) ->
                    logger.warn("delete outdated {}", file.name)
                }.forEach { (file, _) ->
                    runCatching { file.delete() }
                }
        }
    }

    // Дата берётся из имени файла вида HR-log-<дата>.txt
    private fun DcFileDescriptor.dateTime(): DateTime? {
        // For a file named HR-log-X.txt the extension and prefix are stripped and X is parsed by
        // Joda DateTime. A name without the prefix is parsed whole, and any parse failure gives
        // null.
        val fileName = File(path).nameWithoutExtension
        logger.debug("analyze log file: $fileName")
        val dateText = fileName.removePrefix("HR-log-")
        return runCatching { DateTime(dateText) }
            .onFailure { logger.warn("issue in $dateText", it) }
            .getOrNull()
    }

    override fun bind(params: ExportItem) {
        // Only LogMessage items are written, and any other ExportItem is ignored.
        if (params !is LogMessage) return
        schedulers.io.d {
            appendLogEntry(params)
        }
    }

    private fun appendLogEntry(params: LogMessage) {
        // The flag is read when the write runs, not when bind was called, so a message queued just
        // before disabling is dropped.
        if (active.get()) {
            val timeText = DateTime.now()
            synchronized(fs) {
                val file = fs.getOrCreateFile(
                    ExportType.BLE,
                    fileName = "HR-log-$logDate.txt"
                )
                file.appendText("${timeText.F("HH:mm:ss")} ${params.tag}: ${params.message}\n")
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        active.set(enabled)
        // The marker is queued on the first call whatever its value, but it is written only if the
        // gateway is active when the io task runs. For example, calling setEnabled(false) first
        // loses the marker for good.
        if(started.compareAndSet(false, true)) {
            bind(LogMessage("BleLoggingGateway", "--- NEW PROCESS LAUNCHED ---"))
        }
        logger.info("activated={}", enabled)
    }

    override fun isEnabled(): Boolean = active.get()

    companion object {
        private val logger by lazyLogger("BleLoggingGateway")
        private val logDate = LocalDate.V().w(ISODateTimeFormat.c())
    }
}
