/*
 * Serves remote configuration values that depend on the build flavor as Rx streams, and fetches
 * the remote config before any value is read. Every public getter goes through ensureConfigLoaded,
 * which either reuses the current config or subscribes to loadConfig. The getter then picks a
 * preprod or prod key from the server flavor and either passes the raw string to a matching reader
 * or reads a boolean directly. The only shared state is loadedDuringCurrentSession, and only a
 * successful fetch sets it. Results that arrive after cancellation or disposal are dropped.
 */
package com.torrodex.coach.data.config.source

import com.torrodex.coach.data.config.model.ConfigAppBlockerPopupEntry
import com.torrodex.coach.data.config.model.ConfigForceUpdatePopupEntry
import com.torrodex.coach.data.config.model.ConfigGdprEntry
import com.torrodex.coach.data.config.model.ConfigLanguageEntry
import com.torrodex.coach.data.config.model.ConfigRateAppEntry
import com.torrodex.coach.data.config.source.reader.ForceUpdatePopupConfigReader
import com.torrodex.coach.data.config.source.reader.GdprConfigReader
import com.torrodex.coach.data.config.source.reader.OverlayConfigReader
import com.torrodex.coach.data.config.source.reader.RateTheAppConfigReader
import com.torrodex.coach.data.config.source.reader.SportConfigReader
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.BuildConfiguration.Flavor
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyle
import com.torrodex.coach.xmsadapter.services.remote.XmsRemoteConfigApi
import com.torrodex.coach.xmsadapter.services.remote.XmsRemoteConfigApi.OnXmsFetchListener
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import toothpick.InjectConstructor
import java.util.concurrent.atomic.AtomicBoolean

