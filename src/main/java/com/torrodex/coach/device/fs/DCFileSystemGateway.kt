/*
 * Exposes each file type's directory listing as a stream that re-lists whenever that type's
 * trigger subject emits. Each type has its own BehaviorSubject seeded with Unit, so a new
 * subscriber gets a listing at once. clearFiles and notifyFolderChanged push into the same
 * subject, so every observer of that type re-reads the directory on the io scheduler. Construction
 * also schedules a one-off removal of log files whose name-derived date is more than a week old.
 * collectLogs zips the log files for a single day.
 */
package com.torrodex.coach.device.fs

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.debug.DCFileDescriptor
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.LocalDate
import toothpick.InjectConstructor

@InjectConstructor
class DCFileSystemGateway(
    private val fs: DeviceFileSystem,
    private val schedulers: SchedulersWrapper
) : FileSystemGatewayApi {

    companion object {
        private val log by lazyLogger("DCFileSystemGateway")
    }

    /**
     * Seeding with Unit makes the first listing arrive on subscription instead of waiting for a
     * change notification.
     */
    private val logTrigger = BehaviorSubject.createDefault(Unit)
    private val gpxTrigger = BehaviorSubject.createDefault(Unit)
    private val bleTrigger = BehaviorSubject.createDefault(Unit)

    init {
        // remove log files older than one week
        schedulers.io.scheduleDirect {
            // runCatching stops any listing or delete failure from escaping the io task. Files
            // with no parsable name date are skipped, and isBefore is strict: a file dated eight
            // days ago is deleted, but one dated exactly seven days ago is kept.
            runCatching {
                val oneWeekAgo = LocalDate.now().minusDays(7)
                fs.listDirectory(FileSystemGatewayApi.Type.LOG)
                    .mapNotNull { f -> f.asLocalDate?.let { day -> f to day } }
                    .filter { (_, day) -> day.isBefore(oneWeekAgo) }
                    .also { files -> files.forEach { (f, _) -> log.warn("outdated log {} removed", f.name) } }
                    .forEach { (f, _) -> f.delete() }
            }
        }
    }

    /**
     * LATEST keeps only the newest pending trigger while a listing is still running, so a burst of
     * notifications collapses into one re-list.
     */
    override fun observeFiles(type: FileSystemGatewayApi.Type): Flowable<List<DCFileDescriptor>> = getTriggers(type)
        .toFlowable(BackpressureStrategy.LATEST)
        .observeOn(schedulers.io)
        .map { fs.listDirectory(type) }

    override fun observeAvailableDays(type: FileSystemGatewayApi.Type): Flowable<List<LocalDate>> = getTriggers(type)
        .toFlowable(BackpressureStrategy.LATEST)
        .observeOn(schedulers.io)
        .map { fs.listDirectory(type) }
        .map { it.filter { f -> "decathlon-coach-log" in f.name } }
        .map { it.mapNotNull(DCFileDescriptor::asLocalDate) }

    override fun clearFiles(type: FileSystemGatewayApi.Type): Completable {
        // The trigger fires only after clearDirectory returns, so if clearing throws, observers
        // are not told to re-list.
        return Completable.fromAction {
            fs.clearDirectory(type)
            getTriggers(type).onNext(Unit)
        }
        .subscribeOn(schedulers.io)
    }

    override fun clearPreferencesFiles(prefName: String): Completable {
        // No subscribeOn here, so the delete runs on whichever thread subscribes.
        return Completable.fromAction {
            fs.deleteFile(fs.getPreferencesDir(), prefName)
        }
    }

    override fun notifyFolderChanged(type: FileSystemGatewayApi.Type) = getTriggers(type).onNext(Unit)

    override fun readFile(type: FileSystemGatewayApi.Type, fileName: String): String {
        // Runs synchronously on the caller's thread and creates the file if it does not exist.
        val file = fs.getOrCreateFile(type, fileName)
        return file.readText()
    }

    override fun collectLogs(day: LocalDate): DCFileDescriptor {
        // The same yyyy-MM-dd string is passed to zipFiles and used as a substring match on file
        // names.
        val date = day.toString("yyyy-MM-dd")
        return fs.zipFiles(FileSystemGatewayApi.Type.LOG, date) { f ->
            "decathlon-coach-log" in f.name && date in f.name
        }
    }

    /**
     * The when covers LOG, GPX and BLE, and each maps to its own subject.
     */
    private fun getTriggers(type: FileSystemGatewayApi.Type) = when(type) {
        FileSystemGatewayApi.Type.LOG -> logTrigger
        FileSystemGatewayApi.Type.GPX -> gpxTrigger
        FileSystemGatewayApi.Type.BLE -> bleTrigger
    }

    @InjectConstructor
    class Provider(impl: DCFileSystemGateway) : DIProvider<DCFileSystemGateway>(impl)
}
