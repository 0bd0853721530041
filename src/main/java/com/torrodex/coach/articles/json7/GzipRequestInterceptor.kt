/*
 * Compresses outgoing request bodies with gzip, but only for requests that already carry a
 * Content-Encoding: gzip header. intercept rewrites the request through gzipRequest, which wraps
 * the body in GzipRequestBody and then buffers the result. Buffering writes the compressed bytes
 * into memory once, so the body sent has an exact Content-Length.
 */
package com.torrodex.coach.articles.json7

import okio.Buffer
import okio.BufferedSink
import okio.ByteString
import okio.GzipSink
import okio.buffer
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class GzipRequestInterceptor : Interceptor {

    /**
     * Compresses lazily: nothing is produced until writeTo runs, which is why the length is
     * reported as unknown.
     */
    private class GzipRequestBody(private val body: RequestBody) : RequestBody() {

        override fun contentLength(): Long {
            return -1 // We don't know the compressed length in advance!
        }

        override fun contentType(): MediaType? {
            return body.contentType()
        }

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            // Closing the gzip sink through use finishes the gzip stream; if it were not closed,
            // the output would be truncated.
            GzipSink(sink).buffer().use { gzipSink ->
                body.writeTo(gzipSink)
            }
        }
    }

    /**
     * Holds bytes that were already produced, so the length is exact and writeTo can run any
     * number of times.
     */
    private class BufferedRequestBody(private val body: RequestBody, private val bytes: ByteString) : RequestBody() {

        override fun contentLength(): Long = bytes.size.toLong()

        override fun contentType(): MediaType? = body.contentType()

        override fun writeTo(sink: BufferedSink) {
            sink.write(bytes)
        }
    }

    companion object {

        /**
         * Runs the body's writeTo once into an in-memory Buffer. For a GzipRequestBody, this is
         * where compression actually happens, and the whole result is held in memory.
         */
        private fun RequestBody.buffer(): RequestBody {
            val bytes = Buffer().use {
                writeTo(it)
                it.readByteString()
            }
            return BufferedRequestBody(this, bytes)
        }

        private fun RequestBody.gzip(): RequestBody {
            return GzipRequestBody(this)
        }

        private fun Request.gzipRequest(): Request {
            // A request without a body, such as a GET, passes through unchanged.
            val request = body ?: return this

            return if (header("Content-Encoding") == "gzip") {
                // The order gzip() then buffer() matters: buffering last means contentLength is
                // the compressed size. The header itself is left as the caller set it.
                newBuilder()
                    .method(method, request.gzip().buffer())
                    .build()
            } else {
                this
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().gzipRequest())
    }

}
