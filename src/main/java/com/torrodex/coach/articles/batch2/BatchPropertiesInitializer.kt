/*
 * Keeps the properties held by EventRepository in step with the signed-in user. For each
 * credentials emission, UserIdExtractor takes out the user id, which is combined with the current
 * language code into new BatchProperties and zipped with what batchManager.observeEvent() yields.
 * BatchPropertiesZipper marks whether the two differ, ChangedFlagSelector and
 * NewPropertiesSelector read that flag and the new value, and BatchPropertiesUpdateFunction writes
 * the result back. The work is subscribed on the io scheduler; successes are logged and failures
 * go to the crash reporter.
 */
package com.torrodex.coach.articles.batch2

import com.torrodex.coach.articles.batch.BatchProperties
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contract.EventRepository
import com.torrodex.coach.articles.contract.UserSessionRepository
import com.torrodex.coach.articles.i41.a
import com.torrodex.coach.articles.interactors.LanguageSettings
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import io.reactivex.disposables.CompositeDisposable

class BatchPropertiesInitializer(
    private val userAccountGateway: UserSessionRepository,
    private val languageInteractor: LanguageSettings,
    private val batchManager: EventRepository,
    private val crashReporter: CrashReportGatewayApi,
    private val scheduler: SchedulersWrapper
) : BatchInitializer {

    private val disposables = CompositeDisposable()
    private val logger by lazyLogger()

    override fun initialize2() {
        a.b(disposables, userAccountGateway.observeCredentials()
            .A0(UserIdExtractor)
            .K()
            .o0 { maybeUserId ->
                Single.zip(
                    batchManager.observeEvent(),
                    buildBatchProperties(maybeUserId.get()),
                    BatchPropertiesZipper(this)
                )
            }
            .d0(ChangedFlagSelector)
            .A0(NewPropertiesSelector)
            .U(BatchPropertiesUpdateFunction(batchManager)::updateProperties)
            .subscribeOn(scheduler.io)
            .e1(
                { logger.info("Batch properties($it) have been updated successfully") },
                { crashReporter.log("Failed to update Batch properties").recordException(it) }
            ))
    }

    /**
     * Relies on BatchProperties equality, so an identical user id and language code give false,
     * the flag that ChangedFlagSelector reads.
     */
    internal fun differs(thisProperties: BatchProperties, newProperties: BatchProperties) = thisProperties != newProperties

    private fun buildBatchProperties(userId: String): Single<BatchProperties> {
        // The language code is read when properties are built for a credentials emission, so a
        // language change alone does not start a new comparison.
        return Single.just(BatchProperties(userId, languageInteractor.getLanguageCode()))
    }
}
