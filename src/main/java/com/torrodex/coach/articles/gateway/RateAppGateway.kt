/*
 * Tracks the rate-the-app prompt in ItemDisplaySettings: position holds the prompt count,
 * appLaunchTimes the launch count, and title the version name the counters belong to. Every method
 * wraps its preference access in a Completable or Single, so nothing is read or written until
 * subscription. All methods except readLaunchTimes switch to the io scheduler. The counters
 * restart in resetIfVersionChanged when the build's version name differs from title, and in the
 * three reset methods, which also record the current version name.
 */
package com.torrodex.coach.articles.gateway

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.contract.ItemDisplaySettings
import com.torrodex.coach.articles.contracts.RateAppRepository
import com.torrodex.coach.articles.support.lazyLogger
import io.reactivex.Completable
import io.reactivex.Single

class RateAppGateway(
    private val rateAppPreferenceController: ItemDisplaySettings,
    private val schedulers: SchedulersWrapper,
    private var configuration: BuildConfiguration
) : RateAppRepository {
    companion object {
        private val LOG by lazyLogger("RateAppGateway")
    }

    /**
     * Sets the selectable flag first and only then increments the prompt count, because andThen
     * subscribes to the increment only after the first action completes.
     */
    override fun endSession(hasEndSession: Boolean): Completable {
        return Completable.fromAction {
            rateAppPreferenceController.setSelectable(hasEndSession)
        }
            .andThen(incrementPromptTimesCompletable())
            .subscribeOn(schedulers.io)
    }

    override fun resetIfVersionChanged(): Completable {
        return Completable.fromAction {
            // Example: title 1.4 with build 1.5 resets prompts to 0, launches to 1 and both flags
            // to false, then stores 1.5. When the two names are equal, nothing changes.
            if (rateAppPreferenceController.title != configuration.version.name) {
                rateAppPreferenceController.position = 0
                rateAppPreferenceController.appLaunchTimes = 1
                rateAppPreferenceController.setSelectable(false)
                rateAppPreferenceController.setVisible(false)
                rateAppPreferenceController.title = configuration.version.name
            }
        }.subscribeOn(schedulers.io)

    }

    override fun incrementLaunchTimes(): Completable {
        return Completable.fromAction {
            val results = rateAppPreferenceController.appLaunchTimes
            rateAppPreferenceController.appLaunchTimes = results + 1
        }.subscribeOn(schedulers.io)
    }

    /**
     * Public, and also chained by endSession. Each subscription adds exactly one to position.
     */
    fun incrementPromptTimesCompletable(): Completable {
        return Completable.fromAction {
            val rateTimes = rateAppPreferenceController.position
            rateAppPreferenceController.position = rateTimes + 1
        }.subscribeOn(schedulers.io)
    }

    /**
     * Has no subscribeOn, so the read runs on whichever thread subscribes.
     */
    override fun readLaunchTimes(): Single<Int> {
        return Single.fromCallable {
            rateAppPreferenceController.appLaunchTimes
        }
    }

    override fun queryRated(): Single<Boolean> {
        return Single.fromCallable {
            return@fromCallable rateAppPreferenceController.isSelected
        }.subscribeOn(schedulers.io)
    }

    override fun readPromptTimes(): Single<Int> {
        return Single.fromCallable {
            return@fromCallable rateAppPreferenceController.position
        }.subscribeOn(schedulers.io)
    }

    /**
     * Zeroes both counters, sets visible to true and stamps the current version name.
     * resetAndDeclineRate performs exactly the same writes.
     */
    override fun resetAndMarkRated(): Completable {
        return Completable.fromAction {
            rateAppPreferenceController.position = 0
            rateAppPreferenceController.appLaunchTimes = 0
            rateAppPreferenceController.setVisible(true)
            rateAppPreferenceController.title = configuration.version.name
        }.subscribeOn(schedulers.io)
    }

    override fun resetAndDeclineRate(): Completable {
        return Completable.fromAction {
            rateAppPreferenceController.position = 0
            rateAppPreferenceController.appLaunchTimes = 0
            rateAppPreferenceController.setVisible(true)
            rateAppPreferenceController.title = configuration.version.name
        }.subscribeOn(schedulers.io)
    }

    /**
     * Unlike the two methods above, this clears the selectable flag instead of setting visible,
     * and it leaves the visible flag as it was.
     */
    override fun resetRateState(): Completable {
        return Completable.fromAction {
            rateAppPreferenceController.position = 0
            rateAppPreferenceController.appLaunchTimes = 0
            rateAppPreferenceController.setSelectable(false)
            rateAppPreferenceController.title = configuration.version.name
        }.subscribeOn(schedulers.io)
    }
}
