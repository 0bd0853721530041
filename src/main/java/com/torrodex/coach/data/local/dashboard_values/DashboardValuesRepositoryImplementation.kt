/*
 * Resolves the dashboard value shown for each sport by choosing between a user-saved row in Room
 * and the provided default configuration, and stores user edits. Reads run on the io scheduler.
 * Every successful save pushes a Signal into changesPublisher, which makes observeActiveSettings
 * query again. Open observers of observeValues and isAuto then receive the new result without
 * subscribing again.
 */
package com.torrodex.coach.data.local.dashboard_values

import androidx.room.EmptyResultSetException
import com.torrodex.coach.data.converter.DashboardValueConverter
import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DashboardSingleValue
import com.torrodex.coach.domain.error.MissingDashboardConfigurationException
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.DashboardValuesRepository
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.slf4j.Logger
import toothpick.InjectConstructor

@InjectConstructor
class DashboardValuesRepositoryImplementation(
        private val configProvider: DashboardValuesConfigProvider,
        private val schedulers: SchedulersWrapper,
        database: AppDatabase
) : DashboardValuesRepository {
    private val userValuesDao: UserDashboardValuesDao = database.userDashboardValuesDao()
    /**
     * It starts out holding one Signal, so each new subscriber triggers a first read at once,
     * before any save has happened.
     */
    private val changesPublisher = BehaviorSubject.createDefault(Signal)

    override fun observeValues(sportId: Int): Flowable<DashboardSingleValue> = observeActiveSettings(sportId)
            .subscribeOn(schedulers.io)

    override fun isAuto(sportId: Int): Flowable<Boolean> = observeActiveSettings(sportId)
            .subscribeOn(schedulers.io)
            .map { it.isAuto }
            .distinctUntilChanged()

    override fun getAutoValues(sportId: Int): Single<DashboardSingleValue> = getConfiguration(sportId)
            .subscribeOn(schedulers.io)
            .map(DashboardValueConverter::toBusiness)

    /**
     * The row is built with the flag set to true, the same argument setCustomActive uses, so
     * saving a custom value also takes the sport out of auto mode.
     */
    override fun saveValue(sportId: Int, value: DashboardSingleValue): Completable = Single
            .fromCallable { DashboardValueConverter.toDatabase(sportId, value, true) }
            .subscribeOn(schedulers.io)
            .flatMapCompletable { saveSetting(it) }
            .doOnComplete { changesPublisher.onNext(Signal) }

    /**
     * Setting auto to true stores customActive as false, so observers fall back to the
     * configuration.
     */
    override fun saveAuto(sportId: Int, auto: Boolean): Completable =
            setCustomActive(sportId, !auto)
                    .subscribeOn(schedulers.io)
                    .doOnComplete { changesPublisher.onNext(Signal) }

    /**
     * LATEST keeps only the newest pending Signal while a read is still running, so several quick
     * saves lead to a single new query. distinctUntilChanged drops results equal to the previous
     * one, for example after a save that leaves the resolved value unchanged.
     */
    private fun observeActiveSettings(sportId: Int): Flowable<DashboardSingleValue> = changesPublisher
            .toFlowable(BackpressureStrategy.LATEST)
            .flatMapSingle { getUserSettingEnabled(sportId) }
            .flatMapSingle { userSettingEnabled ->
                if (userSettingEnabled) {
                    getUserSettingsFor(sportId)
                } else {
                    getConfiguration(sportId).map(DashboardValueConverter::toBusiness)
                }
            }
            .distinctUntilChanged()

    /**
     * Only isActive is changed on the existing row; its stored values are kept.
     */
    private fun setCustomActive(sportId: Int, customActive: Boolean): Completable = userValuesDao.getUserSettingsFor(sportId)
            .flatMapCompletable { dbUserValue -> saveSetting(dbUserValue.copy(isActive = customActive)) }
            .onErrorResumeNext {
                getConfiguration(sportId)
                        .flatMapCompletable { configuration ->
                            saveSetting(DashboardValueConverter.toDatabase(sportId, configuration, customActive))
                        }
            }

    private fun saveSetting(setting: DBUserDashboardValue): Completable = Completable.fromAction { userValuesDao.saveSetting(setting) }

    /**
     * Room reports an empty result with EmptyResultSetException. Only that case becomes false,
     * meaning the configuration is used; other errors pass through.
     */
    private fun getUserSettingEnabled(sportId: Int): Single<Boolean> = userValuesDao.getUserSettingEnabled(sportId)
            .onErrorResumeNext { error -> if (error is EmptyResultSetException) Single.just(false) else Single.error(error) }

    /**
     * A null configuration becomes MissingDashboardConfigurationException, which fails every
     * caller, including open observers.
     */
    private fun getConfiguration(sportId: Int): Single<ConfigDashboardValue> = Single.fromCallable {
        configProvider.getConfiguration(sportId) ?: throw MissingDashboardConfigurationException(sportId)
    }

    /**
     * The configuration is read first, so a missing one fails before the database is queried.
     * requiresHr comes from the configuration, not from the stored row.
     */
    private fun getUserSettingsFor(sportId: Int): Single<DashboardSingleValue> = getConfiguration(sportId)
            .flatMap { config -> userValuesDao.getUserSettingsFor(sportId).map { it to config } }
            .map { (value, config) ->
                DashboardValueConverter.toBusiness(value, config.requiresHr)
            }

    @InjectConstructor
    class Provider(it: DashboardValuesRepositoryImplementation) : DIProvider<DashboardValuesRepositoryImplementation>(it)

    companion object {
        object Signal
        internal val log: Logger by lazyLogger("DashboardValuesRepository")
    }
}
