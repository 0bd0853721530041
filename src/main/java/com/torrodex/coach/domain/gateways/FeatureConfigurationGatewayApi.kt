/*
 * Every value comes back as a Single: feature switches, parameter objects for app rating, forced
 * update and app blocking, brands for a resource type and locale, and the consent configuration.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.consent.DidomiConfiguration
import com.torrodex.coach.domain.entities.AppBlockerParams
import com.torrodex.coach.domain.entities.ForceUpdateParams
import com.torrodex.coach.domain.entities.RateTheAppParams
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import io.reactivex.Single
import java.util.Locale

/**
 * The features and parameters set by the remote configuration.
 */
interface FeatureConfigurationGatewayApi {
    fun isOneIdFlowEnabled(): Single<Boolean>
    fun getRateTheAppParams(): Single<RateTheAppParams>
    fun isPictureFeatureEnabled(): Single<Boolean>
    fun getAvailableBrands(type: DCResourceType, locale: Locale): Single<List<DCBrand>>
    fun getForceUpdateParams(): Single<ForceUpdateParams>
    fun getAppBlockerParams(): Single<AppBlockerParams>
    /**
     * Gives the DidomiConfiguration type that ConsentManager.initialize takes.
     */
    fun getDidomiConfiguration(): Single<DidomiConfiguration>
}
