/*
 * Maps each advice kind to a string resource whose HTML text is built once, on first read, through
 * TextFormatterImpl, so its context must be set first.
 */
package com.torrodex.coach.articles.common

import com.geonaute.geonaute.R

enum class AdviceType(
    private val id: Int
) {
    ADVICE_CARDIO(R.string.Article_about_cardio),
    ADVICE_FAQ(R.string.Settings_Home_Faq_top);

    val text: String by lazy { TextFormatterImpl.getStringHtml(id) }
}