@InjectConstructor
class CommonRemoteConfig(
  private val buildConfiguration: BuildConfiguration,
  private val remoteConfig: XmsRemoteConfigApi,
  private val sportConfigReader: SportConfigReader,
  private val forceUpdatePopupConfigReader: ForceUpdatePopupConfigReader,
  private val rateTheAppConfigReader: RateTheAppConfigReader,
  private val overlayConfigReader: OverlayConfigReader,
  private val appBlockerPopupConfigReader: AppBlockerPopupConfigReader,
  private val gdprConfigReader: GdprConfigReader
) {

  /**
   * Set to true only in loadConfig's success callback and never reset here, so it stays true for
   * the life of this instance once any fetch succeeds.
   */
  private val loadedDuringCurrentSession = AtomicBoolean(false)

  init {
    // Runs once at construction, before any fetch, and passes the debug build flag and a map that
    // gives both one-ID flow keys the value true.
    remoteConfig.setUpConfigSettings(
      buildConfiguration.type.isDebug,
      mapOf(
        ONE_ID_FLOW_PREPROD_KEY to true,
        ONE_ID_FLOW_PROD_KEY to true
      )
    )
  }

  /**
   * Both conditions must hold, so if the API reports loaded but no fetch has succeeded through
   * this instance, the next getter still fetches.
   */
  private val configLoaded: Boolean
    get() = loadedDuringCurrentSession.get() && remoteConfig.isLoaded

  fun getUpdatePopupConfig(): Single<ConfigForceUpdatePopupEntry> {
    return ensureConfigLoaded("getUpdatePopupConfig")
      .map {
        // DEV and PREPROD share the preprod key and only PROD uses the prod one; for example, a
        // DEV build reads force_update_popup_v2_preprod. The other getters repeat this choice with
        // their own key pair.
        val remoteConfigKey = when (buildConfiguration.flavor.server) {
          Flavor.Server.DEV, Flavor.Server.PREPROD -> FORCE_UPDATE_POPUP_PREPROD_KEY
          Flavor.Server.PROD -> FORCE_UPDATE_POPUP_PROD_KEY
        }
        forceUpdatePopupConfigReader.read(it.getString(remoteConfigKey))
      }
  }

  fun getBlockerPopupConfig(): Single<ConfigAppBlockerPopupEntry> {
    return ensureConfigLoaded("getBlockerPopupConfig")
      .map {
        val remoteConfigKey = when (buildConfiguration.flavor.server) {
          Flavor.Server.DEV, Flavor.Server.PREPROD -> APP_BLOCKER_POPUP_PREPROD_KEY
          Flavor.Server.PROD -> APP_BLOCKER_POPUP_PROD_KEY
        }
        appBlockerPopupConfigReader.read(it.getString(remoteConfigKey))
      }
  }

  fun getAvailableBrands(type: DCResourceType? = null): Single<List<ConfigLanguageEntry>> {
    // The optional type only appears in the log target; it does not change which key is read.
    return ensureConfigLoaded("Brands($type)")
      .map {
        val remoteConfigKey = when (buildConfiguration.flavor.server) {
          Flavor.Server.DEV, Flavor.Server.PREPROD -> SPORTS_CONFIG_NAME_PREPROD_KEY
          Flavor.Server.PROD -> SPORTS_CONFIG_NAME_PROD_KEY
        }

        sportConfigReader.read(it.getString(remoteConfigKey))
      }
  }

  fun getOneIdFlowEnabled(): Single<Boolean> {
    return ensureConfigLoaded("OneID")
      .map {
        val remoteConfigKey = when (buildConfiguration.flavor.server) {
          Flavor.Server.DEV, Flavor.Server.PREPROD -> ONE_ID_FLOW_PREPROD_KEY
          Flavor.Server.PROD -> ONE_ID_FLOW_PROD_KEY
        }
        it.getBoolean(remoteConfigKey)
      }
  }

  fun getRateTheApp(): Single<ConfigRateAppEntry> {
    return ensureConfigLoaded("RateTheApp")
      .map {
        val remoteConfigKey = when (buildConfiguration.flavor.server) {
          Flavor.Server.DEV, Flavor.Server.PREPROD -> RATE_APP_PREPROD_KEY
          Flavor.Server.PROD -> RATE_APP_PROD_KEY
        }
        rateTheAppConfigReader.read(it.getString(remoteConfigKey))
      }
  }

  fun getSessionPictureEnabled(): Single<Boolean> {
    return ensureConfigLoaded("SessionPicture")
      .map {
        val remoteConfigKey = when (buildConfiguration.flavor.server) {
          Flavor.Server.DEV, Flavor.Server.PREPROD -> SESSION_PICTURE_PREPROD_KEY
          Flavor.Server.PROD -> SESSION_PICTURE_PROD_KEY
        }
        it.getBoolean(remoteConfigKey)
      }
  }

  fun getOverlayStyles(): Single<List<PictureStyle>> {
    return ensureConfigLoaded("Overlay")
      .map {
        val remoteConfigKey = when (buildConfiguration.flavor.server) {
          Flavor.Server.DEV, Flavor.Server.PREPROD -> OVERLAY_CONFIG_PREPROD_KEY
          Flavor.Server.PROD -> OVERLAY_CONFIG_PROD_KEY
        }
        overlayConfigReader.read(it.getString(remoteConfigKey))
      }
  }

  fun getGdprConfig(): Single<ConfigGdprEntry> {
    return ensureConfigLoaded("GDPR").map {
      val remoteConfigKey = when (buildConfiguration.flavor.server) {
        Flavor.Server.DEV, Flavor.Server.PREPROD -> GDPR_CONFIG_PREPROD_KEY
        Flavor.Server.PROD -> GDPR_CONFIG_PROD_KEY
      }
      gdprConfigReader.read(it.getString(remoteConfigKey))
    }
  }

  /**
   * Fetches once per subscription and completes even when the fetch fails, so a caller cannot tell
   * failure from success by the Completable alone; only the session flag differs.
   */
  fun loadConfig(): Completable =
    Completable.create { emitter ->
      val cancelled = AtomicBoolean(false)
      // Disposing the subscriber flips this local flag, and postSafe checks it so that a late
      // callback does not emit.
      emitter.setCancellable { cancelled.set(true) }

      remoteConfig.fetch(SECONDS_UNTIL_NEXT_FETCH_ALLOWED, object : OnXmsFetchListener {
        override fun onSuccess() {
          try {
            // The flag is set before emitting, so a getter chained after completion sees
            // configLoaded as true, as long as the API also reports loaded.
            loadedDuringCurrentSession.set(true)
            log.info("commonRemoteConfig loaded")
            emitter.postSafe(cancelled) { it.onComplete() }
          } catch (e: Exception) {
            log.warn("commonRemoteConfig caught an exception: ", e)
            emitter.postSafe(cancelled) { it.onError(e) }
          }
        }

        // The session flag stays false here, so the waiting getter still reads from the API and
        // the next request fetches again.
        override fun onFail(exception: Exception) {
          log.warn("commonRemoteConfig failed with an exception: ", exception)
          // a failed fetch still completes without an error
          emitter.postSafe(cancelled) { it.onComplete() }
        }
      })
    }

  private fun ensureConfigLoaded(target: String): Single<XmsRemoteConfigApi> {
    // Deferring moves the configLoaded check to subscription time; checking when the Single is
    // built would reuse a stale decision for later subscribers.
    return Completable.defer {
      log.debug("ensureConfigLoaded {}", target)
      if (configLoaded) {
        Completable.complete().also { log.debug("request {} from cached config", target) }
      } else {
        // Each miss starts a new fetch, so two getters subscribed before the first fetch succeeds
        // each trigger their own fetch.
        loadConfig().also { log.debug("request {} with refreshed config", target) }
      }
    }.toSingle { remoteConfig }
  }

  /**
   * Emits only while the subscriber is live. Cancellation is checked first, then the emitter's
   * disposed state, and each skipped emission is logged instead of thrown.
   */
  private fun CompletableEmitter.postSafe(
    cancelled: AtomicBoolean,
    post: (CompletableEmitter) -> Unit
  ) {
    when {
      cancelled.get() -> log.warn("result won't be delivered, cause rx request was cancelled")
      isDisposed -> log.warn("result won't be delivered, cause rx request has terminal event")
      else -> post(this)
    }
  }

  /**
   * Wraps the shared instance so dependency injection can hand it out through DIProvider.
   */
  @InjectConstructor
  class Provider(it: CommonRemoteConfig) : DIProvider<CommonRemoteConfig>(it)

  companion object {
    /**
     * Zero, passed as the fetch interval on every loadConfig call.
     */
    private const val SECONDS_UNTIL_NEXT_FETCH_ALLOWED = 0L

    private const val ONE_ID_FLOW_PREPROD_KEY = "enableOneIDFlow_preprod"
    private const val ONE_ID_FLOW_PROD_KEY = "enableOneIDFlow"

    private const val SPORTS_CONFIG_NAME_PREPROD_KEY = "sportsConfig_preprod"
    private const val SPORTS_CONFIG_NAME_PROD_KEY = "sportsConfig"

    private const val FORCE_UPDATE_POPUP_PREPROD_KEY = "force_update_popup_v2_preprod"
    private const val FORCE_UPDATE_POPUP_PROD_KEY = "force_update_popup_v2_prod"

    private const val APP_BLOCKER_POPUP_PREPROD_KEY = "app_blocker_popup_v2_preprod"
    private const val APP_BLOCKER_POPUP_PROD_KEY = "app_blocker_popup_v2_prod"
    
    private const val RATE_APP_PREPROD_KEY = "rateTheApp_preprod"
    private const val RATE_APP_PROD_KEY = "rateTheApp_prod"

    private const val SESSION_PICTURE_PREPROD_KEY = "enablePictureAndOverlay_preprod"
    private const val SESSION_PICTURE_PROD_KEY = "enablePictureAndOverlay_prod"
    
    private const val OVERLAY_CONFIG_PREPROD_KEY = "sharingOverlayConfig_preprod"
    private const val OVERLAY_CONFIG_PROD_KEY = "sharingOverlayConfig_prod"
    
    private const val GDPR_CONFIG_PREPROD_KEY = "gdpr_config_preprod"
    private const val GDPR_CONFIG_PROD_KEY = "gdpr_config_prod"

    /**
     * One lazily created logger tagged RemoteConfig, shared by every instance through the
     * companion.
     */
    private val log by lazyLogger("RemoteConfig")
  }
}
