/*
 * Downloads a PDF through the gateway and rewrites its failures through an error-handling helper
 * built once per instance with this class's tag.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.error.PdfLoadingException
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.PDFDownloader
import io.reactivex.Single
import toothpick.InjectConstructor
import java.io.File

@InjectConstructor
class PdfInteractor (private val pdfDownloader:PDFDownloader,
    errorClassifier: ErrorClassifierApi
) {
    private  val errorHandling = ErrorHandlingHelper(TAG,errorClassifier)

    fun downloadPdf(url:String): Single<File>{
        // A PdfLoadingException becomes a resource-not-found error built by the helper and emitted
        // as an error. Any other failure goes to the helper's resumeSingle, whose result becomes
        // the returned stream.
        return pdfDownloader.downloadPDF(url).onErrorResumeNext { error ->
                if (error is PdfLoadingException) {
                    Single.error(errorHandling.retry(error,ErrorInfoSource.RESOURCE_NOT_FOUND,"Failed to load PDF"))
                } else {
                    errorHandling.resumeSingle(error, "tryApplyFavoriteSports()")
                }
            }
    }

    companion object {
        private const val TAG = "pdfDownloader"
    }
}
