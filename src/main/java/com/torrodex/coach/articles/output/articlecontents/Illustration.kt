/*
 * Illustration content whose main string is parsed to a Uri at construction.
 */
package com.torrodex.coach.articles.output.articlecontents

import android.net.Uri

class Illustration(main: String) : ArticleContent(ArticleContentType.ILLUSTRATION) {
    val main: Uri = Uri.parse(main)
}
