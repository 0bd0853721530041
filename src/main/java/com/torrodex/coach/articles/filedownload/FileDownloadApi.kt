/*
 * Declares a Retrofit GET endpoint that takes a full URL per call and returns the response, with
 * the body streamed, in an Rx Single.
 */
package com.torrodex.coach.articles.filedownload

import android.net.Uri
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import io.reactivex.Single
import okhttp3.ResponseBody

interface FileDownloadApi {

    @GET
    @Streaming
    fun downloadFile(@Url fileUrl: Uri): Single<Response<ResponseBody>>
}
