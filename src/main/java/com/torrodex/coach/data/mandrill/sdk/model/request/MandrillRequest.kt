package com.torrodex.coach.data.mandrill.sdk.model.request

import com.torrodex.coach.data.mandrill.sdk.model.json.MandrillMessage
import com.torrodex.coach.data.mandrill.sdk.model.json.MandrillTemplateContent
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This is the object which will be sent to the Mandrill server to trigger an email.
 */
data class MandrillRequest(
    @JsonProperty("key")
    val key: String,

    @JsonProperty("template_name")
    val templateName: String,

    @JsonProperty("template_content")
    val templateContentList: List<MandrillTemplateContent>,

    @JsonProperty("message")
    val message: MandrillMessage
)
