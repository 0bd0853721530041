/*
 * Reports the flag from the catalog repository's availability stream, turning any error from that
 * Single into false instead of failing.
 */
package com.torrodex.coach.articles.media

import com.torrodex.coach.articles.contract.CatalogRepository
import com.torrodex.coach.articles.contracts.FlagSource
import io.reactivex.Single

class FeatureFlagGateway(private val featureConfigurationGatewayApi: CatalogRepository) : FlagSource {
    override fun observeFlag(): Single<Boolean> =
        featureConfigurationGatewayApi.observeAvailability().onErrorReturnItem(false)
}
