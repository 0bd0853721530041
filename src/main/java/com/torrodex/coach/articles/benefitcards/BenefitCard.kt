/*
 * Describes each benefit card by drawable and string resource ids. CommonCard also carries the
 * BenefitsSection it belongs to, while GuestCard is one fixed instance whose description the
 * adapter reads as HTML.
 */
package com.torrodex.coach.articles.benefitcards

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torrodex.coach.articles.benefits.BenefitsSection
import com.geonaute.geonaute.R

sealed class BenefitCard(
    @get:DrawableRes open val image: Int,
    @get:StringRes open val title: Int,
    @get:StringRes open val description: Int
) {

    data class CommonCard(
        override val image: Int,
        override val title: Int,
        override val description: Int,
        val type: BenefitsSection
    ) : BenefitCard(image, title, description)

    object GuestCard : BenefitCard(
        R.drawable.ic_no_connected,
        R.string.Advantages_Guest_Title,
        R.string.Advantages_Guest_Description
    )
}
