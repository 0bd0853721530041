/*
 * Answers file questions with java.io.File, Uri and StatFs. getRootDir creates a new empty temp
 * file with the camera prefix and .jpg suffix in the app's external pictures folder, and exists
 * accepts file URIs whose last segment has that prefix and suffix, judging by name alone.
 */
package com.torrodex.coach.articles.storage2

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import com.torrodex.coach.articles.contract.FileStore
import java.io.File

internal class LocalFileStore(private val context: Context) : FileStore {
    companion object {

    }

    /**
     * Children go first because File.delete fails on a non-empty directory; listFiles returning
     * null, as on an I/O error, throws here.
     */
    private fun deleteRecursively(file: File) {
        if (file.isDirectory)
            file.listFiles()!!
                .forEach { deleteRecursively(it) }
        file.delete()
    }

    override fun exists(inputUri: String?): Boolean {
        if (inputUri == null) {
            return false
        }
        var uri = Uri.parse(inputUri)
        if (uri.scheme != "file") {
            return false
        }
        val fileName = uri.lastPathSegment
        return if (fileName != null) {
            (fileName.startsWith("decat_coach_camera_") && fileName.endsWith(
                ".jpg"
            ))
        } else false
    }

    override fun isReadable(filePath: String): Boolean {
        return File(Uri.parse(filePath).path).isFile
    }

    override fun isWritable(inputUri: String): Boolean {
        val uri = Uri.parse(inputUri)
        return if (uri.scheme != "file") {
            false
        } else File(uri.path).delete()
    }

    override fun deleteFile(path: String) {
        deleteRecursively(File(path))
    }

    override fun getRootDir(): File {
        return File.createTempFile(
            "decat_coach_camera_",
            ".jpg",
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        )
    }


    // Compares the free space available on the volume holding filePath with fileSize
    override fun isFresh(filePath: String, fileSize: Long): Boolean {
        // For example, 4096-byte blocks times 1000 free blocks give 4,096,000 bytes, so any
        // fileSize up to that returns true.
        val stat = StatFs(filePath)
        val bytesAvailable = stat.blockSizeLong * stat.availableBlocksLong
        return bytesAvailable >= fileSize
    }
}
