package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.benefits.BenefitsSection
import io.reactivex.Single

/**
 * Both calls return Single values rather than plain results.
 */
interface ActivityLogSource {
    fun getBenefits(): Single<List<BenefitsSection>>
    fun isSubscribed(): Single<Boolean>
}
