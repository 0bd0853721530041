/*
 * Chooses, per request, between OkHttp's own cache and the network, using state kept by
 * ImagesCacheInteractor and the Last-Modified header. Forced-cache mode always reads the cache. If
 * the interactor trusts the cache for the URL, or a HEAD request returns a Last-Modified that the
 * interactor validates, the cache is tried first and the network is used on a miss. Otherwise the
 * network is used. Every network response records its URL and Last-Modified with the interactor,
 * which feeds later decisions.
 */
package com.torrodex.coach.data.common.pic

import com.torrodex.coach.data.lazyLogger
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.interactors.ImagesCacheInteractor
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import javax.inject.Inject

/**
 * An interceptor that works with local cache hiding OkHttp3 internal cache.
 * It checks the Last-Modified header to approve cache or abolish it.
 */
class CacheLastModifiedInterceptor @Inject constructor(
        private val interactor: ImagesCacheInteractor,
        private val config: BuildConfiguration
) : Interceptor {

    companion object {
        private val log by lazyLogger("OkHttp(Last-Modified)")

        /**
         * OkHttp answers a FORCE_CACHE request with 504 when it has no usable cached response.
         */
        private const val ERROR_NOT_FOUND_IN_CACHE = 504
    }

    override fun intercept(chain: Interceptor.Chain): Response = when {

        // No network fallback here, so a cache miss reaches the caller as a 504.
        interactor.shouldForceCache() -> {
            requestFromCache(chain)
        }

        // The || short-circuits, so the HEAD request in approveHeaders is sent only when
        // canTrustCache is false.
        interactor.canTrustCache(url = getUrl(chain)) || approveHeaders(chain) -> {
            verifyCacheOk(requestFromCache(chain))
                    ?: requestFromNetwork(chain)
        }

        else -> {
            requestFromNetwork(chain)
        }

    }

    /**
     * lastModified is null when the server sends no Last-Modified header.
     */
    private fun requestFromNetwork(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
                .alsoLog(type = "NETWORK", important = true)
                .also { interactor.update(url = getUrl(chain), lastModified = it.getLastModified()) }
    }

    private fun requestFromCache(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().apply {
            cacheControl(CacheControl.FORCE_CACHE)
        }.build()

        return chain.proceed(request)
                .alsoLog(type = "CACHE")
    }

    private fun requestHead(chain: Interceptor.Chain): Response {
        val head = chain.request().newBuilder().apply {
            head()
        }.build()

        return chain.proceed(head)
                .alsoLog(type = "HEAD")
    }

    private fun getUrl(chain: Interceptor.Chain) = chain.request().url().toString()

    /**
     * hasCached is checked first, so a HEAD request is only sent for URLs with a cached entry. use
     * closes the HEAD response once its header has been read.
     */
    private fun approveHeaders(chain: Interceptor.Chain): Boolean {
        return interactor.hasCached(url = getUrl(chain))
                && interactor.validate(url = getUrl(chain), lastModified = requestHead(chain).use { it.getLastModified() })
    }

    // ext

    private fun Interceptor.Chain.request(body: Request.Builder.() -> Unit): Request = request().newBuilder().apply(body).build()

    private fun Response.getLastModified() = header("Last-Modified")

    /**
     * The 504 response is closed before returning null, so its resources are released before the
     * network retry.
     */
    private fun verifyCacheOk(response: Response): Response? = if (response.code() != ERROR_NOT_FOUND_IN_CACHE) response else {
        response.close()
        null
    }

    /**
     * Logs only in developer mode. Important entries go to debug and the rest go to trace.
     */
    private fun Response.alsoLog(type: String, important: Boolean = false) = apply {
        if (config.type.isDeveloperMode) {
            if (important) log.debug("{}({}): code={}, last='{}'", type, request().url(), code(), getLastModified())
            else log.trace("{}({}): code={}, last='{}'", type, request().url(), code(), getLastModified())
        }
    }

}
