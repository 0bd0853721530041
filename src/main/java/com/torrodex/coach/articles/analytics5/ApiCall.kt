/*
 * Describes one recorded HTTP exchange. toApiCallReport flattens it into the display strings of an
 * ApiItem: paired header columns, a code-and-time line, a shortened body and a success flag.
 */
package com.torrodex.coach.articles.analytics5

import com.torrodex.coach.articles.login.formatDateTime
import com.torrodex.coach.articles.requestlog.ApiItem
import java.util.Date

data class ApiCall(
    val date: Date,
    val requestMethod: String,
    val requestUrl: String,
    val requestBody: String?,
    val requestHeaders: Map<String, String>,
    val responseCode: Int,
    val responseTime: Int,
    val responseBody: String?,
    val responseHeaders: Map<String, String>,
    val curl: String
) {

    fun toApiCallReport(): ApiItem {
        // Keys and values of the same map iterate in the same order, so line N of each column
        // forms one header.
        val requestHeaderKey = requestHeaders.keys.joinToString("\n").trim()
        val requestHeaderValue = requestHeaders.values.joinToString("\n").trim()
        val responseHeaderKey = responseHeaders.keys.joinToString("\n").trim()
        val responseHeaderValue = responseHeaders.values.joinToString("\n").trim()
        // For example, this gives "404 in 120 ms".
        val code = "$responseCode in $responseTime ms"
        // Bodies under 300 characters are kept whole, and a null body stays null because its count
        // is treated as 0. A body of 300 or more characters keeps its first 300 characters plus
        // "...".
        val responseBodyShort = if ((responseBody?.count() ?: 0) < 300) responseBody else responseBody?.substring(0, 300) + "..."
        val responseBodyFull = responseBody
        // Only 2xx codes, 200 through 299, count as success.
        val isSuccess = 200 <= responseCode && responseCode < 300

        return ApiItem(
            date = date.formatDateTime(),
            requestMethod = requestMethod,
            requestUrl = requestUrl,
            requestBody = requestBody,
            requestHeaderKey = requestHeaderKey,
            requestHeaderValue = requestHeaderValue,
            responseCode = code,
            responseIsSuccess = isSuccess,
            responseBodyShort = responseBodyShort,
            responseBodyFull = responseBodyFull,
            responseHeaderKey = responseHeaderKey,
            responseHeaderValue = responseHeaderValue,
            curl = curl
        )
    }
}
