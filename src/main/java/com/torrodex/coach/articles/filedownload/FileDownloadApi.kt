package com.torrodex.coach.articles.filedownload

import android.net.Uri
import com.torrodex.coach.articles.cb1.d0
import com.torrodex.coach.articles.hb1.f
import com.torrodex.coach.articles.hb1.w
import com.torrodex.coach.articles.hb1.y
import com.torrodex.coach.articles.s21.b0
import okhttp3.ResponseBody

/**
 * Callers pass each file's full URL, parsed from the strings given to downloadFiles.
 */
interface FileDownloadApi {

    @f
    @w
    fun downloadFile(@y fileUrl: Uri): b0<d0<ResponseBody>>
}
