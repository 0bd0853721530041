/*
 * Serves app settings read from a remote key-value config. Each public getter first makes sure a
 * fetch has been attempted. It then picks a key by the build's server environment (preprod or
 * prod), reads the string or boolean stored under it and hands the string to an injected parser.
 * refreshRemoteConfig turns the callback-based fetch into a Completable and sets the shared
 * configLoaded flag on success, and ensureLoaded checks that flag together with the config's
 * isCached to decide whether to read at once or fetch first. Goal lookups parse one goals entry,
 * pick the section for a language, and then map it or test it.
 */
package com.torrodex.coach.articles.config

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.activity3.Language
import com.torrodex.coach.articles.contract.TranslationRepository
import com.torrodex.coach.articles.remoteconfig.RemoteConfig
import com.torrodex.coach.articles.remoteconfig.AppBlockerPopupEntry
import com.torrodex.coach.articles.remoteconfig.BenefitsEntry
import com.torrodex.coach.articles.remoteconfig.ConfigUpdatePopupEntry
import com.torrodex.coach.articles.remoteconfig.ForceUpdatePopupEntry
import com.torrodex.coach.articles.remoteconfig.GdprConfig
import com.torrodex.coach.articles.remoteconfig.GoalConfigEntry
import com.torrodex.coach.articles.remoteconfig.GoalCountryEntry
import com.torrodex.coach.articles.remoteconfig.LanguageEntry
import com.torrodex.coach.articles.remoteconfig.RateAppEntry
import com.torrodex.coach.articles.shops2.ShopsConfigurationEntry
import com.torrodex.coach.articles.usergoals.UserGoalDomain
import com.torrodex.coach.articles.goals2.GoalEntryMapper
import com.torrodex.coach.articles.sportparse.BenefitsEntryParser
import com.torrodex.coach.articles.sportparse.ConfigEntryParser
import com.torrodex.coach.articles.parser.ConfigUpdatePopupEntryParser
import com.torrodex.coach.articles.sportparse.ConfigurationsParser
import com.torrodex.coach.articles.sportparse.GdprEntryParser
import com.torrodex.coach.articles.sportparse.OverlayEntryParser
import com.torrodex.coach.articles.sportparse.PopupEntryParser
import com.torrodex.coach.articles.sportparse.RateAppEntryParser
import com.torrodex.coach.articles.sportparse.SportSessionParser
import com.torrodex.coach.articles.sportparse.UpdatePopupEntryParser
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.utils.RxUtils
import com.torrodex.coach.articles.wm.PictureStyle
import com.torrodex.coach.articles.content.ContentType

import java.util.concurrent.atomic.AtomicBoolean

import org.slf4j.Logger

/**
 * Each injected parser or mapper is used by exactly one method below. Defaults are registered on
 * the config during construction, so they are in place before any getter can be subscribed.
 */
