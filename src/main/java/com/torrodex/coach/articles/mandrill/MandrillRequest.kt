/*
 * Request body that Jackson writes under the snake_case names in each JsonProperty, pairing a key
 * and template name with arbitrary template content and a message.
 */
package com.torrodex.coach.articles.mandrill

import com.torrodex.coach.articles.mail.MandrillMessage
import com.fasterxml.jackson.annotation.JsonProperty

data class MandrillRequest(@JsonProperty("key") val key: String,
                           @JsonProperty("template_name") val templateName: String,
                           @JsonProperty("template_content") val templateContentList: List<Any>,
                           @JsonProperty("message") val message: MandrillMessage)
