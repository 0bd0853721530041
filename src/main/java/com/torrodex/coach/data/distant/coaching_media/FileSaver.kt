/*
 * Writes a downloaded response body to a local file whose path FileNameEncryptor derives from the
 * media type and request URL, replacing any file already at that path.
 */
package com.torrodex.coach.data.distant.coaching_media

import com.torrodex.coach.domain.entities.media.MediaDataType
import com.torrodex.coach.domain.entities.media.NoFreeSpaceException
import com.torrodex.coach.domain.gateways.FileNameEncryptor
import com.torrodex.coach.domain.gateways.FilesApi
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import retrofit2.Response
import java.io.File
import java.io.IOException
import javax.inject.Inject

class FileSaver @Inject constructor(
    private val filesApi: FilesApi,
    private val filesEncryptor: FileNameEncryptor
) {

    @Throws(IOException::class)
    fun saveResponseBodyToFile(type: MediaDataType, pair: Pair<String, Response<ResponseBody>>): File {
        val (uri, response) = pair
        val file = getFileForUri(type, uri)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        // Retrofit gives no body for unsuccessful responses; that case throws RuntimeException.
        val body = response.body() ?: throw RuntimeException()
        body.use {
            // The space check uses the declared length, which is -1 when unknown. use closes the
            // body on every path.
            if (filesApi.isEnoughSpace(file.path, body.contentLength()).not()) throw NoFreeSpaceException()
            file.sink().buffer().use { it.writeAll(body.source()) }
        }
        return file
    }

    fun getFileForUri(type: MediaDataType, requestUri: String): File = File(filesEncryptor.encrypt(type, requestUri))

}
