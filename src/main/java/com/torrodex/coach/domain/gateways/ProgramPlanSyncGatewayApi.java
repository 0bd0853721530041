/*
 * Declares the steps of syncing program plans. The history list from fetchPlanHistory is the input
 * for selecting valid local plans and valid remote plan wrappers. Other steps look up session ids
 * for a program, clear local plans with or without active ones, and post unsynced local plans.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.entities.coaching.program.history.ProgramPlanHistoryEntry;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanWrapper;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ProgramPlanSyncGatewayApi {
	Single<List<ProgramPlanHistoryEntry>> fetchPlanHistory();

	Single<List<String>> getSessionIdsForProgram(String programId);

	Single<List<ProgramPlan>> fetchValidLocalPlans(List<ProgramPlanHistoryEntry> history);

	Single<List<ProgramPlanWrapper>> fetchValidRemotePlans(List<ProgramPlanHistoryEntry> history);

	Completable clearPlans(List<ProgramPlan> validLocalPlans, boolean includeActivePlans);

	Completable postProgramPlanDetails(List<ProgramPlan> programPlanUnsyncedLocals);
}
