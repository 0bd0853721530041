/*
 * Retrofit GET endpoint that takes each request's full URL and streams the raw response body
 * without buffering it, as a Single.
 */
package com.torrodex.coach.data.distant.coaching_media

import android.net.Uri
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloadApi {

    @GET
    @Streaming
    fun downloadFile(@Url fileUrl: Uri): Single<Response<ResponseBody>>
}
