/*
 * Downloads a PDF through the file loader and sorts failures by exception type, using an error
 * handler built with the tag "PdfInteractor".
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.auth4.MessageException
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.FileLoader
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import io.reactivex.Single
import java.io.File

class PdfInteractor(private val pdfDownloader: FileLoader,
                    errorClassifier: ErrorClassifierApi) : PdfService {

    /**
     * Built once per instance from the tag and the injected classifier, then shared by every
     * download.
     */
    private val errorHandler = ErrorHandlingHelper("PdfInteractor", errorClassifier)

    override fun downloadPdf(url: String): Single<File> {
        return pdfDownloader.loadFile(url)
            .T { error ->
                if (error is MessageException) {
                    // A MessageException becomes a Single.error that carries the handler's info
                    // result under RESOURCE_NOT_FOUND with a fixed message.
                    Single.error(errorHandler.info(error, ErrorInfoSource.RESOURCE_NOT_FOUND, "Failed to load PDF"))
                } else {
                    // Every other error goes to handleError, and the lambda returns its result.
                    errorHandler.handleError(error, "tryApplyFavoriteSports()")
                }
            }
    }

    companion object
}
