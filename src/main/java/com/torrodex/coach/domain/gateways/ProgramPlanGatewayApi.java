/*
 * Declares persistence and lifecycle of program plans. It stores a program with its plan or a plan
 * alone, reads plans, and starts, stops, updates or starts postponed programs. It finds the next
 * session and checks whether sessions are done. It covers three kinds of per-program notification
 * flags, each with a setter, a getter and a stream of the program ids that have the flag on.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.entities.coaching.program.Program;
import com.torrodex.coach.domain.entities.coaching.program.ProgramPlanConfig;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanEntry;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.LocalDate;

public interface ProgramPlanGatewayApi {

	Completable storeProgramAndPlan(Program program, ProgramPlan plan);

	Single<List<ProgramPlan>> getAllProgramPlans();

	Single<ProgramPlan> getProgramPlan(String programId);

	Single<Boolean> isStored(String programId);

	Completable startProgram(Program program, ProgramPlanConfig programPlanConfig);

	/**
	 * removeProgram chooses whether stopping the plan also removes the program.
	 */
	Completable stopProgram(ProgramPlan plan, boolean removeProgram);

	Completable updateProgram(ProgramPlan plan);

	Single<ProgramPlanEntry> getNextSession(String programId, boolean ignoreToday);

	/**
	 * Same lookup as the overload above, with an extra LocalDate startToday argument; both forms
	 * take ignoreToday.
	 */
	Single<ProgramPlanEntry> getNextSession(String programId, LocalDate startToday, boolean ignoreToday);

	Single<ProgramSessionStatus> isSessionDone(String programId, String sessionId);

	Single<Boolean> isAnyOfSessionsDone(String programId);

	Completable clear();

	Completable setSessionDayNotificationsEnabled(String programId, boolean enabled);

	Single<Boolean> isSessionDayNotificationsEnabled(String programId);

	Completable setScheduleNotificationsEnabled(String programId, boolean enabled);

	Single<Boolean> isScheduleNotificationsEnabled(String programId);

	Completable setDayBeforeNotificationsEnabled(String programId, boolean enabled);

	Single<Boolean> isDayBeforeNotificationsEnabled(String programId);

	/**
	 * These three Observables emit program ids one by one rather than as a list, one stream per
	 * notification flag above.
	 */
	Observable<String> getAllProgramIdsWithActiveSessionDayNotifications();

	Observable<String> getAllProgramIdsWithActiveScheduleNotifications();

	Observable<String> getAllProgramIdsWithActiveDayBeforeSessionNotifications();

	Completable storeProgramPlan(ProgramPlan programPlan);

	/**
	 * Unlike startProgram, this takes an existing plan and emits a ProgramPlan back instead of
	 * only completing.
	 */
	Single<ProgramPlan> startPostponedProgram(ProgramPlan postponedPlan);
}
