/*
 * Groups API key, username, secret and target environment into one value.
 */
package com.torrodex.coach.articles.dcm

data class DcmApiConfig(
    val apiKey: String,
    val username: String,
    val secret: String,
    val env: ArticlesRepository.Environment
)
