/*
 * Reconciles remote and local program plans, matched by programId, into the lists a sync step
 * needs. comparePlans splits remote results into valid and invalid maps. It then sorts each local
 * plan by whether its remote copy is invalid and whether it is stopped, and compares the remaining
 * local plans with valid remote plans by updatedAt. The resulting buckets are joined into the
 * lists stored on the result. excludeUnpublished can later move given plans into the stop list.
 */
package com.torrodex.coach.articles.programplan3

import com.torrodex.coach.articles.programplan.ProgramPlanResult
import com.torrodex.coach.articles.support.lazyLogger

/**
 * The constructor is private, so instances come only from comparePlans or excludeUnpublished.
 */
internal class PlanCompareResult private constructor(
    val allValidPlans: List<ProgramPlanResult.Valid>,
    val validLocalPlans: List<ProgramPlanResult.Valid>,
    val remotePlansThatMustBeSaved: List<ProgramPlanResult.Valid>,
    val localPlansThatMustBeSent: List<ProgramPlanResult.Valid>,
    val toStopPlans: List<ProgramPlanResult.Valid>,
    val invalidLocalPlans: List<ProgramPlanResult>,
    val invalidRemotePlans: List<ProgramPlanResult.Invalid>
) {

    /**
     * Drops every plan whose programId matches an unpublished plan from the four valid lists and
     * appends the unpublished plans to toStopPlans, keeping both invalid lists unchanged; for
     * example allValidPlans [A, B] with unpublished [B] gives [A], and toStopPlans gains B.
     */
    fun excludeUnpublished(unpublishedPlans: List<ProgramPlanResult.Valid>): PlanCompareResult {
        return PlanCompareResult(
            allValidPlans.filterNot { it.programId in unpublishedPlans.map { it.programId } },
            validLocalPlans.filterNot { it.programId in unpublishedPlans.map { it.programId } },
            remotePlansThatMustBeSaved.filterNot { it.programId in unpublishedPlans.map { it.programId } },
            localPlansThatMustBeSent.filterNot { it.programId in unpublishedPlans.map { it.programId } },
            toStopPlans + unpublishedPlans,
            invalidLocalPlans,
            invalidRemotePlans
        )
    }

    companion object {

        private val logger by lazyLogger("PlanCompareResult")

        /**
         * Returns the receiver's values whose keys are absent from toRemove, in the receiver's
         * iteration order.
         */
        private fun Map<String, ProgramPlanResult.Valid>.filterOut(toRemove: Map<String, ProgramPlanResult.Valid>) =
            filterKeys { it !in toRemove.keys }.values.toList()

        /**
         * The method itself saves and sends nothing; it only classifies plans into buckets.
         */
        fun comparePlans(
            remotePlansOriginal: List<ProgramPlanResult>,
            localPlansOriginal: List<ProgramPlanResult.Valid>
        ): PlanCompareResult {
            logger.debug("RemotePlans: ${remotePlansOriginal.size}, LocalPlans: ${localPlansOriginal.size}")

            // If a programId repeats, a later remote plan overwrites the earlier one in whichever
            // map it belongs to.
            val remotePlans = mutableMapOf<String, ProgramPlanResult.Valid>()
            val invalidRemotePlans = mutableMapOf<String, ProgramPlanResult.Invalid>()
            remotePlansOriginal.forEach { remotePlan ->
                when (remotePlan) {
                    is ProgramPlanResult.Valid -> {
                        remotePlans[remotePlan.programId] = remotePlan
                    }
                    is ProgramPlanResult.Invalid -> {
                        invalidRemotePlans[remotePlan.programId] = remotePlan
                    }
                }
            }

            val toStopPlans = mutableMapOf<String, ProgramPlanResult.Valid>()
            val canBeUpdatedPlans = mutableListOf<ProgramPlanResult.Valid>()
            val invalidLocalPlans = mutableListOf<ProgramPlanResult.Valid>()
            val validLocalPlans = mutableMapOf<String, ProgramPlanResult.Valid>()
            localPlansOriginal.forEach { localPlan ->
                when {
                    // This check runs before the stopped check, so a stopped plan whose remote
                    // copy is invalid lands in invalidLocalPlans, not toStopPlans.
                    localPlan.programId in invalidRemotePlans -> {
                        when {
                            localPlan.plan.isStopped || localPlan.plan.isFinished -> {
                                invalidLocalPlans.add(localPlan)
                            }
                            else -> {
                                canBeUpdatedPlans.add(localPlan)
                                // The active local plan replaces the invalid remote copy, so that
                                // copy is no longer reported as invalid and the local plan is
                                // later returned and sent.
                                invalidRemotePlans.remove(localPlan.programId)
                            }
                        }
                    }
                    // The programIds of stopped local plans also hide the matching valid remote
                    // plans below, so neither version is compared or returned.
                    localPlan.plan.isStopped -> {
                        toStopPlans[localPlan.programId] = localPlan
                    }
                    else -> {
                        // Finished plans that are not stopped also land here and are compared like
                        // active ones.
                        validLocalPlans[localPlan.programId] = localPlan
                    }
                }
            }
            val existRemotePlans = remotePlans.filterKeys { it !in toStopPlans }
            val freshRemotePlans = mutableListOf<ProgramPlanResult.Valid>()
            val freshLocalPlans = mutableListOf<ProgramPlanResult.Valid>()
            val conflictPlans = mutableListOf<ProgramPlanResult.Valid>()
            existRemotePlans.forEach { entry ->
                val remoteId = entry.key
                val remotePlan = entry.value
                // Only programIds present on both sides are compared here; plans found on one side
                // only are collected by filterOut below.
                validLocalPlans[remoteId]?.let { localPlan ->
                    when {
                        // The newer updatedAt wins: a remote plan at 11:00 against a local one at
                        // 10:00 goes to freshRemotePlans to be saved; the reverse puts the local
                        // plan in freshLocalPlans.
                        remotePlan.plan.updatedAt.isAfter(localPlan.plan.updatedAt) -> {
                            freshRemotePlans.add(remotePlan)
                        }
                        remotePlan.plan.updatedAt.isBefore(localPlan.plan.updatedAt) -> {
                            freshLocalPlans.add(localPlan)
                        }
                        else -> {
                            // Equal timestamps keep the local copy, which is returned and placed
                            // in validLocalPlans but not in localPlansThatMustBeSent.
                            conflictPlans.add(localPlan)
                        }
                    }
                }
            }

            // With remote {A, B} and valid local {A, D}, uniqueRemotePlans is [B] and
            // uniqueLocalPlans is [D], while A was settled by the timestamp check.
            val uniqueRemotePlans = existRemotePlans.filterOut(validLocalPlans)
            val uniqueLocalPlans = validLocalPlans.filterOut(existRemotePlans)

            logger.debug(
                """
                    Compared: 
                    RemotePlans(unique:${uniqueRemotePlans.size}, fresh:${freshRemotePlans.size}),
                    LocalPlans(unique:${uniqueLocalPlans.size}, fresh:${freshLocalPlans.size}),
                    toStopPlans(${toStopPlans.size}),
                    InvalidPlans(remote:${invalidRemotePlans.size}, local:${invalidLocalPlans.size}, canBeUpdated:${canBeUpdatedPlans.size})
                """.trimIndent()
            )

            // Plans that must be returned as result (aka should be displayed/are valid)
            val plansToReturn = mutableListOf<ProgramPlanResult.Valid>()
                .apply {
                    // Continuing that example with the local A newer, the returned order is B, D,
                    // A.
                    addAll(uniqueRemotePlans)
                    addAll(freshRemotePlans)
                    addAll(uniqueLocalPlans)
                    addAll(freshLocalPlans)
                    addAll(conflictPlans)
                    addAll(canBeUpdatedPlans)
                }

            // Valid plans that come from local
            val plansToSend = mutableListOf<ProgramPlanResult.Valid>()
                .apply {
                    // Stored as validLocalPlans; unlike plansToSync it also holds conflictPlans.
                    addAll(freshLocalPlans)
                    addAll(uniqueLocalPlans)
                    addAll(conflictPlans)
                    addAll(canBeUpdatedPlans)
                }

            // Plans that must be saved to local. Only from remote
            val plansToSave = mutableListOf<ProgramPlanResult.Valid>()
                .apply {
                    addAll(uniqueRemotePlans)
                    addAll(freshRemotePlans)
                }

            // Plans that must be sent to server. Only from local
            val plansToSync = mutableListOf<ProgramPlanResult.Valid>()
                .apply {
                    // Stored as localPlansThatMustBeSent, so plans with equal timestamps are left
                    // out of sending.
                    addAll(uniqueLocalPlans)
                    addAll(freshLocalPlans)
                    addAll(canBeUpdatedPlans)
                }

            // Holds the locally stopped plans and becomes toStopPlans on the result.
            val validRemotePlans = toStopPlans.values.toList()
            // The only remote plans left here are those without an active local plan to replace
            // them.
            val invalidRemotePlansList = invalidRemotePlans.values.toList()

            return PlanCompareResult(
                plansToReturn,
                plansToSend,
                plansToSave,
                plansToSync,
                validRemotePlans,
                invalidLocalPlans,
                invalidRemotePlansList
            )
        }
    }
}
