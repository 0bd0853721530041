/*
 * Answers feature-configuration queries by reading the remote config and converting its entries
 * into domain objects. The boolean flags fall back to a fixed value when the read fails, while
 * popup, rating and consent parameters pass errors on. Brand lists fall back to the hardcoded
 * config and then to an empty list. Along the way they are narrowed by locale language, the
 * hack-mode flag and resource type.
 */
package com.torrodex.coach.data.config

import com.torrodex.coach.data.config.model.ConfigLanguageEntry
import com.torrodex.coach.data.config.source.CommonRemoteConfig
import com.torrodex.coach.data.config.source.HardcodedConfig
import com.torrodex.coach.domain.boundaries.HackModeInfoProvider
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.consent.DidomiConfiguration
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.AppBlockerParams
import com.torrodex.coach.domain.entities.ForceUpdateParams
import com.torrodex.coach.domain.entities.RateTheAppParams
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import io.reactivex.Single
import toothpick.InjectConstructor
import java.util.Locale

@InjectConstructor
class FeatureConfigurationGateway(
    private val remoteConfig: CommonRemoteConfig,
    private val system: HardcodedConfig,
    private val languageInteractor: AppLanguageInteractor,
    private val hackModeInfoProvider: HackModeInfoProvider,
    private val schedulers: SchedulersWrapper
) : FeatureConfigurationGatewayApi {

    /**
     * A failed remote read is logged and replaced with true, so callers get true instead of an
     * error.
     */
    override fun isOneIdFlowEnabled(): Single<Boolean> {
        return remoteConfig.getOneIdFlowEnabled()
            .doOnError { e -> log.error("[ONE ID]: use true because of $e") }
            .onErrorReturn { true }
    }

    override fun getRateTheAppParams(): Single<RateTheAppParams> {
        return remoteConfig.getRateTheApp()
            .map(RateTheAppParamsConverter::toRateTheAppParams)
            .subscribeOn(schedulers.io)
    }

    /**
     * Same pattern as the OneId flag, but a failure defaults to false.
     */
    override fun isPictureFeatureEnabled(): Single<Boolean> {
        return remoteConfig.getSessionPictureEnabled()
            .doOnError { e -> log.error("[Picture]: use false because of $e") }
            .onErrorReturn { false }
    }

    /**
     * There are two error stages. The first replaces a failed remote fetch with the hardcoded
     * brands. The second catches a failure of that fallback or of the mapping and returns an empty
     * list.
     */
    override fun getAvailableBrands(type: DCResourceType, locale: Locale): Single<List<DCBrand>> {
        return remoteConfig.getAvailableBrands(type)
            .doOnError { e -> log.warn("[BRANDS remote issue]: try default config because of $e") }
            .onErrorResumeNext { _: Throwable -> system.getAvailableBrands() }
            .map {
                // Takes the entry whose language equals the locale's language, then its hack or
                // normal variant, then the list for the type. If any step yields null, the result
                // is an empty list; for example, a fr_FR locale matches only an entry with
                // language "fr".
                it.findBy(locale)
                    ?.unwrap()
                    ?.select(type)
                    ?: emptyList()
            }
            .doOnError { e -> log.error("[BRANDS local issue]: use empty list because of $e") }
            .onErrorReturn { emptyList() }
    }

    /**
     * The language code is read inside map, so it is taken when the config emits, not when this
     * method is called.
     */
    override fun getForceUpdateParams(): Single<ForceUpdateParams> {
        return remoteConfig.getUpdatePopupConfig()
            .map { ForceUpdateParamsConverter.toForceUpdateParams(it, lang = languageInteractor.getLanguageCode()) }
            .subscribeOn(schedulers.io)
    }

    override fun getAppBlockerParams(): Single<AppBlockerParams> {
        return remoteConfig.getBlockerPopupConfig()
            .map { AppBlockerParamsConverter.toAppBlockerParams(it, languageInteractor.getLanguageCode()) }
            .subscribeOn(schedulers.io)
    }

    override fun getDidomiConfiguration(): Single<DidomiConfiguration> {
        return remoteConfig.getGdprConfig()
            .map(DidomiConfigurationConverter::toDidomiConfiguration)
            .subscribeOn(schedulers.io)
    }

    private fun List<ConfigLanguageEntry>.findBy(locale: Locale) =
        this.find { it.language == locale.language }

    /**
     * The hack-mode flag is read on every lookup, so changing it affects the next brand query.
     */
    private fun ConfigLanguageEntry.unwrap() =
        if (hackModeInfoProvider.isHackModeEnabled) hackMode else normal

    companion object {
        private val log by lazyLogger("FeatureConfigurationGateway")
    }

    @InjectConstructor
    class Provider(
        instance: FeatureConfigurationGateway
    ) : DIProvider<FeatureConfigurationGateway>(instance)
}
