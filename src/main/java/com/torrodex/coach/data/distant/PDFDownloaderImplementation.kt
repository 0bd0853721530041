/*
 * Returns a PDF as a local file. If a file for the URL already exists in the OTHER_CACHE area,
 * that file is used; otherwise the PDF is downloaded and saved there. The download runs on the
 * async scheduler and delivers on the main one.
 */
package com.torrodex.coach.data.distant

import android.os.Build
import com.torrodex.coach.data.distant.coaching_media.FileDownloadApiManager
import com.torrodex.coach.data.distant.coaching_media.FileSaver
import com.torrodex.coach.domain.entities.media.MediaDataType
import com.torrodex.coach.domain.error.PdfLoadingException
import com.torrodex.coach.domain.gateways.PDFDownloader
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import javax.net.ssl.SSLHandshakeException

class PDFDownloaderImplementation @Inject constructor(private val manager: FileDownloadApiManager,
                                                      private val saver: FileSaver,
                                                      private val schedulers: SchedulersWrapper) : PDFDownloader {

	override fun downloadPDF(url: String): Single<File> {
		val cachedFile = saver.getFileForUri(MediaDataType.OTHER_CACHE, url)
		// A cache hit returns at once, without switching schedulers. A miss downloads a
		// one-element list, and singleOrError fails the Single if the stream emits no body or more
		// than one.
		return if (cachedFile.exists()) Single.just(cachedFile)
		else manager.downloadFiles(listOf(url))
			.singleOrError()
			.map { body -> saver.saveResponseBodyToFile(MediaDataType.OTHER_CACHE, body) }
			.onErrorResumeNext { e ->
				// Lollipop devices fail the handshake on unsupported certificates
				if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1 && e is SSLHandshakeException) {
					// The separate exception type lets callers tell this certificate case on API
					// 21–22 apart from other failures, which pass through unchanged.
					Single.error(PdfLoadingException("Unsupported cert on Android Lollipop"))
				} else Single.error(e)
			}
			.subscribeOn(schedulers.async)
			.observeOn(schedulers.main)
	}
}
