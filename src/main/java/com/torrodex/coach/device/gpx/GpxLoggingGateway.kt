/*
 * Collects GPS points while active and persists them as GPX: each write becomes a numbered part
 * file, and a final write also merges every part of that name into one sport-tagged GPX file. All
 * file work runs on one shared single-thread scheduler, so part numbering, writing and merging
 * never race. The active flag gates incoming locations, new writes and merges, and observers
 * receive locations through a subject.
 */
package com.torrodex.coach.device.gpx

import com.torrodex.coach.device.fs.DCFileSystemGateway
import com.torrodex.coach.device.fs.DeviceFileSystem
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.debug.DCFileDescriptor
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi
import com.torrodex.coach.domain.gateways.GpxLoggingGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import toothpick.InjectConstructor
import java.io.File
import java.text.DecimalFormat
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

@InjectConstructor
class GpxLoggingGateway(
        private val fs: DeviceFileSystem,
        private val fsGate: DCFileSystemGateway,
        private val gpxWriter: GpxWriter,
        private val schedulers: SchedulersWrapper) : GpxLoggingGatewayApi {

    /**
     * Starts false, so nothing is emitted or written until activate(true); atomic because both
     * callers and the GPX thread read it.
     */
    private val active = AtomicBoolean(false)

    private val locationSubject = PublishSubject.create<DCLocation>()

    @InjectConstructor
    class Provider(it: GpxLoggingGateway) : DIProvider<GpxLoggingGateway>(it)

    override fun activate(enabled: Boolean) {
        log.debug("activated? $enabled")
        active.set(enabled)
    }

    override fun putLocation(location: DCLocation) {
        if (active.get()) {
            locationSubject.onNext(location)
        }
    }

    override fun observeLocations(): Flowable<DCLocation> {
        // LATEST keeps only the newest unconsumed location for slow subscribers; hide stops
        // callers from casting back to the subject.
        return locationSubject.toFlowable(BackpressureStrategy.LATEST).hide()
    }

    override fun writePartFile(fileName: String, sessionName: String, points: List<DCLocation>) {
        storePoints(fileName, sessionName, points)
    }

    override fun composeFinalFile(fileName: String, sessionName: String, points: List<DCLocation>, sportId: Int) {
        storePoints(fileName, sessionName, points, sportId)
    }

    private fun storePoints(fileName: String, sessionName: String, points: List<DCLocation>, sportId: Int? = null) {

        // Checked on the calling thread, so a write queued just before deactivation still runs.
        if (!active.get()) return

        gpxScheduler.scheduleDirect {
            // Numbering comes from the files on disk at run time: with parts 1 to 3 present this
            // writes part 4, named with the index 0000004.
            val index = findLatestPartIndex(fileName) + 1
            val formattedIndex = indexFormat.format(index)
            val currentPartFile = fs.getOrCreateFile(FileSystemGatewayApi.Type.GPX, "${fileName}${PART_DELIMITER}${formattedIndex}")

            log.debug("write part $currentPartFile")

            gpxWriter.writePart(currentPartFile, points)

            fsGate.notifyFolderChanged(FileSystemGatewayApi.Type.GPX)

            if (sportId != null) {
                // Called from inside the task, so the merge is queued behind it and reads this
                // part too.
                squashPartsIntoGpxFile(fileName, sessionName, sportId)
            }
        }
    }

    private fun squashPartsIntoGpxFile(fileName: String, sessionName: String, sportId: Int) {

        // Runs on the GPX thread here, so deactivation after the part write skips the merge.
        if (!active.get()) return

        gpxScheduler.scheduleDirect {

            // The output name lacks the part delimiter followed by digits, so findPartsOf never
            // picks it up as a part.
            val outputFile = fs.getOrCreateFile(FileSystemGatewayApi.Type.GPX, "${fileName}_sport_$sportId")

            log.debug("write final squashed GPX: $outputFile")
            val partsOfFile = findPartsOf(fileName)
            val files = partsOfFile
                    .map { it.first.name }
                    .map { fs.getOrCreateFile(FileSystemGatewayApi.Type.GPX, it) }

            // Points are concatenated in part index order, since findPartsOf sorts numerically.
            val parts = files.map { gpxWriter.readPart(it) }.flatten()

            gpxWriter.writeFile(outputFile, parts, sessionName)

            partsOfFile.forEach {
                // Parts are cleared only after the merged file is written.
                fs.clearFile(it.first.path)
            }

            fsGate.notifyFolderChanged(FileSystemGatewayApi.Type.GPX)
        }
    }

    /**
     * Yields 0 when no part exists, so the first part is numbered 1.
     */
    private fun findLatestPartIndex(fileName: String) = findPartsOf(fileName)
            .lastOrNull()
            ?.second

            ?: 0

    // Part files are named "<fileName><PART_DELIMITER><index>"; returns them ordered by index
    private fun findPartsOf(fileName: String) = fs.listDirectory(FileSystemGatewayApi.Type.GPX)
            .filter { it.name.startsWith("$fileName$PART_DELIMITER") && it.name.removePrefix("$fileName$PART_DELIMITER").matches(Regex("\\d+")) }
            .map { it to it.name.split(PART_DELIMITER).last().toInt() }
            .sortedBy { it.second }

    companion object {
        private val log by lazyLogger("GpxGateway")
        private const val PART_DELIMITER = "_____"

        /**
         * Part writes and squashes run one at a time, in the order they were queued.
         */
        private val gpxScheduler = Schedulers.from(Executors.newSingleThreadExecutor())

        /**
         * Pads to at least seven digits, e.g. 42 becomes 0000042, keeping part names in order as
         * text.
         */
        private val indexFormat = DecimalFormat("0000000")
    }
}
