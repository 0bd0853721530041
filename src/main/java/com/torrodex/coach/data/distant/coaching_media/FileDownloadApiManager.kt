/*
 * Wraps the streaming download endpoint and pairs every response with the URL string it was
 * requested with, so callers know which file each body belongs to. The Retrofit client is built
 * lazily on first use with the given log level. downloadFiles sends requests for a whole list of
 * URLs, and downloadFile does the same for one URL.
 */
package com.torrodex.coach.data.distant.coaching_media

import android.net.Uri
import com.torrodex.coach.articles.http2.HttpClients
import com.torrodex.coach.data.mandrill.sdk.MandrillObjectMapper
import com.torrodex.coach.domain.extensions.lazyLogger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class FileDownloadApiManager(private val logLevel: HttpClients.LogLevel2) {

    /**
     * Built on first access, so no HTTP client exists until a download is requested.
     */
    private val api by restApiDelegate()

    /**
     * flatMapSingle subscribes to every request at once and emits pairs in the order they finish,
     * not in list order; an error from any request ends the whole stream.
     */
    fun downloadFiles(
        urls: List<String>
    ): Observable<Pair<String, Response<ResponseBody>>> = urls.toObservable()
        .flatMapSingle {
            api.downloadFile(Uri.parse(it)).map { responseBody -> it to responseBody }
        }

    fun downloadFile(url: String): Single<Pair<String, Response<ResponseBody>>> =
        api.downloadFile(Uri.parse(url)).map { url to it }

    // Retrofit needs a base URL; every request passes its own full URL.
    private fun restApiDelegate() = lazy {
        // The scalars converter is registered before Jackson, so Retrofit tries it first for each
        // type.
        Retrofit.Builder()
            .baseUrl("http://google.com")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(MandrillObjectMapper()))
            .client(HttpClients.newClient("FileDownloader", logLevel))
            .build()
            .create(FileDownloadApi::class.java)
    }

    companion object {
        private val log by lazyLogger("FileDownloadApiManager")
    }
}
