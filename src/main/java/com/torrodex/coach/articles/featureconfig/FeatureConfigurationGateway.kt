/*
 * Serves app configuration from a remote config manager as RxJava Singles, mapping each raw value
 * into a domain type. For the catalog, a failed remote brand list falls back to a locally loaded
 * sports config. The entry for the locale's language is then picked, then its alternate or normal
 * config depending on hack mode, then the brands for the content type. Several mappings localize
 * through the current language code.
 */
package com.torrodex.coach.articles.featureconfig

import com.torrodex.coach.domain.entities.AppBlockerParams
import com.torrodex.coach.articles.activity3.ForceUpdateParams
import com.torrodex.coach.articles.activity3.RateTheAppParams
import com.torrodex.coach.articles.activity3.UpdateAppParams
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.benefits.BenefitsConfig
import com.torrodex.coach.articles.config.RemoteConfigManager
import com.torrodex.coach.articles.config.SportsConfigLoader
import com.torrodex.coach.domain.consent.DidomiConfiguration
import com.torrodex.coach.articles.contract.CatalogRepository
import com.torrodex.coach.domain.interactors.HackModeInteractor
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.articles.remoteconfig.ConfigSportsData
import com.torrodex.coach.articles.remoteconfig.LanguageEntry
import com.torrodex.coach.articles.shops.CountryConfig
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.content.ContentType
import io.reactivex.Single
import java.util.Locale

class FeatureConfigurationGateway(
        private val remoteConfig: RemoteConfigManager,
        private val system: SportsConfigLoader,
        private val languageInteractor: LanguageSettings,
        private val hackModeInfoInteractor: HackModeInteractor,
        private val schedulers: SchedulersWrapper
) : CatalogRepository {

    companion object {
        /**
         * Lives in the companion object, so all instances share one logger.
         */
        private val logger by lazyLogger("FeatureConfigurationGateway")
    }

    /**
     * The first error stage swaps a failed remote fetch for the local config. The final stage
     * turns any remaining failure, from the local load or the mapping, into an empty list, so
     * subscribers never receive an error.
     */
    override fun loadCatalog(type: ContentType, locale: Locale): Single<List<SportType>> =
            remoteConfig.getAvailableBrands2(type)
                    .doOnError { logger.warn("[BRANDS remote issue]: try default config because of $it") }
                    .onErrorResumeNext { system.loadSportsConfig() }
                    .map { config ->
                        val language = config.findByLanguage(locale)?.selectConfig()?.brandsFor(type)
                        // A null at any step yields an empty list, for example no entry for the
                        // locale's language, no config for the current mode, or no brands for the
                        // type.
                        language ?: emptyList()
                    }
                    .doOnError { logger.error("[BRANDS local issue]: use empty list because of $it") }
                    .onErrorReturn { emptyList() }

    /**
     * If either the country key or the language key inside it is absent, an empty map is converted
     * instead; remote errors pass through unchanged.
     */
    override fun getCountryInfo(country: String, language: String): Single<CountryConfig> =
            remoteConfig.shopsConfiguration
                    .map { DomainMapper.toDocument(it[country]?.get(language) ?: emptyMap()) }
                    .subscribeOn(schedulers.io)

    /**
     * The language code is read when the value is mapped, not when this method is called.
     */
    override fun observeLicenses(): Single<BenefitsConfig> =
            remoteConfig.benefitsConfig2
                    .map { DomainMapper.toLocalizedProperty(it, languageInteractor.languageCode) }
                    .subscribeOn(schedulers.io)

    override fun observeRegions(): Single<DidomiConfiguration> =
            remoteConfig.gdprConfig2
                    .map { DomainMapper.toMetadata(it) }
                    .subscribeOn(schedulers.io)

    override fun observeUnits(): Single<ForceUpdateParams> =
            remoteConfig.forceUpdatePopupConfig
                    .map { DomainMapper.toLocalizedEntry(it, languageInteractor.languageCode) }
                    .subscribeOn(schedulers.io)

    override fun observeLocales(): Single<AppBlockerParams> =
            remoteConfig.blockerPopupConfig
                    .map { DomainMapper.toLocalizedText(it, languageInteractor.languageCode) }
                    .subscribeOn(schedulers.io)

    /**
     * Has no subscribeOn here, and any failure yields false.
     */
    override fun observeAvailability(): Single<Boolean> =
            remoteConfig.sessionPictureEnabled
                    .doOnError { logger.error("[Picture]: use false because of $it") }
                    .onErrorReturn { false }

    override fun observeProfiles(): Single<RateTheAppParams> =
            remoteConfig.rateTheApp2
                    .map { DomainMapper.toDto(it) }
                    .subscribeOn(schedulers.io)

    override fun observeOptions(): Single<UpdateAppParams> =
            remoteConfig.updatePopupConfig
                    .map { DomainMapper.toPlainValue(it) }
                    .subscribeOn(schedulers.io)

    /**
     * Compares only the language part of the locale, so fr_FR and fr_CA resolve to the same entry;
     * if entries repeat a language, the first wins.
     */
    private fun List<LanguageEntry>.findByLanguage(locale: Locale): LanguageEntry? =
            firstOrNull { it.language == locale.language }

    // Hack mode switches to the alternate configuration of the entry.
    private fun LanguageEntry.selectConfig(): ConfigSportsData? =
            if (hackModeInfoInteractor.isHackModeEnabled()) hackMode else normal
}
