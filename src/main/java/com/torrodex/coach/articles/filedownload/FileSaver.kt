/*
 * Writes one downloaded response to a file whose path is the Cipher's encrypt output for the
 * request URL. Any existing file there is replaced. FileStore.isFresh judges the path against the
 * body's declared length. A false answer throws RuntimeFailure, and a null from response.a()
 * throws RuntimeException.
 */
package com.torrodex.coach.articles.filedownload

import com.torrodex.coach.articles.c91.c
import com.torrodex.coach.articles.c91.j
import retrofit2.Response
import com.torrodex.coach.articles.contract.Cipher
import com.torrodex.coach.articles.contract.FileStore
import com.torrodex.coach.articles.sessionmedia.RuntimeFailure
import okhttp3.ResponseBody
import java.io.File

class FileSaver(
    private val filesApi: FileStore,
    private val filesEncryptor: Cipher
) {

    fun fileFor(requestUri: String) = File(filesEncryptor.encrypt(requestUri))

    fun saveResponse(pair: Pair<String, Response<ResponseBody>>): File {
        val (url, response) = pair

        val file = fileFor(url)
        // The file is created before the body is checked, so an empty file stays behind when
        // either exception is thrown.
        if (file.exists()) file.delete()
        file.createNewFile()

        response.a()
            ?.use { body ->
                if (!filesApi.isFresh(file.path, body.contentLength())) throw RuntimeFailure()
                file.j().c().use { it.T(body.source()) }
            }
            ?: throw RuntimeException()

        return file
    }
}
