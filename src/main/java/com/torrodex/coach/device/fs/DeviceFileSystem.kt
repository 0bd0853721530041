/*
 * Maps each storage Type to its own subdirectory under the app's internal or external storage, in
 * the files or the cache area, and creates it on demand. The methods for making, listing, clearing
 * and zipping files all reach their directory through getDirectory, so each call may create that
 * directory as a side effect. zipFiles deletes old archives, collects the requested files from the
 * same directory, and streams them into a new zip archive that sits beside them.
 */
package com.torrodex.coach.device.fs

import android.content.Context
import android.os.Environment
import com.torrodex.coach.domain.entities.debug.DCFileDescriptor
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi.Type
import org.joda.time.LocalDate
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.inject.Inject

class DeviceFileSystem @Inject constructor(
    private val context: Context
) {

    companion object {
        private const val SHARED_PREFS_DIR_NAME = "shared_prefs"
    }

    private val log by lazyLogger("FileSystem")

    /**
     * The default flags pick the internal, non-cache directory. Creation failures are only logged,
     * so the returned File may not exist on disk.
     */
    fun getOrCreateFile(type: Type, name: String?, external: Boolean = false, temp: Boolean = false): File {
        // A null or blank name falls back to today's date as an ISO string such as "yyyy-MM-dd",
        // so unnamed files on the same day share one file.
        val sanitizedName = if (name.isNullOrBlank()) LocalDate.now().toString() else name
        return File(getDirectory(type, external, temp), sanitizedName)
            .also { file ->
                if (!file.exists())
                    try {
                        file.createNewFile()
                    } catch (e: IOException) {
                        log.error("could not create it: ", e)
                    }
            }
    }

    /**
     * getDirectory creates the directory before this check, so the check normally passes and the
     * directory is removed again at the end.
     */
    fun clearDirectory(type: Type, external: Boolean = false, temp: Boolean = false) {
        val directory = getDirectory(type, external, temp)
        if (directory.exists()) {
            if (directory.isDirectory)
                // Only direct children are deleted; a child directory that still holds files
                // stays, and then the final delete of the parent does nothing.
                directory.list().forEach { child ->
                    File(directory, child).delete()
                }
            directory.delete()
        }
    }

    fun deleteFile(directory: File, fileName: String) {
        File(directory, fileName).delete()
    }

    /**
     * Lists only the internal, non-cache directory unless the flags say otherwise, wrapping each
     * entry as a descriptor before the caller's filter runs.
     */
    fun listDirectory(
        type: Type,
        external: Boolean = false,
        temp: Boolean = false,
        filter: (DCFileDescriptor) -> Boolean = { true }
    ) = getDirectory(type, external, temp).listFiles()
        .map { file -> DCFileDescriptor(file.name, file.path) }
        .filter { filter(it) }

    fun zipFiles(
        type: Type,
        archiveFilePostfix: String,
        filterZipEntries: (DCFileDescriptor) -> Boolean
    ): DCFileDescriptor {
        // For the postfix "logs" the archive is named with the shared archive prefix plus
        // "-logs.zip".
        val zipFilename = "decathlon-coach-archive-$archiveFilePostfix.zip"
        log.info("archive into {}", zipFilename)
        // Earlier archives are removed first so they don't build up; a failure on any one of them
        // is swallowed.
        listDirectory(type) { it.name.contains("decathlon-coach-archive") } // previous archive
            .forEach { dcFile -> runCatching { dcFile.delete() } }

        // Archives are left out by name, so the new zip, which has the same prefix, is never
        // packed into itself.
        val logFiles = listDirectory(type) { // requested files, excluding archives
            !it.name.contains("decathlon-coach-archive")
                    && filterZipEntries(it)
                    && it.file.exists()
        }

        val destinationFile = getOrCreateFile(type, zipFilename)
        // Closing the stream via use finishes the zip; without it the archive would lack its
        // central directory.
        ZipOutputStream(destinationFile.outputStream().buffered()).use { zipOutputStream ->
            logFiles.forEach { dcFile ->
                addZipEntry(zipOutputStream, dcFile)
            }
        }
        return DCFileDescriptor(destinationFile.name, destinationFile.path)
    }

    /**
     * Each failure is logged and skipped, so one unreadable file never aborts the whole archive.
     */
    private fun addZipEntry(zip: ZipOutputStream, descriptor: DCFileDescriptor) {
        runCatching {
            descriptor.file.inputStream().buffered().use { itStream ->
                log.debug("+ {}", descriptor.name)
                // putNextEntry also closes the previous entry, so entries need no explicit close.
                zip.putNextEntry(ZipEntry(descriptor.name))
                itStream.copyTo(zip, 1024)
            }
        }.onFailure { e ->
            log.warn("? {}: {}", descriptor.name, e.javaClass.simpleName)
            // The retry looks for a ".zip" sibling of the same file; because that name ends with
            // ".zip", there is at most one retry per file.
            if (!descriptor.name.endsWith(".zip")) { //try again
                addZipEntry(zip, DCFileDescriptor(descriptor.name + ".zip", descriptor.path + ".zip"))
            }
        }
    }

    fun clearFile(file: File) {
        if (file.exists())
            file.delete()
    }

    fun clearFile(path: String) = clearFile(File(path))

    fun getDirectory(type: Type, external: Boolean = false, temp: Boolean = false) =
        if (external) getExternalFilesDir(type, temp)
        else getInternalFilesDir(type, temp)

    /**
     * The shared_prefs folder is found as a sibling of filesDir, under their common parent
     * directory.
     */
    fun getPreferencesDir() = File(context.filesDir.parentFile, SHARED_PREFS_DIR_NAME)

    private fun getExternalFilesDir(type: Type, temp: Boolean): File =
        File(
            if (temp) context.externalCacheDir else context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
            type.name
        ).also { directory ->
            createOrThrow(directory)
        }

    private fun getInternalFilesDir(type: Type, temp: Boolean) =
        File(if (temp) context.cacheDir else context.filesDir, type.name).also { directory ->
            createOrThrow(directory)
        }

    /**
     * mkdirs also creates missing parents; if it returns false, the directory is unusable and an
     * exception stops the caller.
     */
    private fun createOrThrow(directory: File) {
        if (directory.exists()) {
            log.trace("directory already exists {}", directory.absolutePath)
        } else if (directory.mkdirs()) {
            log.debug("created directory {}", directory.absolutePath)
        } else {
            throw IllegalStateException(
                "Check if you've added permissions in AndroidManifest.xml: \n" +
                        "${"<uses-permission"} android:name=\"android.permission.WRITE_EXTERNAL_STORAGE\"/> \n"
            )
        }
    }
}
