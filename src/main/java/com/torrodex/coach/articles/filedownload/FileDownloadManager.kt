/*
 * Builds a Retrofit client for FileDownloadApi on first use and turns a list of URL strings into
 * download requests. Each response is paired with the URL string that produced it. FileDownloader
 * consumes these pairs and passes each one to FileSaver.saveResponse. The HTTP client is named
 * "FileDownloader" and uses the log level given to the constructor.
 */
package com.torrodex.coach.articles.filedownload

import com.torrodex.coach.domain.gateways.FileDownloader

import android.net.Uri
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.torrodex.coach.articles.gb1.k
import com.torrodex.coach.articles.http2.HttpClients
import com.torrodex.coach.articles.i41.a
import com.torrodex.coach.articles.mail.MandrillObjectMapper
import com.torrodex.coach.articles.support.lazyLogger

class FileDownloadManager(private val logLevel: HttpClients.LogLevel2) {

    companion object FileDownloadApiManagerCompanion {
        val logger by lazyLogger("FileDownloadApiManager")
    }

    /**
     * A plain Kotlin lazy is synchronized, so concurrent first calls still build only one client.
     */
    private val apiLazy: Lazy<FileDownloadApi> = createApiLazy()

    // The base URL is only a placeholder: every request passes its own absolute URL.
    private fun createApiLazy() = lazy {
        Retrofit.b()
            .c("https://google.com")
            .b(k.f())
            .a(RxJava2CallAdapterFactory.d())
            .b(com.torrodex.coach.articles.fb1.a.f(MandrillObjectMapper()))
            .g(HttpClients.newClient("FileDownloader", logLevel))
            .e()
            .b(FileDownloadApi::class.java)
    }

    private fun resolveApi() = apiLazy.value

    /**
     * Each string goes through Uri.parse. The lambda keeps the original string next to its
     * response, so FileSaver can derive the file path from it.
     */
    fun downloadFiles(urls: List<String>) = urls
        .a()
        .p0 { url ->
            resolveApi()
                .downloadFile(Uri.parse(url))
                .L { Pair(url, it) }
        }
}
