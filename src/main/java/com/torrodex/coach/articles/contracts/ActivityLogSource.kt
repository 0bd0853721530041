package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.benefits.BenefitsSection
import com.torrodex.coach.articles.s21.b0

/**
 * Both calls return b0 values rather than plain results.
 */
interface ActivityLogSource {
    fun getBenefits(): b0<List<BenefitsSection>>
    fun isSubscribed(): b0<Boolean>
}
