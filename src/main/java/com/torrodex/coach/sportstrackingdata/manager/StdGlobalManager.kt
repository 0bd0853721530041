/*
 * Wraps the version and upload endpoints of VersionUploadService. Unlike the other managers, it
 * takes no logger and returns the service's Singles as they are.
 */
package com.torrodex.coach.sportstrackingdata.manager

import io.reactivex.Single
import com.torrodex.coach.articles.network2.VersionUploadService
import com.torrodex.coach.sportstrackingdata.entities.StdUploadResult
import com.torrodex.coach.sportstrackingdata.entities.StdVersion
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class StdGlobalManager internal constructor(
    private val api: VersionUploadService) {

    fun getStdVersion(): Single<StdVersion> = api.getStatusVersion()

    /**
     * Builds a multipart part from the file. An unparsable mimeType makes toMediaTypeOrNull return
     * null, so the body is then sent without a content type. The part is named "file" and carries
     * the file's own name as its filename.
     */
    fun uploadFile(file: File, mimeType: String): Single<StdUploadResult> {
        val requestFile = file.asRequestBody(mimeType.toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        return api.uploadFile(body)
    }
}
