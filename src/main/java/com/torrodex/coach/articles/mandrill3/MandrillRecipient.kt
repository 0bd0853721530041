/*
 * One recipient as email, name and type; type defaults to TO when omitted.
 */
package com.torrodex.coach.articles.mandrill3

import com.fasterxml.jackson.annotation.JsonProperty

data class MandrillRecipient(
    @JsonProperty("email")
    val email: String,

    @JsonProperty("name")
    val name: String,

    @JsonProperty("type")
    val type: MandrillRecipientType = MandrillRecipientType.TO
)
