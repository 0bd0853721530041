/*
 * JSON values for the template merge language field.
 */
package com.torrodex.coach.articles.mandrill3

import com.fasterxml.jackson.annotation.JsonProperty

enum class MandrillMergeLanguage {
    @JsonProperty("mailchimp")
    MAILCHIMP,
    @JsonProperty("handlebars")
    HANDLEBARS
}
