/*
 * File helpers by path or uri: existence, path creation, a free-space check for a given size,
 * directory wiping with or without a keep pattern, and temporary image files.
 */
package com.torrodex.coach.domain.gateways

import java.io.File

interface FilesApi {
    fun isFileExist(filePath: String): Boolean
    fun createPath(path: String): Boolean
    fun isEnoughSpace(filePath: String, fileSize: Long): Boolean
    fun wipeDir(path: String, filesToKeepExp: String)
    fun wipeDir(path: String)
    fun createTemporaryImageFile(): File
    fun isTemporaryImageFile(inputUri: String?): Boolean
    fun deleteFileByUri(inputUri: String): Boolean
}
