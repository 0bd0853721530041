package com.torrodex.coach.articles.chroma2

import com.torrodex.coach.articles.drawing3.f

/**
 * As a data class, equality also compares onClick, so copies built with fresh lambdas differ.
 */
public data class ChromaAltButton public constructor(
    public val text: String,
    public val onClick: () -> Unit,
    public val icon: f?,
)
