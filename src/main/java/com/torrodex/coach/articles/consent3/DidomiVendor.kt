package com.torrodex.coach.articles.consent3

/**
 * Links one SDK from the fixed SdkVendor set to its id string.
 */
data class DidomiVendor(
    val vendor: SdkVendor,
    val id: String
)
