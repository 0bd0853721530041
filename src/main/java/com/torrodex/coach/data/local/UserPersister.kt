package com.torrodex.coach.data.local

import com.torrodex.coach.data.local.user.measures.DBUserMeasures
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.entities.DCUserMeasures
import com.torrodex.coach.domain.entities.UserDto
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.BackpressureStrategy
import io.reactivex.Maybe
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import javax.inject.Inject

/**
 * The user and the guest as stored on the device: the identity in the `user` table, the body measures
 * in `user_measures`. The signed-in user is always stored under [USER_ID], the guest under [GUEST_ID].
 */
class UserPersister @Inject constructor(
    private val database: AppDatabase,
    private val schedulers: SchedulersWrapper
) {

    /**
     * Starts holding Unit and gets Unit again after each save or removal of a user, so that what is
     * built on it reads the store again.
     */
    private val changes = BehaviorSubject.createDefault(Unit)

    fun observeChanges(): Flowable<Unit> = changes.toFlowable(BackpressureStrategy.LATEST)

    /**
     * The signed-in user with its measures; empty when no user is stored.
     */
    fun getUser(): Maybe<DCUser> = findUser(USER_ID)

    /**
     * The signed-in user, or the guest when no user is stored.
     */
    fun getUserOrGuest(): Maybe<DCUser> = findUser(USER_ID).switchIfEmpty(findUser(GUEST_ID))

    fun getLocalUser(): Maybe<UserDto> = database.userDao().find(USER_ID).subscribeOn(schedulers.io)

    fun getLocalGuest(): Maybe<UserDto> = database.userDao().find(GUEST_ID).subscribeOn(schedulers.io)

    fun getUserMeasures(): Maybe<DCUserMeasures> = findMeasures(USER_ID)

    fun getGuestMeasures(): Maybe<DCUserMeasures> = findMeasures(GUEST_ID)

    /**
     * Stores the identity and the measures of the signed-in user.
     */
    fun saveUser(user: DCUser): Completable =
        Completable.fromAction {
            with(user) {
                database.userDao().insert(USER_ID, UserDto(firstName, lastName, email, isMale, birthDate, false))
            }
            database.userMeasuresDao().insert(user.measures.toDatabase(USER_ID))
        }.doOnComplete { changes.onNext(Unit) }.subscribeOn(schedulers.io)

    fun saveGuest(guest: UserDto): Completable =
        Completable.fromAction { database.userDao().insert(GUEST_ID, guest) }
            .doOnComplete { changes.onNext(Unit) }.subscribeOn(schedulers.io)

    fun saveUserMeasures(measures: DCUserMeasures): Completable = saveMeasures(USER_ID, measures)

    fun saveGuestMeasures(measures: DCUserMeasures): Completable = saveMeasures(GUEST_ID, measures)

    fun setUserWeight(weight: DCUserMeasure<Float>): Completable =
        write { updateWeight(USER_ID, weight.value, weight.id, weight.updatedTime.millis()) }

    fun setUserHeight(height: DCUserMeasure<Int>): Completable =
        write { updateHeight(USER_ID, height.value, height.id, height.updatedTime.millis()) }

    fun setUserMinHR(minHR: DCUserMeasure<Int>): Completable =
        write { updateMinHR(USER_ID, minHR.value, minHR.id, minHR.updatedTime.millis()) }

    fun setUserMaxHR(maxHR: DCUserMeasure<Int>): Completable =
        write { updateMaxHR(USER_ID, maxHR.value, maxHR.id, maxHR.updatedTime.millis()) }

    fun setGuestWeight(weight: DCUserMeasure<Float>): Completable =
        write { updateWeight(GUEST_ID, weight.value, weight.id, weight.updatedTime.millis()) }

    fun setGuestHeight(height: DCUserMeasure<Int>): Completable =
        write { updateHeight(GUEST_ID, height.value, height.id, height.updatedTime.millis()) }

    fun setGuestMinHR(minHR: DCUserMeasure<Int>): Completable =
        write { updateMinHR(GUEST_ID, minHR.value, minHR.id, minHR.updatedTime.millis()) }

    fun setGuestMaxHR(maxHR: DCUserMeasure<Int>): Completable =
        write { updateMaxHR(GUEST_ID, maxHR.value, maxHR.id, maxHR.updatedTime.millis()) }

    fun removeUser(): Completable = remove(USER_ID)

    fun removeGuest(): Completable = remove(GUEST_ID)

    private fun findUser(id: Int): Maybe<DCUser> =
        database.userDao().find(id)
            .flatMap { user ->
                findMeasures(id)
                    .defaultIfEmpty(DCUserMeasures(null, null, null, null))
                    .map { DCUser(user.firstName, user.lastName, user.email, user.isMale, user.birthDate, it, user.isGuest) }
            }
            .subscribeOn(schedulers.io)

    private fun findMeasures(id: Int): Maybe<DCUserMeasures> =
        database.userMeasuresDao().find(id).map { it.toMeasures() }.subscribeOn(schedulers.io)

    private fun saveMeasures(id: Int, measures: DCUserMeasures): Completable =
        Completable.fromAction { database.userMeasuresDao().insert(measures.toDatabase(id)) }
            .subscribeOn(schedulers.io)

    /**
     * Updates one measure of a stored row; a user with no measures row keeps none.
     */
    private fun write(body: com.torrodex.coach.data.local.user.measures.UserMeasuresDao.() -> Unit): Completable =
        Completable.fromAction { database.userMeasuresDao().body() }.subscribeOn(schedulers.io)

    private fun remove(id: Int): Completable =
        Completable.fromAction {
            database.userDao().remove(id)
            database.userMeasuresDao().remove(id)
        }.doOnComplete { changes.onNext(Unit) }.subscribeOn(schedulers.io)

    private fun DateTime?.millis() = this?.millis ?: 0L

    /**
     * A measure never recorded is stored with the value 0 and the time 0, and read back as null.
     */
    private fun DCUserMeasures.toDatabase(id: Int) = DBUserMeasures(
        userId = id,
        weight = weight?.value ?: 0f, weightUpdate = weight?.updatedTime.millis(), weightId = weight?.id,
        height = height?.value ?: 0, heightUpdate = height?.updatedTime.millis(), heightId = height?.id,
        minHR = minHR?.value ?: 0, minHRUpdate = minHR?.updatedTime.millis(), minHRId = minHR?.id,
        maxHR = maxHR?.value ?: 0, maxHRUpdate = maxHR?.updatedTime.millis(), maxHRId = maxHR?.id
    )

    private fun DBUserMeasures.toMeasures() = DCUserMeasures(
        weight = measure(weight, weightId, weightUpdate),
        height = measure(height, heightId, heightUpdate),
        minHR = measure(minHR, minHRId, minHRUpdate),
        maxHR = measure(maxHR, maxHRId, maxHRUpdate)
    )

    private fun <T> measure(value: T, id: Int?, update: Long) =
        if (update > 0) DCUserMeasure(value, id, DateTime(update)) else null

    companion object {
        const val USER_ID = 42
        const val GUEST_ID = -1
    }
}
