package com.torrodex.coach.articles.consent3

/**
 * Pairs an SDK with its allowed decision; data class equality compares both fields.
 */
data class VendorStatus(
    val vendor: SdkVendor,
    val isAllowed: Boolean
)
