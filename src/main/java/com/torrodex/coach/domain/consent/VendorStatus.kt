/*
 * Immutable record saying whether a single Vendor is allowed or not.
 */
package com.torrodex.coach.domain.consent

data class VendorStatus(
    val vendor: Vendor,
    val isAllowed: Boolean
)
