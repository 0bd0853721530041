/*
 * Row data for one agreement: whether its box is checked, plus its HTML label text.
 */
package com.torrodex.coach.articles.agreement3

import com.torrodex.coach.articles.onboarding6.AgreementsState

data class AgreementItem(
    val agreement: AgreementsState.Agreement,
    val checked: Boolean,
    val label: String
) : ListItem(ItemType.AGREEMENT)
