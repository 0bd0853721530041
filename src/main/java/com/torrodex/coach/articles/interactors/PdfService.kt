/*
 * Declares a PDF download by URL that yields a File or an error once.
 */
package com.torrodex.coach.articles.interactors

import io.reactivex.Single
import java.io.File

interface PdfService {
    fun downloadPdf(url: String): Single<File>
}
