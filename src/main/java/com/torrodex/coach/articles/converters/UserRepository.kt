package com.torrodex.coach.articles.converters

import com.torrodex.coach.domain.entities.UserDto
import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.entities.DCUserMeasures
import com.torrodex.coach.domain.entities.DCUser
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.mapping.IdentityMapper
import com.torrodex.coach.articles.mapping.MeasuresMapper
import com.torrodex.coach.articles.mapping.UserMapper
import com.torrodex.coach.articles.measures.UserMeasuresDao
import com.torrodex.coach.articles.measures.UserMeasuresEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.functions.BiFunction
import com.torrodex.coach.data.local.AppDatabase
import org.joda.time.DateTime

/**
 * Every user row here is stored under one of two fixed IDs: guest or dedicated.
 */
class UserRepository(
    private val database: AppDatabase,
    private val schedulers: SchedulersWrapper
) {
    /**
     * Starts holding Unit. Saves and removals pass Unit to it again, so anything built on it can
     * re-read after those writes.
     */
    private val changes = BehaviorSubject.createDefault(Unit)

    /**
     * Observe one user from database identified by his ID
     * @param userId user ID to observe
     * @return Maybe of the user, empty if the user or its measures do not exist
     */
    private fun observeUser(userId: Int) =
            database.userDao().getUserVersion(userId)
                .u0(database.userMeasuresDao().observeMeasureId(userId), BiFunction { t1: Int, t2: Int ->
                    Pair(t1 > 0, t2 > 0)
                })
                .E {
                    // Both flags come from counts above zero: one for the user version, one for
                    // the measure ID.
                    val hasVersion = it.first
                    val hasMeasure = it.second
                    Maybe.defer<DCUser> {
                        // The user and its measures are combined only when both kinds of row
                        // exist, because IdentityMapper.toDcUser needs both.
                        if (hasVersion && hasMeasure) {
                            database.userDao().observeUser(userId)
                                .X(database.userMeasuresDao().observeMeasures(userId), BiFunction { userModel, measures ->
                                    IdentityMapper.toDcUser(userModel, measures)
                                })
                        } else {
                            // With either row missing, neither observeUser nor observeMeasures is
                            // called.
                            Maybe.empty()
                        }
                    }
                }

    /**
     * The four clear steps are chained in this order, then changes gets Unit, then schedulers.io
     * is applied.
     */
    private fun removeUser2(userId: Int) =
            clearUserRecord(userId)
                .d(clearMeasures(userId))
                .d(clearSports(userId))
                .d(clearPreferences(userId))
                .u { changes.onNext(Unit) }
                .subscribeOn(schedulers.io)

    private fun clearMeasures(userId: Int) =
            Completable.fromAction { database.userMeasuresDao().remove(userId) }

    private fun clearSports(userId: Int) =
            Completable.fromAction { database.userSportsDao().removeSports(userId) }

    private fun clearPreferences(userId: Int) =
            Completable.fromAction { database.userPreferencesDao().remove(userId) }

    private fun clearUserRecord(userId: Int) =
            Completable.fromAction { database.userDao().remove(userId) }

    private fun setHeightFor(height: DCUserMeasure<Int>, userId: Int)
            = scheduleMeasureWrite { measures, timestamp ->
                    measures.updateHeight(userId, height.value, height.measureId, timestamp)
                }

    /**
     * Set max hr measure to DB.
     */
    private fun setMaxHeartRateFor(maxHR: DCUserMeasure<Int>, userId: Int) =
            scheduleMeasureWrite { measures, timestamp ->
                measures.updateMaxHR(userId, maxHR.value, maxHR.measureId, timestamp)
            }

    /**
     * Set min hr measure to DB.
     */
    private fun setMinHeartRateFor(minHR: DCUserMeasure<Int>, userId: Int) =
            scheduleMeasureWrite { measures, timestamp ->
                measures.updateMinHR(userId, minHR.value, minHR.measureId, timestamp)
            }

    /**
     * Every measure write takes its timestamp from DateTime.now() in epoch milliseconds, so
     * callers never pass one.
     */
    private fun scheduleMeasureWrite(body: (UserMeasuresDao, Long) -> Unit)
        = Completable.fromAction { body(database.userMeasuresDao(), DateTime.now().millis) }
            .subscribeOn(schedulers.io)

    private fun setWeightFor(weight: DCUserMeasure<Float>, userId: Int)
            = scheduleMeasureWrite { measures, timestamp ->
                measures.updateWeight(userId, weight.value, weight.measureId, timestamp)
            }

    /**
     * Get an observable for user measurements.
     */
    private fun observeMeasures(userId: Int)
            =  database.userMeasuresDao().observeMeasures(userId)
                    .C { MeasuresMapper.toDcUserMeasures(it) }
                    .subscribeOn(schedulers.io)

    /**
     * Observe a user as a Dto with no revision control
     */
    private fun observeUserDto(userId: Int) =
            database.userDao().observeUser(userId)
                .C { UserMapper.toUserDto(it) }
                .subscribeOn(schedulers.io)

    /**
     * Delete guest user from RDB
     * @return A Completable object to track the removal operation
     */
    fun removeGuestUser() =
            removeUser2(USER_GUEST_ID)

    fun removeDedicatedUser() =
            removeUser2(USER_DEDICATED_ID)

    /**
     * Add the given user measures to the measures catalog.
     */
    fun addUserMeasures(userMeasures: UserMeasuresEntity) =
            Completable.fromAction { database.userMeasuresDao().save(userMeasures) }

    /**
     * Save an user profile to RDB
     * @param user user to be saved
     * @return A Completable object to track the operation
     */
    fun saveUser(user: DCUser) =
            Completable.fromAction {
                // The profile is always stored under the dedicated ID, whatever ID the mapped
                // model had.
                database.userDao().saveUser(
                    IdentityMapper.toUserModel(user).also {
                        it.userId = USER_DEDICATED_ID
                    }
                )
            }
                .d(
                    Completable.fromAction {
                        database.userMeasuresDao().save(
                            MeasuresMapper.fromDcUserMeasures(user.measures).also {
                                // The measures get the same dedicated ID so observeUser finds both
                                // rows for this user.
                                it.userId = USER_DEDICATED_ID
                            }
                        )
                    }
                )
                .u { changes.onNext(Unit) }
                .subscribeOn(schedulers.io)

    /**
     * Save an user dto to RDB
     * @param userDto user to be saved
     * @return A Completable object to track the operation
     */
    fun saveUserDtoValue(userDto: UserDto) =
            Completable.fromAction {
                database.userDao().saveUser(
                    UserMapper.fromUserDto(userDto).also {
                        // The DTO's isGuest flag picks the row: guest (-1) when set, dedicated
                        // (42) otherwise.
                        var d = if (it.isGuest) USER_GUEST_ID else USER_DEDICATED_ID
                        it.userId = d
                    }
                )
            }
                .u {
                    changes.onNext(Unit)
                }

    /**
     * Set the height measure to DB.
     */
    fun setHeight(height: DCUserMeasure<Int>) =
            setHeightFor(height, USER_GUEST_ID)

    /**
     * Set max hr measure to DB.
     */
    fun setMaxHeartRate(maxHR: DCUserMeasure<Int>) =
            setMaxHeartRateFor(maxHR, USER_GUEST_ID)

    /**
     * Set min hr measure to DB.
     */
    fun setMinHeartRate(minHR: DCUserMeasure<Int>) =
            setMinHeartRateFor(minHR, USER_GUEST_ID)

    /**
     * Set weight measure to DB.
     */
    fun setWeight(weight: DCUserMeasure<Float>) =
            setWeightFor(weight, USER_GUEST_ID)

    /**
     * These Dedicated setters write under ID 42. The unprefixed setters above write under the
     * guest ID.
     */
    fun setDedicatedHeight(height: DCUserMeasure<Int>) =
            setHeightFor(height, USER_DEDICATED_ID)

    /**
     * Set max hr measure to DB.
     */
    fun setDedicatedMaxHeartRate(maxHR: DCUserMeasure<Int>)
            = setMaxHeartRateFor(maxHR, USER_DEDICATED_ID)

    /**
     * Set min hr measure to DB.
     */
    fun setDedicatedMinHeartRate(minHR: DCUserMeasure<Int>)
            = setMinHeartRateFor(minHR, USER_DEDICATED_ID)

    /**
     * Set weight measure to DB.
     */
    fun setDedicatedWeight(weight: DCUserMeasure<Float>)
            = setWeightFor(weight, USER_DEDICATED_ID)

    /**
     * Get an observable for guest user.
     */
    fun observeGuestUserDto(): Maybe<UserDto>
            = observeUserDto(USER_GUEST_ID)

    /**
     * Reads the guest row (-1). observeDedicatedMeasures reads ID 42.
     */
    fun observeGuestMeasures(): Maybe<DCUserMeasures>
            = observeMeasures(USER_GUEST_ID)

    fun observeDedicatedUserDto(): Maybe<UserDto>
            = observeUserDto(USER_DEDICATED_ID)

    fun observeDedicatedMeasures(): Maybe<DCUserMeasures>
            = observeMeasures(USER_DEDICATED_ID)

    /**
     * Observe the dedicated user, or the guest user if there is no dedicated user in db
     * @return Maybe of the user, empty if neither user exists
     */
    fun observeBothUsers() =
            observeUser(USER_DEDICATED_ID)
                .O(observeUser(USER_GUEST_ID))

    /**
     * No other user ID reaches the DAOs from this class. Changing either value leaves rows already
     * stored under the old ID out of reach.
     */
    companion object {
        private const val USER_GUEST_ID = -1
        private const val USER_DEDICATED_ID = 42
    }

}
