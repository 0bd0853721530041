package com.torrodex.coach.articles.home

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.cache2.ProgramContentMapper
import com.torrodex.coach.articles.cache3.BaseCacheEntry
import com.torrodex.coach.articles.content2.ItemStatus
import com.torrodex.coach.articles.contract.LabelStore
import com.torrodex.coach.articles.contract.TrainingPlanRepository
import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.cache5.SingleEntryCache
import com.torrodex.coach.articles.program.ProgramPreview
import com.torrodex.coach.articles.programplan.ProgramPlanEntry
import com.torrodex.coach.articles.programplan3.ProgramEvents
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import com.torrodex.coach.domain.utils.RxUtils
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Responsible for collecting data for every single program that is underway. Gathers data about program's plan, session set, and created at timestamp.
 *
 * <ol>
 *     <li>check the sync interactor whether a database update is in progress</li>
 *     <li>retrieve a list of label's names from the program gateway</li>
 *     <li>fetch required data for every label or discard it if some required data isn't available</li>
 *     <li>convert every fetched item to the output format</li>
 * </ol>
 *
 * @see [ProgramContentResult]
 */
class ProgramContentCollector(
    private val programPlanSyncInteractor: ProgramEvents,
    private val programGateway: LabelStore,
    private val planGateway: TrainingPlanRepository,
    schedulers: SchedulersWrapper
) : BaseCacheEntry<List<PersonalizedItem.ExtendedItem<LocalDate>>>(
    MetaName.PROGRAM_UNDERWAY,
    SingleEntryCache(MetaName.PROGRAM_UNDERWAY, emptyList()),
    schedulers
) {

    /**
     * If a database update is in progress, returns an empty list, otherwise starts the collection.
     */
    override fun loadData(): Single<List<PersonalizedItem.ExtendedItem<LocalDate>>> {
        // A database update in progress is reported as an empty list, the same result as having no
        // underway programs.
        return programPlanSyncInteractor.loading().g0().C {
            if (it) {
                logger.warn("update skipped, because database update is in progress")
                Single.just(emptyList())
            } else {
                logger.info("update started")
                collectUnderway()
            }
        }
    }

    /**
     * Loads labels, fetch data and convert to results.
     * If an error occurs, an empty list is returned.
     */
    private fun collectUnderway(): Single<List<PersonalizedItem.ExtendedItem<LocalDate>>> {
        return programGateway.loadLabelNames().F { Observable.fromIterable(it) }
            .p0 { fetchRequired(it) }
            .n0 { if (it.error != null) Maybe.empty() else Maybe.just(it.toContentResult()) }
            .v1()
            .U { emptyList() }
            .L { ProgramContentMapper.toExtendedItems(it) }
    }

    /**
     * Fetches plan, session set and program for the given id and verifies them. When one of them is missing or marked to delete, the result carries an error and is discarded.
     */
    private fun fetchRequired(modelId: String): Single<FetchResult> {
        // The three lookups for the same id are combined below, and a program is kept only when
        // the plan, the session set and the label info are all present.
        val plan = planGateway.fetchPlan(modelId).k(RxUtils.MapZipResultTransformer())
        val sessionSet = planGateway.fetchSessions(modelId, true).k(RxUtils.MapZipResultTransformer())
        val dbItem = programGateway.loadLabelInfo(modelId).k(RxUtils.MapZipResultTransformer())
        return Single.zip(plan, sessionSet, dbItem) { planTry, setTry, dbTry ->
            if (dbTry.value != null && setTry.value != null && planTry.value != null) {
                // A program is discarded when either the plan is flagged for deletion or the label
                // info is in the DELETE state, even if all three values loaded.
                if (!planTry.value.isToDelete && dbTry.value.state != ItemStatus.DELETE) {
                    // The label info becomes the preview, the session set fills the plan slot, and
                    // only the plan's timestamp is kept as programCreated.
                    FetchResult(dbTry.value, setTry.value, planTry.value.timestamp)
                } else {
                    logger.warn("fetched program({}) with plan marked to delete!", modelId)
                    FetchResult(error = IllegalStateException("Plan marked to delete"))
                }
            } else {
                FetchResult(error = RxUtils.findError(dbTry, setTry, dbTry))
            }
        }
    }

    /**
     * Holds either the fetched data or an error. toContentResult ignores error, so callers check
     * error first.
     */
    class FetchResult(private val preview: ProgramPreview? = null, private val plan: ProgramPlanEntry? = null, private val programCreated: DateTime? = null, val error: Exception? = null) {
        fun toContentResult() = ProgramContentResult(preview, plan, programCreated)
    }

    class ProgramContentResult(val preview: ProgramPreview?, val plan: ProgramPlanEntry?, private val programCreated: DateTime?) : Comparable<ProgramContentResult> {

        /**
         * Orders by session date, then by preview title, with null placed first in both. For
         * example, a result with no session date sorts before any dated one, and two results on
         * the same date with titles "A" and "B" keep that order.
         */
        override fun compareTo(other: ProgramContentResult) = comparePlanDates(other).takeIf { it != 0 } ?: comparePreviewTitles(other)

        private fun comparePlanDates(other: ProgramContentResult) = when {
            this.plan?.sessionDate == null && other.plan?.sessionDate == null -> 0
            this.plan?.sessionDate == null -> -1
            other.plan?.sessionDate == null -> 1
            else -> plan.sessionDate!!.compareTo(other.plan.sessionDate!!)
        }

        private fun comparePreviewTitles(other: ProgramContentResult) = when {
            this.preview?.title == null && other.preview?.title == null -> 0
            this.preview?.title == null -> -1
            other.preview?.title == null -> 1
            else -> preview.title!!.compareTo(other.preview.title!!)
        }

        /**
         * programCreated takes part in equality but not in compareTo. Two results with the same
         * date and title but different creation times compare as 0 while not being equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProgramContentResult) return false
            if (preview != other.preview) return false
            if (plan != other.plan) return false
            if (programCreated != other.programCreated) return false
            return true
        }

        override fun hashCode(): Int {
            // A null field counts as 0, matching the null handling in equals.
            var result = preview?.hashCode() ?: 0
            result = 31 * result + (plan?.hashCode() ?: 0)
            result = 31 * result + (programCreated?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ProgramContentResult(preview=$preview, plan=$plan, programCreated=$programCreated)"
        }
    }
}
