/*
 * Builds the item lists for the two tabs of the program screen, returned as a pair of session tab
 * and coach tab. convertLocal passes a ProgramPlan, so session items take their dates, statuses
 * and names from plan entries. convertRemote passes none, so sessions get distant names and
 * NOT_DONE status, and calendars stay hidden and disabled. Both session tabs share one order: an
 * optional commercial image, each week header followed by its sessions, optional coach advice,
 * reviews, then the advices carousel.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView

import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.base.DCCoachBasic
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramWeek
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanEntry
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItemConverter
import com.torrodex.coach.presentation.converter.ProgramSessionNameConverter
import com.torrodex.coach.presentation.main.base.question.QuestionFormState
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramCoachFeedbackItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramCommercialItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramSessionItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewAdvicesItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewCoachTabCoachBio
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewReviewsItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewSessionTabCoachAdvice
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramWeekItem
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import org.joda.time.Days
import org.joda.time.LocalDate

class ProgramViewConverter @Inject constructor(
    private val nameConverter: ProgramSessionNameConverter
) {

    fun convertLocal(
        program: Program,
        plan: ProgramPlan,
        questionsAvailable: Boolean
    ): Pair<List<ProgramViewItem>, List<ProgramViewItem>> =
        convertLocalSessionTab(program, plan) to convertCoachTab(program, questionsAvailable)

    fun convertRemote(
        program: Program,
        questionsAvailable: Boolean
    ): Pair<List<ProgramViewItem>, List<ProgramViewItem>> =
        convertRemoteSessionTab(program) to convertCoachTab(program, questionsAvailable)

    private fun convertLocalSessionTab(
        program: Program,
        plan: ProgramPlan
    ): List<ProgramViewItem> = mutableListOf<ProgramViewItem>()
        .apply {
            // The !! holds because hasCommercialImage is only true when imageDescription is
            // non-null and non-blank.
            if (program.hasCommercialImage) add(ProgramCommercialItem(program.commercial?.imageDescription!!))
            addAll(generateProgramWeeks(program, plan))
            if (program.hasCoachAdvice) add(program.coachAdvice)
            add(ProgramViewReviewsItem())
            add(generateAdvices(program))
        }

    private fun convertRemoteSessionTab(
        program: Program
    ): List<ProgramViewItem> = mutableListOf<ProgramViewItem>()
        .apply {
            if (program.hasCommercialImage) add(ProgramCommercialItem(program.commercial?.imageDescription!!))
            addAll(generateProgramWeeks(program))
            if (program.hasCoachAdvice) add(program.coachAdvice)
            add(ProgramViewReviewsItem())
            add(generateAdvices(program))
        }

    private fun convertCoachTab(
        program: Program,
        questionsAvailable: Boolean
    ): List<ProgramViewItem> = mutableListOf<ProgramViewItem>()
        .apply {
            add(program.coachBio)
            add(ProgramViewReviewsItem())
            add(generateAdvices(program))
            // The feedback form, starting in the FREE state, is added last and only when questions
            // are available.
            if (questionsAvailable) add(ProgramCoachFeedbackItem(QuestionFormState.FREE))
        }

    private fun generateProgramWeeks(
        program: Program,
        plan: ProgramPlan? = null
    ): List<ProgramViewItem> = mutableListOf<ProgramViewItem>()
        .apply {
            // Both counters start at 1 and are shared by all weeks, so session numbers continue
            // across weeks instead of restarting.
            val weekCounter = AtomicInteger(1)
            val sessionCounter = AtomicInteger(1)

            program.calendar.schedule
                .forEach { week: ProgramWeek ->

                    val childItems = mutableListOf<ProgramSessionItem>()

                    week.sessions.forEachIndexed { index, sessionId ->
                        val s = program.sessions.firstOrNull { it.sessionModelId == sessionId }
                        val sPlan = plan?.sessions?.firstOrNull { it.sessionId == sessionId }
                        if (s != null) {
                            // A plan entry gives a local name built from the counter and its
                            // planned date; otherwise the name comes from the counter alone.
                            // sessionIndex below reads the counter minus one, the last number
                            // handed to the name converter, so the first listed session gets 1.
                            val name = (sPlan?.let { nameConverter.convertLocalName(sessionCounter.getAndIncrement(), it.sessionDate) }
                                    ?: nameConverter.convertDistantName(sessionCounter.getAndIncrement()))
                            // Separators sit between sessions of a week, not after the last one;
                            // without plan data the status falls back to NOT_DONE and the date to
                            // a LocalDate built from 0 milliseconds.
                            childItems
                                .add(
                                    ProgramSessionItem(
                                        sessionName = name,
                                        sessionIndex = sessionCounter.get() - 1,
                                        title = s.title,
                                        modelId = sessionId,
                                        isSeparatorVisible = index < week.sessions.lastIndex,
                                        status = sPlan?.status ?: ProgramSessionStatus.NOT_DONE,
                                        date = sPlan?.sessionDate ?: LocalDate(0L)
                                    )
                                )
                        }
                    }
                    // Without a plan both checks return false; with one, the calendar is enabled
                    // only for a week that still has unfinished sessions and spans at most seven
                    // days.
                    val weekShouldBeDisplayed =
                        week.hasUnfinishedSessions(plan) && week.isLessThanSevenDays(plan)
                    // The header goes before the week's sessions, even when none matched; the
                    // first week has no separator, and the calendar shows only for a planned
                    // program whose frequency is not 7.
                    add(
                        ProgramWeekItem(
                            number = weekCounter.getAndIncrement(),
                            title = week.title,
                            advice = week.description,
                            isSeparatorVisible = program.calendar.schedule.indexOf(week) > 0,
                            isCalendarVisible = plan != null && plan.frequency != 7,
                            isCalendarEnabled = weekShouldBeDisplayed,
                        )
                    )
                    addAll(childItems)
                }

        }

    /**
     * When the map holds a full advice for an article's adviceUid, that advice and its reviewStats
     * are used; otherwise the basic article with no stats. Calls in this class pass no map, so
     * they take the basic path.
     */
    fun generateAdvices(program: Program, advices: Map<String, DCAdvice> = mapOf()) =
        ProgramViewAdvicesItem(
            program.otherContent.articles.map { adviceBasic ->
                advices[adviceBasic.adviceUid].let { convertedAdvice: DCAdvice? ->
                    CarouselItemConverter.resourceOf(convertedAdvice ?: adviceBasic, convertedAdvice?.reviewStats)
                }
            }
        )

    private fun ProgramPlanEntry.isSessionDone() = this.status == ProgramSessionStatus.DONE

    private val Program.hasCommercialImage: Boolean
        get() = !commercial?.imageDescription.isNullOrBlank()

    private val Program.hasCoachAdvice: Boolean
        get() = !commercial.coachDescription.isBlank()

    /**
     * The cast requires coach to be a DCCoachBasic at runtime, or it throws ClassCastException;
     * coachBio below needs the same.
     */
    private val Program.coachAdvice: ProgramViewSessionTabCoachAdvice
        get() = ProgramViewSessionTabCoachAdvice(
            commercial.coachDescription,
            coach as DCCoachBasic
        )

    private val Program.coachBio: ProgramViewCoachTabCoachBio
        get() = ProgramViewCoachTabCoachBio(commercial.description, coach as DCCoachBasic)

    /**
     * True when any session of the week has no plan entry or one not DONE: DONE then NOT_DONE
     * gives false || true = true. The week needs at least one session, since reduce throws on an
     * empty sequence.
     */
    private fun ProgramWeek.hasUnfinishedSessions(plan: ProgramPlan?): Boolean =
        plan?.let {
            sessions
                .asSequence()
                .map { sessionId -> plan.sessions.firstOrNull { it.sessionId == sessionId } }
                .map { it?.status != ProgramSessionStatus.DONE }
                .reduce { a, b -> a || b }
        } ?: false

    private fun ProgramWeek.isLessThanSevenDays(plan: ProgramPlan?): Boolean =
        plan?.let {
            // indexOfFirst gives -1 when the week's first session is not in the plan; getOrNull
            // then returns null and the result is false.
            val firstSessionOfProgram =
                plan.sessions.indexOfFirst { it.sessionId == sessions.first() }
            // The entry frequency places later counts as the week's last: a first index of 3 with
            // frequency 3 gives 5, and the week qualifies if those two dates are at most 7 days
            // apart. An index past the end also yields false.
            val lastSessionOfWeek = plan.frequency + firstSessionOfProgram - 1
            val firstDateOfWeek = plan.sessions.getOrNull(firstSessionOfProgram)?.sessionDate
            val lastDateOfWeek = plan.sessions.getOrNull(lastSessionOfWeek)?.sessionDate
            if (firstDateOfWeek != null && lastDateOfWeek != null)
                Days.daysBetween(firstDateOfWeek, lastDateOfWeek).days <= 7
            else false
        } ?: false
}
