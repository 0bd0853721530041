/*
 * Decides whether the app must force an update or may offer an optional update popup, and records
 * how the user answered that popup. The force check compares the installed version name from the
 * preferences gateway with the target version name from the catalog repository, using parseVersion
 * and the comparable Version. The popup check combines the installed version code, the remote
 * update params and the saved popup state. saveUserResponse writes the state that
 * shouldShowUpdatePopup later reads, so a NO or LATER answer holds the popup back until a newer
 * build is out or a day has passed.
 */
package com.torrodex.coach.articles.`in`

import com.torrodex.coach.articles.activity3.ForceUpdateParams
import com.torrodex.coach.articles.activity3.UpdateAppParams
import com.torrodex.coach.articles.contract.CatalogRepository
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contracts.ProfilePreferences
import com.torrodex.coach.articles.error.ErrorHandler
import com.torrodex.coach.articles.updatepopup.UpdatePopupResponse
import com.torrodex.coach.articles.updatepopup.UpdatePopupSavedState
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import org.joda.time.DateTime
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.TimeUnit

class UpdateAppInteractor(
    private val updateAppGateway: ProfilePreferences,
    private val featureConfigurationGateway: CatalogRepository,
    errorClassifier: ErrorClassifierApi
) : UpdateAppContract {

    private val errorHandler = ErrorHandler("UpdateAppInteractor", errorClassifier)

    /**
     * Both loads are zipped, and the pair is true only when the target version is strictly greater
     * than the installed one. For example, target "2.1.0" against installed "2.0.9-beta" compares
     * 2.1.0 with 2.0.9 and gives true.
     */
    override fun shouldShowForceUpdate(): Single<Pair<Boolean, ForceUpdateParams>> {
        return Single.zip(
            // version format is major.minor.patch
            updateAppGateway.loadInstalledVersionName(),
            featureConfigurationGateway.loadForceUpdateParams(),
            BiFunction<String, ForceUpdateParams, Pair<Boolean, ForceUpdateParams>> { installedVersion: String, forceUpdateParams: ForceUpdateParams ->

                if (forceUpdateParams.targetVersionName.parseVersion() > installedVersion.parseVersion()) {
                    return@BiFunction true to forceUpdateParams
                }
                false to forceUpdateParams
            }
        ).onErrorResumeNext {
            logger.warn("version checking failure", it)
            // A bad version string from parseVersion (too few parts, or a non-numeric part raising
            // NumberFormatException, which is a subclass) ends here as false with default params,
            // not as an error.
            if (it is IllegalArgumentException) {
                Single.just(false to ForceUpdateParams())
            } else {
                errorHandler.handleError(it, "shouldShowUpdatePopup")
            }
        }
    }

    /**
     * Nothing is written until the Completable is subscribed. The shown time is taken when the
     * action runs, and all three values are written on each subscription.
     */
    override fun saveUserResponse(userResponse: UpdatePopupResponse, versionCode: Int) =
            Completable.fromAction {

                updateAppGateway.saveUpdatePopupResponse(userResponse)

                updateAppGateway.saveUpdatePopupShownTime(DateTime.now())

                updateAppGateway.saveUpdatePopupVersionCode(versionCode)
            }

    /**
     * The result is true when the update is enabled and the installed code is below the latest
     * build. After a NO answer, the latest build must also be newer than the version code saved
     * with that answer. After a LATER answer, at least a day must have passed since the popup was
     * shown. Any other answer passes. Example: latest 120, installed 110, NO saved at 115 gives
     * true because 120 > 115. The second value is always the latest build number.
     */
    override fun shouldShowUpdatePopup(): Single<Pair<Boolean, Int>> =
            Single.zip(
                    updateAppGateway.loadInstalledVersionCode(),
                    featureConfigurationGateway.loadUpdateAppParams(),
                    updateAppGateway.loadUpdatePopupSavedState(),

                    Function3 { currentVersionCode: Int, updateAppParams: UpdateAppParams, updatePopupSavedState: UpdatePopupSavedState ->
                        // Checking update params
                        (updateAppParams.enabled &&

                                // Checking versionCode
                                currentVersionCode < updateAppParams.latestVersionBuildNumber &&

                                // Checking user's previous choice
                                if (updatePopupSavedState.response == UpdatePopupResponse.NO)
                                    updateAppParams.latestVersionBuildNumber > updatePopupSavedState.shownVersionCode

                                else updatePopupSavedState.response != UpdatePopupResponse.LATER || !updatePopupSavedState.isShownWithinLastDay()) to updateAppParams.latestVersionBuildNumber

                    })



    /**
     * The elapsed time since the popup was last shown must be under 86,400,000 ms. A saved time in
     * the future gives a negative gap and also counts as within the day.
     */
    private fun UpdatePopupSavedState.isShownWithinLastDay(): Boolean {
        val lastTimeShownMillis = DateTime.now().millis - this.lastTimeShownMillis
        val oneDayMillis = TimeUnit.DAYS.toMillis(1)
        return lastTimeShownMillis < oneDayMillis
    }

    /**
     * Ordering is by major, then minor, then patch, so 1.10.0 sorts above 1.9.5.
     */
    private data class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
        override fun compareTo(other: Version): Int {
            when {
                major > other.major -> return 1
                major < other.major -> return -1
            }
            when {
                minor > other.minor -> return 1
                minor < other.minor -> return -1
            }

            return patch.compareTo(other.patch)
        }
    }

    private fun String.parseVersion(): Version {
        // major.minor.patch
        val (major, minor, patch) = substringBefore("-").split(".").also { require(it.size >= 3) { "version needs major.minor.patch: $this" } }
        return Version(major.toInt(), minor.toInt(), patch.toInt())
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger("UpdateAppInteractor")
    }
}
