/*
 * Implements LabelStore over the program DAO from AppDatabase, turning each lookup and write into
 * an Rx Single or Completable that subscribes on the io scheduler. Plain DAO calls are wrapped in
 * fromCallable or fromAction so they run only at subscription, while hasLabel and saveLabel take
 * Rx types straight from the DAO and only add subscribeOn. The DAO is fetched lazily on first use
 * and then reused.
 */
package com.torrodex.coach.articles.database

import com.torrodex.coach.articles.content2.ItemStatus
import com.torrodex.coach.articles.contract.LabelStore
import com.torrodex.coach.articles.program.Program
import com.torrodex.coach.articles.program.ProgramPreview
import com.torrodex.coach.articles.program.ProgramSessionPreview
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.data.local.AppDatabase

class ProgramGateway(private val database: AppDatabase, private val schedulers: SchedulersWrapper) : LabelStore {

    companion object {
        private val LOG by lazyLogger("ProgramGateway")
    }

    /**
     * Resolved once on first access; in hasLabel and saveLabel that access happens when the method
     * is called, not when the result is subscribed.
     */
    private val programDao: ProgramDataSource by lazy {
        database.programDao()
    }

    override fun loadLabel(programModelId: String): Single<Program> {
        // A thrown exception reaches subscribers as onError, and under RxJava 2 a null from
        // getProgram also ends in an error rather than a value.
        return Single.fromCallable {
            programDao.getProgram(programModelId)
        }
            .subscribeOn(schedulers.io)
    }


    override fun hasLabel(programModelId: String): Single<Boolean> {
        return programDao.isProgramStored(programModelId)
            .subscribeOn(schedulers.io)
    }

    override fun loadLabelInfo(programModelId: String): Single<ProgramPreview> {
        return Single.fromCallable {
            programDao.getPreview(programModelId)
        }
            .subscribeOn(schedulers.io)
    }


    override fun clear(): Completable {
        return Completable.fromAction {
            // Runs only when the returned Completable is subscribed, so calling clear without
            // subscribing deletes nothing.
            programDao.clearAll()
        }
            .subscribeOn(schedulers.io)
    }

    override fun loadLabelNames(): Single<List<String>> {
        return Single.fromCallable {
            programDao.getModelIds()
        }
            .subscribeOn(schedulers.io)
    }

    override fun saveLabel(programModelId: String, state: ItemStatus): Completable {
        return programDao.updateProgramState(programModelId, state)
            .subscribeOn(schedulers.io)
    }

    override fun loadLabelValue(programModelId: String, sessionModelId: String): Single<ProgramSessionPreview> {
        return Single.fromCallable {
            programDao.getSessionDetails(programModelId, sessionModelId)
        }
            .subscribeOn(schedulers.io)
    }
}
