package com.torrodex.coach.domain.consent

/**
 * Links one SDK from the fixed Vendor set to its id string.
 */
data class DidomiVendor(
    val vendor: Vendor,
    val id: String
)
