/*
 * Keeps the update popup's saved state in UpdatePopupPreferences and reads the app's version name
 * and code from BuildConfiguration. Setters write straight to the preferences on the calling
 * thread. Each read is wrapped in Single.fromCallable, so the value is taken only when the Single
 * is subscribed. No scheduler is applied, so the read runs on the subscriber's thread.
 */
package com.torrodex.coach.articles.gateway

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.contracts.ProfilePreferences
import com.torrodex.coach.articles.prefs.UpdatePopupPreferences
import com.torrodex.coach.articles.updatepopup.UpdatePopupResponse
import com.torrodex.coach.articles.updatepopup.UpdatePopupSavedState
import io.reactivex.Single
import org.joda.time.DateTime

class AppUpdateGateway(
    private val updateAppController: UpdatePopupPreferences,
    private val buildConfiguration: BuildConfiguration
) : ProfilePreferences {
    override fun setUpdateAppState(response: UpdatePopupResponse) {
        updateAppController.updateAppState = response
    }

    override fun readVersionName(): Single<String> {
        return Single.fromCallable {
            buildConfiguration.version.name
        }
    }

    override fun setVersionCode(versionCode: Int) {
        updateAppController.versionCode = versionCode
    }

    override fun setLastShownTimestamp(dateTime: DateTime) {
        updateAppController.setLastShownTimestamp(dateTime.o())
    }

    override fun readVersionCode(): Single<Int> {
        return Single.fromCallable {
            buildConfiguration.version.code
        }
    }

    /**
     * Reads the saved response, the last-shown timestamp and the version code inside one callable,
     * so all three are taken at the same subscription.
     */
    override fun readUpdateInfo(): Single<UpdatePopupSavedState> {
        return Single.fromCallable {
            UpdatePopupSavedState(
                updateAppController.updateAppState,
                updateAppController.getLastShownTimestamp(),
                updateAppController.versionCode
            )
        }
    }
}
