package com.torrodex.coach.articles.database

import com.torrodex.coach.articles.content2.ItemStatus
import com.torrodex.coach.articles.contract.LabelStore
import com.torrodex.coach.articles.program.Program
import com.torrodex.coach.articles.program.ProgramPreview
import com.torrodex.coach.articles.program.ProgramSessionPreview
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.data.local.AppDatabase

/**
 * Implements LabelStore over ProgramDataSource; every "label" id here is a program model id.
 */
class ProgramGateway(private val database: AppDatabase, private val schedulers: SchedulersWrapper) : LabelStore {

    companion object {
        private val LOG by lazyLogger("ProgramGateway")
    }

    /**
     * Lazy, so database.programDao() is not called until a method first touches programDao.
     */
    private val programDao: ProgramDataSource by lazy {
        database.programDao()
    }

    override fun loadLabel(programModelId: String): b0<Program> {
        return b0.I {
            programDao.getProgram(programModelId)
        }
            .b0(schedulers.io)
    }


    /**
     * isProgramStored already returns the stream type, so it is chained directly rather than
     * wrapped in a lambda.
     */
    override fun hasLabel(programModelId: String): b0<Boolean> {
        return programDao.isProgramStored(programModelId)
            .b0(schedulers.io)
    }

    override fun loadLabelInfo(programModelId: String): b0<ProgramPreview> {
        return b0.I {
            programDao.getPreview(programModelId)
        }
            .b0(schedulers.io)
    }


    override fun clear(): b {
        return b.C {
            programDao.clearAll()
        }
            .U(schedulers.io)
    }

    override fun loadLabelNames(): b0<List<String>> {
        return b0.I {
            programDao.getModelIds()
        }
            .b0(schedulers.io)
    }

    /**
     * Like hasLabel, the DAO returns the update itself, so only U(schedulers.io) is chained.
     */
    override fun saveLabel(programModelId: String, state: ItemStatus): b {
        return programDao.updateProgramState(programModelId, state)
            .U(schedulers.io)
    }

    override fun loadLabelValue(programModelId: String, sessionModelId: String): b0<ProgramSessionPreview> {
        return b0.I {
            programDao.getSessionDetails(programModelId, sessionModelId)
        }
            .b0(schedulers.io)
    }
}