class RemoteConfigManager(
    private val buildConfiguration: BuildConfiguration,
    private val remoteConfig: RemoteConfig,
    private val sportConfigReader: SportSessionParser,
    private val forceUpdatePopupConfigReader: UpdatePopupEntryParser,
    private val updatePopupConfigReader: ConfigUpdatePopupEntryParser,
    private val rateTheAppConfigReader: RateAppEntryParser,
    private val overlayConfigReader: OverlayEntryParser,
    private val appBlockerPopupConfigReader: PopupEntryParser,
    private val gdprConfigReader: GdprEntryParser,
    private val benefitsConfigReader: BenefitsEntryParser,
    private val shopsConfigReader: ConfigurationsParser,
    private val goalConfigReader: ConfigEntryParser,
    private val goalEntryMapper: GoalEntryMapper
) : TranslationRepository {

    companion object {
        /**
         * Held in the companion, so every instance shares this one logger, created on first use
         * under the tag "RemoteConfig".
         */
        private val logger: Logger by lazyLogger("RemoteConfig")
    }

    /**
     * Starts false and becomes true only when a fetch started by this instance succeeds. No code
     * here sets it back to false, so after one success the fetch is skipped whenever
     * remoteConfig.isCached also holds.
     */
    private val configLoaded: AtomicBoolean = AtomicBoolean(false)

    init {
        // The defaults are chosen by buildConfiguration.type.server, while every key lookup below
        // branches on buildConfiguration.flavor.server.
        remoteConfig.setDefaults(buildConfiguration.type.server)
    }

    /**
     * Each getter goes through here, so a value is never read before this instance has tried at
     * least one fetch; a failed fetch is ignored and the current values (or the defaults) are read.
     * Two subscriptions made before the first fetch completes will each start their own fetch,
     * because the flag is only set on success.
     */
    private fun ensureLoaded(description: String): Single<RemoteConfig> {
        // The body is deferred, so the cache check and the choice to fetch happen at each
        // subscription and not when ensureLoaded is called. A Single built early and subscribed
        // later therefore sees the flag's value at subscription time.
        return Completable
            .defer {
                logger.debug("ensureConfigLoaded {}", description)
                val completableOperation: Completable = when {
                    // Example: if an earlier fetch succeeded and the config reports isCached, no
                    // network call is made and the getter's map runs at once.
                    isCachedConfigAvailable() -> Completable.complete().also {
                        logger.debug("request {} from cached config", description)
                    }
                    else -> refreshRemoteConfig().also {
                        logger.debug("request {} with refreshed config", description)
                    }
                }

                completableOperation
            }
            .onErrorComplete()
            .toSingle { remoteConfig }
    }

    /**
     * Both conditions must hold. A true flag with isCached false still triggers a new fetch, and
     * so does a cached config before this instance has ever fetched successfully.
     */
    private fun isCachedConfigAvailable() = configLoaded.get() && remoteConfig.isCached

    private fun getGoalCountryEntry(languageCode: String): Single<GoalCountryEntry> {
        return ensureLoaded("Goals")
            .map {
                // The when has no else, so it stays exhaustive only while BuildEnvironment has
                // exactly these two values. Adding one stops this and every other key switch in
                // the class from compiling until a key is given for it.
                val goalsKey = when (buildConfiguration.flavor.server) {
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PREPROD -> "goals_preprod"
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PROD -> "goals_prod"
                }

                // An exception thrown by the parser inside map reaches the subscriber as an error
                // of the returned Single, unlike fetch errors, which ensureLoaded drops.
                val goalConfig: GoalConfigEntry = goalConfigReader.parseConfigEntry(it.getString(goalsKey))
                // Only the nine listed languages select a section. Any other result of fromCode
                // ends in IllegalArgumentException, which the Single delivers as an error and does
                // not turn into an empty result.
                when (val language = Language.fromCode(languageCode)) {
                    Language.EN -> goalConfig.english
                    Language.FR -> goalConfig.french
                    Language.ES -> goalConfig.spanish
                    Language.IT -> goalConfig.italian
                    Language.PT -> goalConfig.portuguese
                    Language.DE -> goalConfig.german
                    Language.NL -> goalConfig.dutch
                    Language.TR -> goalConfig.turkish
                    Language.RU -> goalConfig.russian
                    else -> throw IllegalArgumentException("languageCode $language provided doesn't match with a goal entry")
                }
            }
    }

    /**
     * type only appears in the log description. The key and the parsed list are the same for every
     * ContentType.
     */
    fun getAvailableBrands(type: ContentType): Single<List<LanguageEntry>> {
        return ensureLoaded("Brands($type)")
            .map {
                val brandsKey = when (buildConfiguration.flavor.server) {
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PREPROD -> "sportsConfig_preprod"
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PROD -> "sportsConfig"
                }
                // Parses the sports sessions into a list of LanguageEntry.
                sportConfigReader.parseSportSessions(it.getString(brandsKey))
            }
    }

    fun getBenefitsConfig(): Single<BenefitsEntry> {
        return ensureLoaded("Benefits")
            .map {
                val benefitsKey = when (buildConfiguration.flavor.server) {
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PREPROD -> "benefits_preprod"
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PROD -> "benefits_prod"
                }

                // Same pattern as the other getters: choose the key by environment, then parse the
                // raw string.
                benefitsConfigReader.parseBenefitsEntry(it.getString(benefitsKey))
            }
    }

    fun getBlockerPopupConfig(): Single<AppBlockerPopupEntry> {
        return ensureLoaded("getBlockerPopupConfig")
            .map {
                val appBlockerKey = when (buildConfiguration.flavor.server) {
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PREPROD -> "app_blocker_popup_v2_preprod"
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PROD -> "app_blocker_popup_v2_prod"
                }

                // Example: on a PROD build this parses the string stored under
                // "app_blocker_popup_v2_prod".
                appBlockerPopupConfigReader.parsePopupEntry(it.getString(appBlockerKey))
            }
    }

    fun getForceUpdatePopupConfig(): Single<ForceUpdatePopupEntry> {
        return ensureLoaded("getForceUpdatePopupConfig")
            .map {
                val forceUpdateKey = when (buildConfiguration.flavor.server) {
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PREPROD -> "force_update_popup_v2_preprod"
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PROD -> "force_update_popup_v2_prod"
                }

                // Parsed by the forced-update parser. getUpdatePopupConfig below uses its own key
                // and a different parser.
                forceUpdatePopupConfigReader.parseUpdatePopupEntry(it.getString(forceUpdateKey))
            }
    }

    fun getGdprConfig(): Single<GdprConfig> {
        return ensureLoaded("GDPR")
            .map {
                val gdprConfigKey = when (buildConfiguration.flavor.server) {
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PREPROD -> "gdpr_config_preprod"
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PROD -> "gdpr_config_prod"
                }

                // Parse failures reach the subscriber as errors, like those in every other getter.
                gdprConfigReader.parseGdprEntry(it.getString(gdprConfigKey))
            }
    }

    fun getOverlayStyles(): Single<List<PictureStyle>> {
        return ensureLoaded("Overlay")
            .map {
                val overlayConfigKey = when (buildConfiguration.flavor.server) {
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PREPROD -> "sharingOverlayConfig_preprod"
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PROD -> "sharingOverlayConfig_prod"
                }
                // The parser returns the list of picture styles directly.
                overlayConfigReader.parseOverlays(it.getString(overlayConfigKey))
            }
    }

    fun getRateTheApp(): Single<RateAppEntry> {
        return ensureLoaded("RateTheApp")
            .map {
                val rateTheAppKey = when (buildConfiguration.flavor.server) {
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PREPROD -> "rateTheApp_preprod"
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PROD -> "rateTheApp_prod"
                }

                // No value is cached here, so every subscription reads and parses the string
                // again.
                rateTheAppConfigReader.parseRateAppEntry(it.getString(rateTheAppKey))
            }
    }

    fun getSessionPictureEnabled(): Single<Boolean> {
        return ensureLoaded("SessionPicture")
            .map {
                val pictureSessionKey = when (buildConfiguration.flavor.server) {
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PREPROD -> "enablePictureAndOverlay_preprod"
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PROD -> "enablePictureAndOverlay_prod"
                }

                // The only getter that reads a boolean directly and uses no parser.
                it.getBoolean(pictureSessionKey)
            }
    }

    /**
     * The parser yields three nested maps, keyed by String, then String, then Int, down to each
     * ShopsConfigurationEntry.
     */
    fun getShopsConfiguration(): Single<Map<String, Map<String, Map<Int, ShopsConfigurationEntry>>>> {
        return ensureLoaded("Shops")
            .map {
                val shopsConfigurationkey = when (buildConfiguration.flavor.server) {
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PREPROD -> "shops_preprod"
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PROD -> "shops_prod"
                }

                // The key variable's lowercase "k" is spelled as it stands in the code.
                shopsConfigReader.parseConfigurations(it.getString(shopsConfigurationkey))
            }
    }

    fun getUpdatePopupConfig(): Single<ConfigUpdatePopupEntry> {
        return ensureLoaded("getUpdatePopupConfig")
            .map {
                val updatePopupKey = when (buildConfiguration.flavor.server) {
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PREPROD -> "update_popup_preprod"
                    BuildConfiguration.BuildFlavor.BuildEnvironment.PROD -> "update_popup_prod"
                }
                // Uses ConfigUpdatePopupEntryParser, a different parser from the one behind the
                // app-blocker popup, although both methods are named parsePopupEntry.
                updatePopupConfigReader.parsePopupEntry(it.getString(updatePopupKey))
            }
    }

    /**
     * This method is public, so a caller can force a fetch no matter what the flag says. Each
     * subscription to the returned Completable starts a new fetch.
     */
    fun refreshRemoteConfig(): Completable {
        return RxUtils
            .createCompletableWithCancellation { emitter ->
                remoteConfig.fetch(0L, object : RemoteConfig.LoadListener {
                    override fun onSuccess() {
                        logger.info("commonRemoteConfig loaded")
                        // The flag is set before onComplete so that anything running on completion
                        // already sees the config as loaded. On failure it stays as it was, and
                        // ensureLoaded ignores the error, so its getters read the current values.
                        configLoaded.set(true)
                        emitter.onComplete()
                    }

                    override fun onFailure(exception: Exception) {
                        logger.warn("commonRemoteConfig failed with an exception: ", exception)
                        // Inside ensureLoaded this error is swallowed by onErrorComplete, but code
                        // that subscribes to refreshRemoteConfig directly receives it.
                        emitter.onError(exception)
                    }
                })
            }
    }

    /**
     * Errors from getGoalCountryEntry, such as an unsupported language, pass through unchanged.
     */
    override fun getGoalsConfig(languageCode: String): Single<List<UserGoalDomain>> {
        return getGoalCountryEntry(languageCode)
            .map {
                goalEntryMapper.mapGoals(it.goals)
            }
    }

    override fun observeLanguageSupport(languageCode: String): Single<Boolean> {
        return getGoalCountryEntry(languageCode)
            .map {
                // Example: an enabled entry with an empty goals list gives false, and so does a
                // disabled entry with goals. A language without a section gives an error, not
                // false.
                it.isEnabled && it.goals.isNotEmpty()
            }
    }
}
