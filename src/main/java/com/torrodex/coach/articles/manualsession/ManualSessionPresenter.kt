/*
 * Holds one in-memory manual session and applies edits to it through the ManualSessionActions
 * methods. Each edit runs only when the returned Completable is subscribed. Every edit replaces
 * the session with an updated copy and then calls notifyPublisher. notifyPublisher pushes the new
 * session to the session source and its validation result to the valid-state relay, so the two are
 * updated together. The init block publishes the empty session once at construction, so both
 * relays hold a value before any edit.
 */
package com.torrodex.coach.articles.manualsession

import com.torrodex.coach.articles.activity3.Activity
import com.torrodex.coach.articles.contract.Formatter
import com.torrodex.coach.articles.manualsession4.ManualSession
import io.reactivex.Completable
import com.torrodex.coach.articles.sessions2.ManualSessionConverter
import com.torrodex.coach.domain.entities.sport.SportFieldType
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import java.util.EnumMap

class ManualSessionPresenter(private val sportDataConverter: ManualSessionConverter,
                             private val manualSessionPublisher: ManualSessionSource,
                             private val validStatePublisher: ValidStateRelay,
                             private val validator: SessionValidator,
                             private val sportResourcesGateway: Formatter
) : ManualSessionActions {

    /**
     * Starts as ManualSession.empty() and is reassigned to a new copy on every edit; resetSession
     * restores this starting value.
     */
    private var currentSession = ManualSession.empty()

    /**
     * Keeps the time of day of dateWithoutTimezone and swaps only year, month and day. For
     * example, a session at 14:30 stays at 14:30 when moved to another LocalDate.
     */
    private fun updateDate(localDate: LocalDate) {
        currentSession = currentSession
                .copy(dateWithoutTimezone = currentSession
                        .dateWithoutTimezone.withDate(
                                localDate.year,
                                localDate.monthOfYear,
                                localDate.dayOfMonth
                        )
                )
        notifyPublisher()
    }

    private fun updateDuration(duration: Int) {
        currentSession = currentSession.copy(duration = duration)
        notifyPublisher()
    }

    private fun updateSport(sportId: Int) {
        // The sport name becomes the title only when activityId is null, meaning the session was
        // not converted from an activity. For a converted activity the existing title is kept,
        // while sportId still changes.
        val sportName = if (currentSession.activityId == null)
            sportResourcesGateway.getSportName(sportId)
        else
            currentSession.title
        currentSession = currentSession
                .copy(
                        title = sportName,
                        sportId = sportId
                )
        notifyPublisher()
    }

    /**
     * Keeps the date and replaces hour, minute, second and millisecond, so setDate and setTime can
     * be applied in either order.
     */
    private fun updateTime(time: LocalTime) {
        currentSession = currentSession
                .copy(dateWithoutTimezone = currentSession.dateWithoutTimezone
                        .withTime(
                                time.hourOfDay,
                                time.minuteOfHour,
                                time.secondOfMinute,
                                time.millisOfSecond
                        )
                )
        notifyPublisher()
    }

    private fun updateTitle(title: String) {
        currentSession = currentSession.copy(title = title)
        notifyPublisher()
    }

    private fun updateMetrics(distance           : Double?,
                              calories           : Double?,
                              elevationGain      : Double?,
                              elevationLoss      : Double?,
                              averageHeartRate   : Double?,
                              title                   : String,
                              duration        : Int) {
        // Builds a fresh EnumMap, so any earlier dataSet is replaced by exactly these five keys.
        // Null arguments are stored as null values rather than left out.
        currentSession = currentSession.copy(
                title = title,
                duration = duration,
                dataSet = EnumMap<SportFieldType, Double?>(SportFieldType::class.java).apply {
                    put(SportFieldType.DISTANCE, distance)
                    put(SportFieldType.CALORIES, calories)
                    put(SportFieldType.CUMUL_PLUS, elevationGain)
                    put(SportFieldType.CUMUL_MINUS, elevationLoss)
                    put(SportFieldType.HEART_RATE, averageHeartRate)
                }
        )
        notifyPublisher()
    }

    private fun convertActivity(activity: Activity) {
        currentSession = sportDataConverter.toManualSession(activity)
        notifyPublisher()
    }

    /**
     * Publishes the session before its validation result; validate sees the same currentSession
     * value that was just published.
     */
    private fun notifyPublisher() {
        manualSessionPublisher.publish(currentSession)
        validStatePublisher.publish(validator.validate(currentSession))
    }

    private fun resetSession() {
        currentSession = ManualSession.empty()
        notifyPublisher()
    }

    override fun fromActivity(activity: Activity): Completable = Completable.fromAction {
        this.convertActivity(activity)
    }

    override fun setSessionDetails(
            title: String,
            date: DateTime,
            duration: Int,
            distance: Double?,
            calories: Double?,
            cumulPlus: Double?,
            cumulMinus: Double?,
            heartRate: Double?
    ): Completable =
            Completable.fromAction {
                updateMetrics(
                        title = title,
                        duration = duration,
                        distance = distance,
                        calories = calories,
                        elevationGain = cumulPlus,
                        elevationLoss = cumulMinus,
                        averageHeartRate = heartRate
                )
            }

    /**
     * Like every override here, the edit is deferred until subscription, and each new subscription
     * applies it again.
     */
    override fun setSport(sportId: Int): Completable = Completable.fromAction { updateSport(sportId) }

    override fun setDate(localDate: LocalDate): Completable = Completable.fromAction { updateDate(localDate) }

    override fun setDuration(duration: Int): Completable = Completable.fromAction { updateDuration(duration) }

    override fun setTitle(title: String): Completable = Completable.fromAction { updateTitle(title) }

    override fun setTime(localTime: LocalTime): Completable = Completable.fromAction { updateTime(localTime) }

    override fun reset(): Completable = Completable.fromAction { resetSession() }

    /**
     * Runs after the property initializers above, so currentSession already holds the empty
     * session when it is first published.
     */
    init {
        notifyPublisher()
    }

}
