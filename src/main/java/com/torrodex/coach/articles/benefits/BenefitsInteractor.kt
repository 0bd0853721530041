/*
 * Supplies the ordered benefits sections and decides whether to show them, both as Rx Singles.
 * Both paths load through loadConfig, which fetches the config from the catalog repository and
 * saves its order into benefitsCache on success. A load made by either public method therefore
 * fills the cache for getBenefits. Load errors go to the shared error handler, labelled with the
 * calling method's name.
 */
package com.torrodex.coach.articles.benefits

import com.torrodex.coach.articles.contract.CatalogRepository
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.SessionController
import com.torrodex.coach.articles.contracts.ActivityLogSource
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import io.reactivex.Single
import org.joda.time.DateTime

class BenefitsInteractor(
    private val featureConfig: CatalogRepository,
    private val benefitsStateSaver: SessionController,
    errorClassifierApi: ErrorClassifierApi) : ActivityLogSource {

    /**
     * An empty list means nothing is cached, so a config whose order is empty is fetched again on
     * every getBenefits call.
     */
    private var benefitsCache = emptyList<BenefitsSection>()

    private val errorHandler = ErrorHandlingHelper(TAG, errorClassifierApi)

    override fun getBenefits(): Single<List<BenefitsSection>> {
        return if (benefitsCache.isNotEmpty()) {
            Single.just(benefitsCache)
        } else {
            loadConfig()
                .map { it.order }
                .onErrorResumeNext { errorHandler.resumeSingle(it, "getBenefits") }
        }
    }

    override fun shouldShowBenefits(): Single<Boolean> {
        // Benefits are never shown before the session controller reports finished, and no config
        // is loaded in that case.
        return if (!benefitsStateSaver.isFinished) {
            Single.just(false)
        } else {
            loadConfig()
                .map { isActiveNow(it) }
                .onErrorResumeNext { errorHandler.resumeSingle(it, "shouldShowBenefits") }
        }
    }

    private fun loadConfig(): Single<BenefitsConfig> {
        return featureConfig.observeLicenses()
            .doOnSuccess { benefitsCache = it.order }
    }

    private fun isActiveNow(config: BenefitsConfig): Boolean {
        // timeHour carries whole hours, its fractional part is turned into minutes
        val hour = config.timeHour.toInt()
        // For example, timeHour 9.5 gives hour 9 and minutes 30.
        val minutes = ((config.timeHour - hour) * 60).toInt()
        // A null anywhere in the lastUpdate chain makes the comparison with true fail, so the
        // method returns false.
        return config.enabled
            && config.order.isNotEmpty()
            && benefitsStateSaver.count >= config.appLaunch
            && benefitsStateSaver.lastUpdate?.k0(hour)?.m0(minutes)?.L(DateTime.now()) == true
    }

    companion object {
        private const val TAG = "BenefitsInteractor"
    }
}
