/*
 * Declares two Retrofit calls: one fetches the server status version and one uploads a file as
 * multipart form data.
 */
package com.torrodex.coach.articles.network2

import io.reactivex.Single
import com.torrodex.coach.sportstrackingdata.entities.StdUploadResult
import com.torrodex.coach.sportstrackingdata.entities.StdVersion
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Service for the status version and file uploads
 */
internal interface VersionUploadService {

    /**
     * status_version sits outside the v2 prefix that the other endpoints use.
     */
    @GET("status_version")
    fun getStatusVersion(): Single<StdVersion>

    @Multipart
    @POST("v2/upload")
    fun uploadFile(@Part file: MultipartBody.Part): Single<StdUploadResult>
}
