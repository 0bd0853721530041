/*
 * Returns a local file for a URL, reusing the saver's existing copy or else downloading it through
 * the manager and passing the response to the saver; download errors go through SslFallbackMapper.
 */
package com.torrodex.coach.articles.activities2

import android.annotation.SuppressLint
import android.os.Build
import com.torrodex.coach.articles.auth4.MessageException
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.contract.FileLoader
import com.torrodex.coach.articles.filedownload.FileDownloadManager
import com.torrodex.coach.articles.filedownload.FileSaver
import io.reactivex.Single
import io.reactivex.SingleSource
import java.io.File
import javax.net.ssl.SSLHandshakeException

class CachedImageLoader(
    private val manager: FileDownloadManager,
    private val saver: FileSaver,
    private val schedulers: SchedulersWrapper
) : FileLoader {

    @SuppressLint("CheckResult")
    override fun loadFile(url: String): Single<File> {
        val targetFile = saver.fileFor(url)
        // A cached file returns at once with no scheduler switch, so it is emitted on the
        // subscriber's own thread.
        if (targetFile.exists()) {
            return Single.just(targetFile)
        }
        val downloadTask = manager.downloadFiles2(listOf(url)).Z0()
        return downloadTask
            .L { response -> saver.saveResponse(response) }
            .T(SslFallbackMapper::invoke)
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.io)
    }

    // Older Android versions fail the TLS handshake with the server; report that with a readable error
    private object SslFallbackMapper : (Throwable) -> SingleSource<out File> {
        override fun invoke(throwable: Throwable): SingleSource<out File> {
            val error = throwable
            // VERSION_CODES.M is API 23, so only handshake errors on API 22 and lower are
            // replaced; every other error passes through unchanged.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && error is SSLHandshakeException) {
                Single.error(MessageException("Unsupported cert on Android Lollipop"))
            } else {
                Single.error(error)
            }
        }
    }

}
