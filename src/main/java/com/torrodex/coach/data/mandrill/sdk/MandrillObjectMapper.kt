package com.torrodex.coach.data.mandrill.sdk

/** The mail SDK's JSON mapper: the same object as the articles mail client's. */
typealias MandrillObjectMapper = com.torrodex.coach.articles.mail.MandrillObjectMapper
