package com.torrodex.coach.data.mandrill.sdk.model.json

/** The template language of a message's merge variables: the same enum as the articles mail client's. */
typealias MandrillMergeLanguage = com.torrodex.coach.articles.mandrill3.MandrillMergeLanguage
