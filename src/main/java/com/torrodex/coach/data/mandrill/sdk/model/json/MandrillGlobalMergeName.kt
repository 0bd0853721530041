package com.torrodex.coach.data.mandrill.sdk.model.json

/** The names of a template's merge variables: the same enum as the articles mail client's. */
typealias MandrillGlobalMergeName = com.torrodex.coach.articles.mandrill3.MandrillMergeVarName
