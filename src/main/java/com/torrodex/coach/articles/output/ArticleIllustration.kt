/*
 * Parses seven image strings into Uri properties once, at construction, and keeps no original
 * strings; EMPTY builds a new instance from empty strings on every read.
 */
package com.torrodex.coach.articles.output

import android.net.Uri

class ArticleIllustration(
    mainImage: String,
    icon: String,
    column: String,
    wide: String,
    header: String,
    navigation: String,
    navigationWide: String
) {

    /**
     * mainImage is exposed as main, while the other six keep their parameter names.
     */
    val main: Uri = Uri.parse(mainImage)
    val icon: Uri = Uri.parse(icon)
    val column: Uri = Uri.parse(column)
    val wide: Uri = Uri.parse(wide)
    val header: Uri = Uri.parse(header)
    val navigation: Uri = Uri.parse(navigation)
    val navigationWide: Uri = Uri.parse(navigationWide)

    companion object {
        // A new empty illustration on every access
        val EMPTY: ArticleIllustration
            get() = ArticleIllustration("","", "", "", "","", "")
    }
}
