/*
 * Keeps a per-sport dashboard setting that comes either from a stored user row or from a loaded
 * default configuration. Writes go through saveValue or setItemEnabled. On success, each pushes a
 * Signal into activeSettingPublisher. Every observer holding a stream from observeActiveSettings
 * then re-reads the active flag and reloads the matching source. Public methods move their work
 * onto the io scheduler, while the private helpers leave threading to the caller.
 */
package com.torrodex.coach.articles.dashboard7

import com.torrodex.coach.domain.entities.DashboardSingleValue
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.auth4.ConfigurationNotFoundException
import com.torrodex.coach.articles.contract.ItemSettings
import com.torrodex.coach.articles.j5.EmptyResultException
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.data.converter.DashboardValueConverter
import com.torrodex.coach.presentation.extensions.Signal
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.data.local.AppDatabase
import org.slf4j.Logger

class DashboardValuesRepository(
    private val configProvider: DashboardConfigLoader,
    private val schedulers: SchedulersWrapper,
    database: AppDatabase
) : ItemSettings {
    companion object {
        private val LOG: Logger by lazyLogger("DashboardValuesRepository")
    }

    private val userValuesDao: UserDashboardRepository = database.userValuesDao()
    /**
     * Starts out holding a Signal, so each new subscriber loads the current value at once instead
     * of waiting for the first save.
     */
    private val activeSettingPublisher = BehaviorSubject.createDefault(Signal)

    /**
     * Load dashboard config for the given sport id.
     */
    private fun getConfiguration(sportId: Int): Single<ConfigDashboardValue> {
        // A null config from the loader becomes a ConfigurationNotFoundException error on the
        // Single rather than a null value.
        return Single.fromCallable { configProvider.getDashboard(sportId) ?: throw ConfigurationNotFoundException(sportId) }
    }

    /**
     * Whether the user's custom settings are enabled for the given sport; false if none are stored.
     */
    private fun getUserSettingEnabled(sportId: Int): Single<Boolean> {
        // No stored row (EmptyResultException) counts as not enabled. Every other error still
        // reaches the subscriber.
        return userValuesDao.observeIsActive(sportId)
            .onErrorResumeNext { if (it is EmptyResultException) Single.just(false) else Single.error(it) }
    }

    /**
     * Load the user's settings for the given sport.
     */
    private fun getUserSettings(sportId: Int): Single<DashboardSingleValue> {
        // The config is loaded first so that its requiresHr flag can be applied when the stored
        // row is converted.
        return getConfiguration(sportId)
            .flatMap { configValue ->
                userValuesDao.observeDashboard(sportId)
                    .map { dbValue -> dbValue to configValue }
            }.map { (dbValue, configValue) ->
                DashboardValueConverter.toDashboardValueWithHr(dbValue, configValue.requiresHr)
            }
    }

    /**
     * Every Signal re-checks the flag and then loads either the user row or the config defaults.
     * LATEST keeps only the newest pending signal, and distinctUntilChanged drops results equal to
     * the one before.
     */
    private fun observeActiveSettings(sportId: Int): Flowable<DashboardSingleValue> {
        return activeSettingPublisher
            .toFlowable(BackpressureStrategy.LATEST)
            .flatMapSingle { getUserSettingEnabled(sportId) }
            .flatMapSingle { userSettingEnabled ->
                if (userSettingEnabled) {
                    getUserSettings(sportId)
                } else {
                    getConfiguration(sportId).map(DashboardValueConverter::toBusiness)
                }
            }
            .distinctUntilChanged()
    }

    private fun saveSetting(setting: DBUserDashboardValue): Completable {
        return Completable.fromAction { userValuesDao.save(setting) }
    }

    /**
     * Any error while reading the stored row leads to a new row built from the config with the
     * given flag. An existing row is copied with only isActive changed.
     */
    private fun setCustomActive(sportId: Int, isActive: Boolean): Completable {
        return userValuesDao.observeDashboard(sportId)
            .flatMapCompletable { saveSetting(it.copy(isActive = isActive)) }
            .onErrorResumeNext {
                getConfiguration(sportId)
                    .flatMapCompletable { configValue ->
                        saveSetting(DashboardValueConverter.toSportDashboardModel(sportId, configValue, isActive))
                    }
            }
    }

    override fun observeEnabled(sportId: Int): Flowable<Boolean> {
        return observeActiveSettings(sportId)
            .subscribeOn(schedulers.io)
            .map { it.isEnabled }
            .distinctUntilChanged()
    }

    override fun saveValue(sportId: Int, value: DashboardSingleValue): Completable {
        // The row is stored with active = true, so saving a value also switches observers over to
        // the custom setting.
        return Single.fromCallable { DashboardValueConverter.toSportDashboardModelFromValue(sportId, value, active = true) }
            .subscribeOn(schedulers.io)
            .flatMapCompletable { saveSetting(it) }
            .doOnComplete { activeSettingPublisher.onNext(Signal) }
    }

    /**
     * Returns the config defaults only and ignores any stored user row.
     */
    override fun loadItem(sportId: Int): Single<DashboardSingleValue> {
        return getConfiguration(sportId)
            .subscribeOn(schedulers.io)
            .map(DashboardValueConverter::toBusiness)
    }

    override fun setItemEnabled(sportId: Int, auto: Boolean): Completable {
        // The flag is inverted: auto = true stores isActive = false, so observers fall back to the
        // config defaults.
        return setCustomActive(sportId, !auto)
            .subscribeOn(schedulers.io)
            .doOnComplete { activeSettingPublisher.onNext(Signal) }
    }

    override fun observeItem(sportId: Int): Flowable<DashboardSingleValue> {
        return observeActiveSettings(sportId).subscribeOn(schedulers.io)
    }
}
