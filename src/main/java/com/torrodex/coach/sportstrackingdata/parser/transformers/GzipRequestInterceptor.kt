/*
 * Gzip-compresses outgoing OkHttp request bodies when the request already carries a
 * Content-Encoding: gzip header. intercept passes each request to compressIfNeed, which wraps the
 * body in a streaming gzip body. That body is then read fully into memory by addContentLength, so
 * the replacement reports its real compressed length. Headers, including Content-Encoding, are
 * kept, and only the body is swapped before the chain proceeds.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.ByteString
import okio.GzipSink
import okio.buffer

/**
 * Interceptor for compressing request body in .gzip and send it to the server if header "Content-Encoding: gzip" is present
 */
class GzipRequestInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val compressedRequest = compressIfNeed(request)

        return chain.proceed(compressedRequest)
    }

    private fun compressIfNeed(request: Request): Request {
        var req = request
        val body = req.body
        // The header value must equal "gzip" exactly; other values and requests without a body
        // pass through unchanged.
        if (body != null && req.header(CONTENT_ENCODING_HEADER) == CONTENT_ENCODING_GZIP_VALUE) {
            // gzip runs first and addContentLength then reads its output, so compression happens
            // here, before chain.proceed.
            req = request.newBuilder()
                .method(request.method, addContentLength(gzip(body)))
                .build()
        }

        return req
    }

    private fun addContentLength(requestBody: RequestBody): RequestBody {
        // Receives the compressed bytes inside the closure and starts empty so it is assigned
        // before use.
        var body = ByteString.EMPTY
        Buffer().use { buffer ->
            requestBody.writeTo(buffer)
            // snapshot copies the buffer contents into a ByteString that outlives the buffer
            // closed by use.
            body = buffer.snapshot()
        }

        // Replaying the stored bytes makes the body repeatable and gives contentLength the exact
        // compressed size, e.g. 300 for a body that compressed to 300 bytes.
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return requestBody.contentType()
            }

            @Throws(IOException::class)
            override fun contentLength(): Long {
                return body.size.toLong()
            }

            @Throws(IOException::class)
            override fun writeTo(sink: BufferedSink) {
                sink.write(body)
            }
        }
    }

    /**
     * Streams the original body through a GzipSink; its size is unknown until written, which is
     * why compressIfNeed wraps it in addContentLength.
     */
    private fun gzip(requestBody: RequestBody): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return requestBody.contentType()
            }

            override fun contentLength(): Long {
                return -1 // Unknown length: Chunked encoding
            }

            @Throws(IOException::class)
            override fun writeTo(sink: BufferedSink) {
                // Closing the buffered GzipSink through use writes the gzip trailer; it also
                // closes the sink passed in.
                GzipSink(sink).buffer().use(requestBody::writeTo)
            }
        }
    }

    companion object {
        private const val CONTENT_ENCODING_HEADER = "Content-Encoding"
        private const val CONTENT_ENCODING_GZIP_VALUE = "gzip"
    }
}
