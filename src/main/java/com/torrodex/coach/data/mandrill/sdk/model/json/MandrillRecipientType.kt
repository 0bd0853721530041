package com.torrodex.coach.data.mandrill.sdk.model.json

/** How a recipient receives a message (to, cc, bcc): the same enum as the articles mail client's. */
typealias MandrillRecipientType = com.torrodex.coach.articles.mandrill3.MandrillRecipientType
