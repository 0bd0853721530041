package com.torrodex.coach.presentation.common.resources

import androidx.annotation.StringRes
import com.torrodex.coach.presentation.R

/**
 * The advices that the screens link to directly; [arg] is the advice uid that the article screen
 * opens, kept in the strings because it differs between languages.
 */
enum class DCHyperlinkArgs(@StringRes private val id: Int) {
    ADVICE_CARDIO(R.string.Article_about_cardio),
    ADVICE_FAQ(R.string.Settings_Home_Faq_top);

    val arg: String get() = UiL10n.resolveRawString(id)
}
