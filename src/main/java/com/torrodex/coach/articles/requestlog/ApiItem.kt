/*
 * Holds the display strings for one logged HTTP call: request method, URL, body and side texts,
 * response code and time, success flag, bodies, and a curl command.
 */
package com.torrodex.coach.articles.requestlog

data class ApiItem(
    val date: String,
    val requestMethod: String,
    val requestUrl: String,
    val requestBody: String?,
    val requestLeft: String,
    val requestRight: String,
    val responseCodeTime: String,
    val responseSuccess: Boolean,
    val responseBody: String?,
    val responseFullBody: String?,
    val responseLeft: String,
    val responseRight: String,
    val curl: String
)
