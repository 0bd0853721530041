/*
 * Manages one directory per export type under the app's internal or external storage, in either
 * the files or the cache area, and bundles their contents into a zip archive. getDirectory
 * resolves each directory: it picks the root from the external and temp flags, appends the type
 * name, and creates the directory if missing. findFile first deletes earlier archives and then
 * lists the remaining matching files. It then creates the new archive and streams each listed file
 * into it with writeEntry.
 */
package com.torrodex.coach.articles.storage2

import android.content.Context
import android.os.Environment
import com.torrodex.coach.articles.consent2.DcFileDescriptor
import com.torrodex.coach.articles.contract.ExportService.ExportType
import com.torrodex.coach.articles.contract.FileStorage
import com.torrodex.coach.articles.support.lazyLogger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.joda.time.LocalDate

class LocalFileStorage constructor(private val context: Context): FileStorage {

    companion object

    private val logger by lazyLogger("FileSystem")

    override fun getOrCreateFile(type: ExportType, name: String?, external: Boolean, temp: Boolean): File {
        // A null or blank name falls back to today's date in yyyy-MM-dd form, so repeated calls on
        // the same day reach the same file.
        val fileName = if (name.isNullOrBlank()) LocalDate.now().toString() else name
        return File(getDirectory(type, external, temp), fileName).apply {
            if (!exists())
                try {
                    createNewFile()
                } catch (ioe: IOException) {
                    logger.error("could not create it: ", ioe)
                }
        }
    }

    override fun deleteFile(path: String) {
        File(path).also(::removeFile)
    }

    //TODO should not contain any export logic, move up the chain
    @Throws(FileNotFoundException::class)
    override fun findFile(type: ExportType, archiveFilePostfix: String, filterZipEntries: (DcFileDescriptor) -> Boolean): DcFileDescriptor {
        val archivedName = "decathlon-coach-archive-$archiveFilePostfix.zip"
        logger.info("archive into {}", archivedName)

        // cleanup old archives
        listDirectory(type) { it.name.startsWith("decathlon-coach-archive") }
                .forEach { runCatching { it.delete() } }

        // find files to archive
        val included = listDirectory(type) {
            // Archives are excluded again by prefix, so an old archive that could not be deleted
            // is not packed into the new one.
            !it.name.startsWith("decathlon-coach-archive") && filterZipEntries(it) && it.file.exists()
        }

        // build the archive
        val archiveFile = getOrCreateFile(type, archivedName)
        ZipOutputStream(BufferedOutputStream(FileOutputStream(archiveFile))).use { gzipOut ->
            included.forEach { writeEntry(gzipOut, it) }
        }
        return DcFileDescriptor(archiveFile.name, archiveFile.path)
    }

    override fun clearDirectory(type: ExportType, external: Boolean, temp: Boolean) {
        getDirectory(type, external, temp).apply {
            // it may not exist at all
            if (!exists()) return
            // if so, cleanup then delete
            if (isDirectory) for (child in list()) File(this, child).delete()  // TODO recursive?
            delete()
        }
    }

    override fun listDirectory(type: ExportType, external: Boolean, temp: Boolean, filter: (DcFileDescriptor) -> Boolean): List<DcFileDescriptor> {
        // listFiles yields null when the path is not a readable directory, and the !! turns that
        // into a NullPointerException.
        return getDirectory(type, external, temp)
            .listFiles()!!
            .map { DcFileDescriptor(it.name, it.path) }
            .filter(filter)
    }

    fun removeFile(file: File) {
        file.takeIf(File::exists)?.delete()
    }

    fun getDirectory(type: ExportType, external: Boolean, temp: Boolean): File =
        if (external) getExternalDirectory(type, temp) else getInternalDirectory(type, temp)

    private fun getExternalDirectory(type: ExportType, temp: Boolean): File =
         File(if (temp) context.externalCacheDir else context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), type.name).also(::ensureDirectory)

    private fun getInternalDirectory(type: ExportType, temp: Boolean): File =
        File(if (temp) context.cacheDir else context.filesDir, type.name).also(::ensureDirectory)


    /**
     * Throws IllegalStateException when the directory neither exists nor can be created, so
     * getDirectory never returns a missing directory.
     */
    private fun ensureDirectory(child: File) {
        if (child.exists())
            logger.trace("directory already exists {}", child.absolutePath)
        else if (child.mkdirs())
            logger.debug("created directory {}", child.absolutePath)
        else
            throw IllegalStateException("Check if you've added permissions in AndroidManifest.xml: \n" +
                    "<uses-permission android:name=\"android.permission.WRITE_EXTERNAL_STORAGE\"/> \n")
    }

    // TODO should not be in this class but lives nearer to the export file format
    private fun writeEntry(out: ZipOutputStream, contribution: DcFileDescriptor) {
        // TODO add some retry count here ?
        runCatching {
            BufferedInputStream(FileInputStream(contribution.file)).use { input ->
                logger.debug("+ {}", contribution.name)
                out.putNextEntry(ZipEntry(contribution.name))
                // Copies into the current zip entry in 1024-byte chunks. The use block closes only
                // the input, so the zip stream stays open for the next entry.
                input.copyTo(out, 1024)
            }
        }.onFailure { e ->
            logger.warn("? {}: {}", contribution.name, e.javaClass.simpleName)
            // After a failed read, the entry is tried once more with .zip appended to both name
            // and path. A name already ending in .zip stops this, so the retry goes at most one
            // level deep.
            if (!contribution.name.endsWith(".zip"))
                writeEntry(out, DcFileDescriptor("${contribution.name}.zip", "${contribution.path}.zip"))
        }
    }

}
