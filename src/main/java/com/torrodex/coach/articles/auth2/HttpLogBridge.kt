/*
 * Forwards every line from OkHttp's HttpLoggingInterceptor to the filtered logger, under the
 * DcmHttp tag at level NONE.
 */
package com.torrodex.coach.articles.auth2

import com.torrodex.coach.articles.dcm.LogLevel2
import com.torrodex.coach.articles.logger.FilteredLogger
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogBridge(private val logger: FilteredLogger) : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        logger.logVerbose("DcmHttp", LogLevel2.NONE) { message }
    }
}
