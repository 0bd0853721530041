/*
 * Wraps java.io.File and Android storage calls for existence checks, directory creation,
 * free-space checks, recursive deletion and camera temp images. Temporary images are created in
 * the app's external Pictures directory with the companion prefix and suffix, and are recognised
 * and deleted again only through file-scheme URIs.
 */
package com.torrodex.coach.device.fs

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import com.torrodex.coach.domain.gateways.FilesApi
import java.io.File
import javax.inject.Inject

class FilesApiImplementation @Inject constructor(private val context: Context) : FilesApi {

    override fun isFileExist(filePath: String): Boolean {
        // Parsing as a URI lets a file: URI string be checked by its path.
        val realFilePath = Uri.parse(filePath).path
        return File(realFilePath).isFile
    }

    override fun createPath(path: String): Boolean {
        val file = File("$path${pathSeparator}")
        // An existing entry counts as success without calling mkdirs, which would return false for
        // it.
        return if (file.exists()) true else file.mkdirs()
    }

    override fun isEnoughSpace(filePath: String, fileSize: Long): Boolean {
        val stat = StatFs(filePath);
        // Free bytes are block size times available blocks, e.g. 4096 × 1000 = 4,096,000, and
        // fileSize may equal that amount exactly.
        val bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        return bytesAvailable >= fileSize;
    }

    override fun wipeDir(path: String, filesToKeepExp: String) {
        val root = File(path)
        deleteRecursiveExcluding(root, filesToKeepExp)
    }

    override fun wipeDir(path: String) {
        val root = File(path)
        deleteRecursive(root)
    }

    override fun createTemporaryImageFile(): File {
        // The !! throws if the external Pictures directory is unavailable.
        return File.createTempFile(cameraFilePrefix, cameraFileSuffix, context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!)
    }


    override fun isTemporaryImageFile(inputUri: String?): Boolean {
        if (inputUri == null) {
            return false
        }
        val parsedUri = Uri.parse(inputUri)

        if (parsedUri.scheme != "file") {
            return false
        }
        val fileName = parsedUri.lastPathSegment ?: return false
        // Only the last path segment is checked, so any file URI with the camera prefix and suffix
        // matches, wherever it lives.
        return fileName.startsWith(cameraFilePrefix) && fileName.endsWith(cameraFileSuffix)
    }

    override fun deleteFileByUri(inputUri: String): Boolean {
        val parsedUri = Uri.parse(inputUri)

        if (parsedUri.scheme != "file") {
            return false
        }

        val fileToDelete = File(parsedUri.path)
        return fileToDelete.delete()
    }

    private fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) {
            for (child in fileOrDirectory.listFiles()) {
                deleteRecursive(child)
            }
        }

        fileOrDirectory.delete()
    }

    private fun deleteRecursiveExcluding(fileOrDirectory: File, filesToKeepExp: String) {
        if (fileOrDirectory.isDirectory) {
            for (child in fileOrDirectory.listFiles()) {
                // Names match by substring, not pattern; a matching child is skipped whole, so a
                // kept directory's contents survive too.
                if (!child.name.contains(filesToKeepExp))
                    deleteRecursiveExcluding(child, filesToKeepExp)
            }
        }
        // Directories still holding kept entries remain, since File.delete does not remove a
        // non-empty directory.
        if (!fileOrDirectory.name.contains(filesToKeepExp))
            fileOrDirectory.delete()
    }

    companion object {
        private const val pathSeparator = "/"
        private const val cameraFilePrefix = "decat_coach_camera_"
        private const val cameraFileSuffix = ".jpg"
    }
}
