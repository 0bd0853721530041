/*
 * Recipient header kinds, serialized by Jackson as lowercase to, cc, bcc.
 */
package com.torrodex.coach.articles.mandrill3

import com.fasterxml.jackson.annotation.JsonProperty

enum class MandrillRecipientType {
    @JsonProperty("to")
    TO,
    @JsonProperty("cc")
    CC,
    @JsonProperty("bcc")
    BCC
}
