/*
 * Exposes ProgramDao to the domain layer as RxJava streams. Each method wraps one blocking DAO
 * call in Completable.fromAction or Single.fromCallable and subscribes it on the injected io
 * scheduler, so nothing touches the database until subscription, and the work then runs off the
 * caller's thread. Exceptions thrown by the DAO, such as ProgramNotStoredException for an unknown
 * id, reach subscribers as onError.
 */
package com.torrodex.coach.data.local.coaching.program

import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramPreview
import com.torrodex.coach.domain.entities.coaching.program.ProgramSessionPreview
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.ProgramGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class ProgramGateway @Inject constructor(
        private val database: AppDatabase,
        private val schedulers: SchedulersWrapper
) : ProgramGatewayApi {

    /**
     * It is first read inside a deferred action, so the DAO is fetched on the io scheduler at the
     * first subscription.
     */
    private val programDao by lazy { database.getProgramDao() }

    override fun storeProgram(program: Program): Completable {
        return Completable
                .fromAction { programDao.storeProgram(program) }
                .subscribeOn(schedulers.io)
    }

    // Create full program entity
    override fun getProgram(programModelId: String): Single<Program> = Single
            .fromCallable { programDao.retrieveProgram(programModelId) }
            .subscribeOn(schedulers.io)

    /**
     * Emits the preview built from the program row alone, without loading any child tables.
     */
    override fun getProgramPreview(programModelId: String): Single<ProgramPreview> {
        return Single
                .fromCallable { programDao.retrieveProgramPreview(programModelId) }
                .subscribeOn(schedulers.io)
    }

    /**
     * Emits onError if the program is missing; the session lookups run only after the program is
     * found.
     */
    override fun getProgramSessionPreview(programModelId: String, sessionModelId: String): Single<ProgramSessionPreview> {
        return Single
                .fromCallable { programDao.retrieveProgramSessionPreview(programModelId, sessionModelId) }
                .subscribeOn(schedulers.io)

    }

    override fun getAllProgramIds(): Single<List<String>> = Single
            .fromCallable { programDao.getAllProgramIds() }
            .subscribeOn(schedulers.io)

    /**
     * Completes after emptying the program table only; rows in the child tables stay.
     */
    override fun clear(): Completable {
        return Completable
                .fromAction { programDao.clear() }
                .subscribeOn(schedulers.io)

    }

    companion object {
        private val log by lazyLogger("ProgramGateway")
    }
}
