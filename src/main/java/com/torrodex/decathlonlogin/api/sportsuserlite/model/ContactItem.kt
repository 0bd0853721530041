/*
 * Contact entry exchanged with the email endpoints; only value is required.
 */
package com.torrodex.decathlonlogin.api.sportsuserlite.model

data class ContactItem constructor(
        val country: String? = null,
        val value: String,
        val verified: Boolean? = null,
        val verifiedAt: String? = null
)
