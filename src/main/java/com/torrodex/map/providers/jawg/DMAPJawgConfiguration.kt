package com.torrodex.map.providers.jawg

/**
 * Access to the Jawg Maps static image service, used by [com.torrodex.map.DecathlonMap] for the
 * Jawg map styles.
 *
 * @property accessToken    Jawg access token sent with each request.
 * @property baseUrl        Root of the static image service.
 *
 */
data class DMAPJawgConfiguration(
    val accessToken: String,
    val baseUrl: String = DEFAULT_BASE_URL
) {
    companion object {
        const val DEFAULT_BASE_URL = "https://api.jawg.io/"
    }
}
