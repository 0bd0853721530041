package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.s21.b0
import java.io.File

/**
 * Downloads the document at url and yields the local file.
 */
interface PdfService {
    fun downloadPdf(url: String): b0<File>
}
