package com.torrodex.coach.articles.mandrill3

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Merge variable names for the message template; each constant serializes to exactly its own
 * uppercase name.
 */
enum class MandrillMergeVarName {

    // question content
    @JsonProperty("QUESTION_CONTENT")
    QUESTION_CONTENT,

    // user first name
    @JsonProperty("USER_FNAME")
    USER_FNAME,

    // user last name
    @JsonProperty("USER_LNAME")
    USER_LNAME,

    // user email
    @JsonProperty("USER_EMAIL")
    USER_EMAIL,

    // the subject of the email
    @JsonProperty("EMAIL_SUBJECT")
    EMAIL_SUBJECT

}
