package com.torrodex.coach.articles.celebration2

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.cache5.Result
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.domain.Metric
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.usercache.ActivityHistoryCacheSource
import java.util.Calendar

class CelebrationProviderImpl(
    private val userHistory: ActivityHistoryCacheSource,
    private val userProfile: UserProfileCache,
    private val scheduler: SchedulersWrapper
) : CelebrationProvider {

    /**
     * An activityId absent from the history is not an error: duration and calories both become 0.
     */
    override fun getCelebrationForActivity(activityId: String): Single<CelebrationDomain> =
        Single.zip(
            // activityHistory and activitiesNumber will be computed together
            this.getActivityHistoryWithFallback(),
            // requesting the user
            userProfile.getCurrentUser().subscribeOn(scheduler.io)
        ) { activityList, user ->
            val onlineActivitiesFail = activityList.second
            // Counts every activity in the list this week, not only the one being celebrated.
            val activitiesNumber = countActivitiesThisWeek(activityList.first, onlineActivitiesFail)
            val activity = activityList.first.find { it.id == activityId }
            val distanceOrCalories = getDistanceOrCalories(activity)
            val duration = getDurationMinutes(activity)
            // assemble
            CelebrationDomain(
                userName = user.firstName,
                isGuest = user.isGuest,
                duration = duration,
                calories = distanceOrCalories.second,
                distance = distanceOrCalories.first,
                activitiesNumber = activitiesNumber,
                congratulatoryImageEnum = pickCongratulatoryImage(),
                congratulatoryMessageEnum = pickCongratulatoryMessage(user.firstName, user.isGuest),
                motivationalMessageEnum = pickMotivationalMessage()
            )
        }

    /**
     * @see getActivityHistoryWithFallback
     */
    private fun countActivitiesThisWeek(
        activityList: List<DCActivity>,
        fromSynchronizationFailure: Boolean
    ): Int? {
        // when activities couldn't be synced we hide this information by just returning null
        return if (fromSynchronizationFailure) null else {
            // Week starts Monday 00:00 in the device's default time zone; activities on or after
            // that instant are counted.
            val startOfWeekMillis = Calendar.getInstance().startOfWeekMillis()
            activityList.count { it.date?.e(startOfWeekMillis) == true }
        }
    }

    /**
     * Chooses one [CongratulatoryImage] image at random
     */
    private fun pickCongratulatoryImage(): CongratulatoryImage {
        return CongratulatoryImage.values().random()
    }

    /**
     * Chooses a message at random, from the anonymous pool when the user is a guest
     * or has no [userName], otherwise from the standard pool.
     */
    private fun pickCongratulatoryMessage(
        userName: String?,
        guest: Boolean
    ): CongratulatoryMessage {
        // A guest account or a null name both use the anonymous pool, so no name is shown.
        val pool = if (guest || userName == null) {
            // the idea here is to pick one anonymous message
            CongratulatoryMessage.anonymousMessages
        } else {
            CongratulatoryMessage.standardMessages
        }
        return pool.random()
    }

    /**
     * Chooses one [MotivationalMessage] at random
     */
    private fun pickMotivationalMessage(): MotivationalMessage {
        return MotivationalMessage.values().random()
    }

    /**
     * Returns the distance in km when it reaches 1 km, otherwise the calories.
     */
    private fun getDistanceOrCalories(activity: DCActivity?): Pair<Float?, Int?> {
        // receives result in meters and converts to km ("/1000")
        val distance = activity?.metrics?.getMetricValue(Metric.DISTANCE.code)?.toFloat() ?: 0f
        // Threshold is in meters: 999 m shows calories, 1500 m shows 1.5 km. A missing distance
        // counts as 0, so calories are shown.
        return if (distance >= 1000) {
            // converting distance to km
            Pair(distance / 1000, null)
        } else {
            // A missing calories metric yields 0, never null, so exactly one side of the pair is
            // always non-null.
            val calories = activity?.metrics?.getMetricValue(Metric.CALORIES.code)?.toInt() ?: 0
            Pair(null, calories)
        }
    }

    /**
     * Integer division truncates: 119 s gives 1 minute, 59 s gives 0.
     */
    private fun getDurationMinutes(activity: DCActivity?): Int {
        // receives result in seconds and converts to minutes ("/60")
        return (activity?.metrics?.getMetricValue(Metric.DURATION.code) ?: 0).toInt() / 60
    }

    /**
     * Requests the current user history. If that fails, the history is requested again
     * through the fallback source.
     */
    private fun getActivityHistoryWithFallback(): Single<Pair<List<DCActivity>, Boolean>> {
        // The second element is true only when the fallback list is used, which makes the weekly
        // count null.
        return userHistory.fetchActivityHistory()
            .subscribeOn(scheduler.io)
            .L {
                // Throwing sends a Failure to the recovery step instead of reading data it does
                // not carry.
                if (it is Result.Failure) {
                    // we throw an error here so that the fallback is requested at the operator "T"
                    throw IllegalStateException("User history error")
                } else {
                    // we wrap the history response in a pair of <activities, fromSynchronizationFailure: Boolean>,
                    it.data to false
                }
            }.T {
                // this transformation is used to recover from errors (the fallback)
                // the "fromSynchronizationFailure" will be "true" indicating that the response comes from the fallback
                userHistory.getActivityHistory().L { it to true }
            }
    }

    companion object
}
