package com.torrodex.coach.articles.http2

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Write OkHttp logs to a SLF4J [logger].
 */
class Slf4jHttpLogger(
    private val tag: String
) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        // Written at debug, so nothing shows unless debug is enabled for this logger, whatever
        // LogLevel2 was chosen.
        HttpClients.logger.debug("{}: {}", tag, message)
    }
}
