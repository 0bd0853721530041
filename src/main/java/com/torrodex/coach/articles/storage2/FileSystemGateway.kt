/*
 * Implements ExportService over a FileSystem with one BehaviorSubject per ExportType, each
 * starting with Unit so new subscribers get a value at once. The observe methods turn a type's
 * subject into a Flowable, move to the io scheduler and chain blocks that list that type's
 * directory; exportData clears the directory before handing Unit to the same subject. Log dates
 * are parsed from file names by asLocalDate, used by the export date list and the cleanup at
 * construction.
 */
package com.torrodex.coach.articles.storage2

import com.torrodex.coach.articles.consent2.DcFileDescriptor
import com.torrodex.coach.articles.contract.ExportService
import com.torrodex.coach.articles.contract.ExportService.ExportType
import com.torrodex.coach.articles.contract.FileSystem
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import java.io.FileNotFoundException
import org.joda.time.LocalDate

internal class FileSystemGateway(
    private val fs: FileSystem,
    private val schedulers: SchedulersWrapper
) : ExportService {
    companion object {
        private val logger by lazyLogger("DCFileSystemGateway")
    }

    private val logTrigger = BehaviorSubject.createDefault(Unit)
    private val gpxTrigger = BehaviorSubject.createDefault(Unit)
    private val bleTrigger = BehaviorSubject.createDefault(Unit)
    private val programsTrigger = BehaviorSubject.createDefault(Unit)
    private val sessionsTrigger = BehaviorSubject.createDefault(Unit)
    private val advicesTrigger = BehaviorSubject.createDefault(Unit)

    init {
        // Removes outdated log files in the background
        schedulers.io.d {
            // Exceptions from listing, parsing or deleting are caught and dropped, leaving any
            // remaining files in place.
            runCatching {
                val date = LocalDate.now().Q(7)
                // Files without a parsable date never reach the filter, so they are never removed;
                // matches are logged in one pass, then deleted.
                fs.listDirectory(ExportType.LOG)
                    .mapNotNull { file -> file.asLocalDate?.let { file to it } }
                    .filter { (_, fileDate) -> fileDate.k(date) }
                    .also { files ->
                        files.forEach { (file, _) ->
                            logger.warn("outdated log {} removed", file.name)
                        }
                    }.forEach { (file, _) -> file.delete() }
            }
        }
    }

    // The date is read from the numbers that follow the log prefix in the file name
    private val DcFileDescriptor.asLocalDate: LocalDate?
        get() {
            // Non-integer segments are dropped, so a segment with trailing text is skipped and
            // later integers move into the year, month and day slots.
            val numbers = name
                .removePrefix("decathlon-coach-log")
                .removePrefix("-")
                .split("-")
                .mapNotNull { it.toIntOrNull() }

            if (numbers.size < 3)
                return null

            // A value like month 13 makes the LocalDate constructor throw, which runCatching turns
            // into null.
            return kotlin.runCatching { LocalDate("${numbers[0]}-${numbers[1]}-${numbers[2]}") }.getOrNull()
        }

    private val ExportType.triggers
        get() = when (this) {
            ExportType.LOG -> logTrigger
            ExportType.GPX -> gpxTrigger
            ExportType.BLE -> bleTrigger
            ExportType.HOME_VIEW_PROGRAMS -> programsTrigger
            ExportType.HOME_VIEW_SESSIONS -> sessionsTrigger
            ExportType.HOME_VIEW_ADVICES -> advicesTrigger
        }

    override fun observeExports(type: ExportType): Flowable<List<LocalDate>> {
        return type.triggers
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(schedulers.io)
            .A0 { fs.listDirectory(type) }
            .A0 { files -> files.filter { it.name.contains("decathlon-coach-log") } }
            .A0 { files -> files.mapNotNull { it.asLocalDate } }
    }

    override fun buildExportPath(type: ExportType, fileName: String): String {
        return fs.getOrCreateFile(type, fileName).readText()
    }

    @Throws(FileNotFoundException::class)
    override fun loadExport(day: LocalDate): DcFileDescriptor? {
        // yyyy-MM-dd pads with zeros, so only names holding the padded date match; the LOG
        // directory is searched whatever else is exported.
        val targetDay = day.toString("yyyy-MM-dd")
        val type = ExportType.LOG

        return fs.findFile(type, targetDay) {
            it.name.contains("decathlon-coach-log") && it.name.contains(targetDay)
        }
    }

    /**
     * If clearDirectory throws, the Completable errors and the subject is not passed Unit.
     */
    override fun exportData(type: ExportType): Completable {
        return io.reactivex.Completable.fromAction {
            fs.clearDirectory(type)
            type.triggers.d(Unit)
        }.subscribeOn(schedulers.io)
    }

    override fun observeExportItems(type: ExportType): Flowable<List<DcFileDescriptor>> {
        return type.triggers
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(schedulers.io)
            .A0 { fs.listDirectory(type) }
    }

    /**
     * No FileSystem call is made here; only the type's subject is passed Unit.
     */
    override fun deleteExport(type: ExportType) {
        type.triggers.d(Unit)
    }
}
