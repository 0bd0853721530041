/*
 * Keeps the batch manager's stored properties in step with the signed-in user and the app
 * language. After initialize, each distinct auth state becomes a user id (empty when the auth data
 * is invalid) and is paired with the current language code. The result is compared with the batch
 * manager's current properties and sent on only if they differ.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.batch.BatchProperties
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.domain.gateways.BatchManagerApi
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.plusAssign
import toothpick.InjectConstructor

@InjectConstructor
class BatchPropertiesInteractor constructor(
    private val authGatewayApi: AuthGatewayApi,
    private val languageInteractor: AppLanguageInteractor,
    private val batchManager: BatchManagerApi,
    private val crashReporter: CrashReportGatewayApi,
    private val scheduler: SchedulersWrapper
) {

    /**
     * Holds the subscription made in initialize, so each call to initialize adds another one.
     */
    private val disposable = CompositeDisposable()
    private val log by lazyLogger()

    fun initialize() {
        // distinctUntilChanged skips repeats of the same ldid or of invalid auth. The language is
        // read only when the user id changes, so a language change alone sends nothing. Any error
        // ends the subscription, and later auth changes are then ignored.
        disposable += authGatewayApi.observeAuthData()
            .map { authData -> if (authData.isValid()) PrimitiveWrapper.of(authData.ldid) else PrimitiveWrapper.empty() }
            .distinctUntilChanged()
            .flatMapSingle { wrapper -> Singles.zip(batchManager.getCurrentBatchProperties(), createNewBatchProperties(wrapper.value), { currentProperties, newProperties -> currentProperties.isNotActual(newProperties) to newProperties })}
            .filter { (notActual) -> notActual }
            .map { it.second }
            .doOnNext(batchManager::updateBatchProperties)
            .subscribeOn(scheduler.io)
            .subscribe({ log.info("Batch properties($it) have been updated successfully") }, { crashReporter.log("Failed to update Batch properties").log(it) })
    }

    private fun createNewBatchProperties(userId: String) : Single<BatchProperties> = Single.just(BatchProperties(userId, languageInteractor.languageCode))
    /**
     * Relies on BatchProperties equality, so the same user with another language code counts as
     * not actual.
     */
    private fun BatchProperties.isNotActual(newProperties: BatchProperties) = this != newProperties

}
