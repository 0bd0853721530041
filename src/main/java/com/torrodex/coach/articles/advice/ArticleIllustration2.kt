/*
 * Groups the image references of one article by layout slot. Every slot is nullable, so callers
 * must handle a missing variant. Equality and hashing use all seven fields, and toString labels it
 * DCArticleIllustration.
 */
package com.torrodex.coach.articles.advice

data class ArticleIllustration2(
        val main: String?,
        val preview: String?,
        val header: String?,
        val column: String?,
        val navigation: String?,
        val navigationWide: String?,
        val wide: String?
) {

    override fun toString(): String {
        return "DCArticleIllustration(main=" + main + ", preview=" + preview + ", header=" + header + ", column=" + column + ", navigation=" + navigation + ", navigationWide=" + navigationWide + ", wide=" + wide + ")"
    }
}
