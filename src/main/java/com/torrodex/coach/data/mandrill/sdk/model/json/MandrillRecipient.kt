/*
 * Describes one recipient by email and display name; the type defaults to TO when unset.
 */
package com.torrodex.coach.data.mandrill.sdk.model.json

import com.fasterxml.jackson.annotation.JsonProperty

data class MandrillRecipient(
    @JsonProperty("email")
    val email: String,

    @JsonProperty("name")
    val name: String,

    @JsonProperty("type")
    val type: MandrillRecipientType = MandrillRecipientType.TO
)
