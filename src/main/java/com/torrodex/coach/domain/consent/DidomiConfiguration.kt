/*
 * Immutable settings made of an api key, an optional notice id and vendor links.
 */
package com.torrodex.coach.domain.consent

data class DidomiConfiguration(
    val apiKey: String,
    val noticeId: String?,
    val vendors: List<DidomiVendor>
)
