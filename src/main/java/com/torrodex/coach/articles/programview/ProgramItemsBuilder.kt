/*
 * Turns a Program, and optionally a ProgramPlan, into the flat ProgramViewItem lists a program
 * screen shows. Both public build methods return a Pair whose first value is the body list
 * (commercial block, each week followed by its sessions, coach advice, reviews, articles) and
 * whose second value is the header list. The plan only changes session titles, statuses, dates and
 * week badges. Without a plan, sessions read as NOT_DONE and week badges stay off. Apart from the
 * injected SessionTitleFormatter the builder keeps no state, so each call rebuilds everything.
 */
package com.torrodex.coach.articles.programview

import com.torrodex.coach.articles.sync3.SyncState
import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.carousel2.CarouselItemFactory
import com.torrodex.coach.articles.formatters.SessionTitleFormatter
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.program.ProgramWeek
import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.articles.programview2.ProgramCoachFeedbackItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramCommercialItem
import com.torrodex.coach.articles.programview2.ProgramSessionItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewAdvicesItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewCoachTabCoachBio
import com.torrodex.coach.articles.programview2.ProgramViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewReviewsItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewSessionTabCoachAdvice
import com.torrodex.coach.articles.programview2.ProgramWeekItem
import com.torrodex.coach.articles.shopsdata.ShopsWidgetData
import org.joda.time.Days
import org.joda.time.LocalDate
import java.util.concurrent.atomic.AtomicInteger

class ProgramItemsBuilder(private val nameConverter: SessionTitleFormatter) {

    /**
     * The body list uses the plan, and the header list never does.
     */
    fun buildPlanContent(
        program: Program,
        plan: ProgramPlan,
        shopsWidgetData: ShopsWidgetData?,
        questionsAvailable: Boolean,
    ) = buildPlanItems(
        program = program,
        programPlan = plan,
        shopsWidgetData = shopsWidgetData,
    ) to buildHeaderItems(program, questionsAvailable)

    /**
     * Same layout as buildPlanContent, but session titles carry no dates and the week badges stay
     * off.
     */
    fun buildNoPlanContent(
        program: Program,
        shopsWidgetData: ShopsWidgetData?,
        questionsAvailable: Boolean,
    ) = buildNoPlanItems(
        program = program,
        shopsWidgetData = shopsWidgetData
    ) to buildHeaderItems(program, questionsAvailable)

    /**
     * With the default empty map, which both internal callers use, every entry comes from its
     * preview with null details.
     */
    fun buildArticleList(
        program: Program,
        advices: Map<String, Advice> = emptyMap()
    ) = ProgramViewAdvicesItem(program.otherContent.articles //list of advices to show
        .map { preview -> //mapping to a list of CarouselItems for the program adapter
            val fullAdvice = advices[preview.adviceUid]
            //take the full Advice if present, else its preview
            CarouselItemFactory.fromAdviceDetails(fullAdvice ?: preview, fullAdvice?.details)
        }
    )

    /**
     * The order is fixed: coach bio, reviews, articles, and then the feedback item only when
     * questions is true, always tagged SyncState.FREE.
     */
    private fun buildHeaderItems(
        program: Program,
        questions: Boolean,
    ): List<ProgramViewItem> {
        return mutableListOf<ProgramViewItem>().apply {
            add(buildCoachBioItem(program))
            add(ProgramViewReviewsItem())
            add(buildArticleList(program))
            if (questions) {
                add(ProgramCoachFeedbackItem(SyncState.FREE))
            }
        }
    }

    /**
     * Identical to buildNoPlanItems except that the plan reaches buildSessionItems.
     */
    private fun buildPlanItems(
        program: Program,
        programPlan: ProgramPlan,
        shopsWidgetData: ShopsWidgetData?,
    ): List<ProgramViewItem> {
        return mutableListOf<ProgramViewItem>().apply {
            // getImageDescription turns blank text into null, so blank text with no shops data
            // adds no commercial item, and otherwise passes null into it.
            if (getImageDescription(program) != null || shopsWidgetData != null) {
                add(
                    ProgramCommercialItem(getImageDescription(program), shopsWidgetData)
                )
            }
            addAll(buildSessionItems(program, programPlan))
            if (hasCoachAdvice(program)) {
                add(buildCoachAdviceItem(program))
            }
            add(ProgramViewReviewsItem())
            add(buildArticleList(program))
        }
    }

    private fun buildNoPlanItems(
        program: Program,
        shopsWidgetData: ShopsWidgetData?,
    ): List<ProgramViewItem> {
        return mutableListOf<ProgramViewItem>().apply {
            if (getImageDescription(program) != null || shopsWidgetData != null) {
                add(
                    ProgramCommercialItem(getImageDescription(program), shopsWidgetData)
                )
            }
            addAll(buildSessionItems(program, null))
            if (hasCoachAdvice(program)) {
                add(buildCoachAdviceItem(program))
            }
            add(ProgramViewReviewsItem())
            add(buildArticleList(program))
        }
    }

    /**
     * For each scheduled week this adds a ProgramWeekItem and then that week's sessions. Week
     * numbers count every week. Session numbers run across the whole program and count only ids
     * found in program.sessions, so an unknown id is skipped without using up a number.
     */
    private fun buildSessionItems(
        program: Program,
        programPlan: ProgramPlan?,
    ) = mutableListOf<ProgramViewItem>().apply {
        val weekNumber = AtomicInteger(1)
        val sessionNumber = AtomicInteger(1)
        // showFrequencyBadge needs a plan whose frequency is not 7. The week showBadge needs an
        // unfinished session in the week and a valid date range, and && skips the range check when
        // the first test is false.
        program.calendar.schedule.forEach { week ->
            mutableListOf<ProgramSessionItem>().apply {
                week.sessions.forEachIndexed { index, id ->
                    val session = program.sessions.find { it.name == id }
                    val planSession = programPlan?.sessions?.find { it.sessionId == id }
                    if (session != null) {
                        // The counter moves forward while the title is built, so sessionNumber
                        // below reads get() - 1. For example, the first found session is titled
                        // with 1 and leaves the counter at 2.
                        val title = planSession
                            ?.let { plannedSession ->
                                nameConverter.getSessionTitleWithDate(sessionNumber.getAndIncrement(), plannedSession.sessionDate)
                            } ?: nameConverter.getSessionTitle(sessionNumber.getAndIncrement())

                        // showBadge is false only for the last id in week.sessions: with three
                        // ids, indices 0 and 1 get true and 2 gets false. A session with no plan
                        // entry gets NOT_DONE and the LocalDate(0L) fallback.
                        add(
                            ProgramSessionItem(
                                sessionName = title,
                                sessionNumber = sessionNumber.get() - 1,
                                sessionTitle = session.title,
                                sessionId = id,
                                showBadge = index < week.sessions.size - 1,
                                sessionStatus = planSession?.status ?: SessionStatus.NOT_DONE,
                                sessionDate = planSession?.sessionDate ?: LocalDate(0L)
                            )
                        )
                    }
                }
            }.let { items ->
                add(
                    ProgramWeekItem(
                        weekNumber = weekNumber.getAndIncrement(),
                        weekTitle = week.title,
                        weekDescription = week.description,
                        isFirstWeek = program.calendar.schedule.indexOf(week) > 0,
                        showFrequencyBadge = programPlan != null && programPlan.frequency != 7,
                        showBadge = hasPlanSessionInWeek(week, programPlan) && isWeekDateRangeValid(week, programPlan)
                    )
                )
                // The sessions were collected first but are added after their week item, so each
                // week header comes before its sessions.
                addAll(items)
            }
        }
    }

    private fun buildCoachAdviceItem(program: Program) =
        ProgramViewSessionTabCoachAdvice(
            coachAdvice = program.commercial.coachDescription,
            coach = program.coach
        )

    /**
     * Reads commercial.description rather than coachDescription.
     */
    private fun buildCoachBioItem(program: Program) =
        ProgramViewCoachTabCoachBio(
            coachBio = program.commercial.description,
            coach = program.coach
        )

    private fun hasCoachAdvice(program: Program) = !program.commercial.coachDescription.isBlank()

    private fun getImageDescription(program: Program) = program.commercial.imageDescription.takeIf { !it.isBlank() }

    /**
     * True when any id in the week is not DONE in the plan, including ids the plan lacks, since
     * their status is null. For example, DONE, DONE, missing gives true, while all DONE gives
     * false. reduce throws on an empty week.
     */
    private fun hasPlanSessionInWeek(week: ProgramWeek, programPlan: ProgramPlan?): Boolean {
        if (programPlan == null) return false

        val weekSessions = week.sessions

        return weekSessions
            .asSequence()
            .map { sessionId ->
                programPlan.sessions.find { it.sessionId == sessionId }
            }.map { sessionPlan ->
                //true for every session of the week that is not done yet
                sessionPlan?.status != SessionStatus.DONE
            }.reduce { acc, b -> acc || b }
    }

    /**
     * Finds the plan index of the week's last session, moves frequency - 1 places further, and
     * requires the two dates to be at most 7 days apart. For example, index 3 with frequency 3
     * gives index 5, and a date 6 days later gives true. An id that is not found (index -1) or an
     * index past the end gives false.
     */
    private fun isWeekDateRangeValid(week: ProgramWeek, programPlan: ProgramPlan?): Boolean {
        if (programPlan == null) return false

        val indexOfWeekSessionInPlan = programPlan.sessions
            .indexOfFirst {
                it.sessionId == week.sessions.last()
            }
        val indexOfLastPlanSession =
            indexOfWeekSessionInPlan + programPlan.frequency - 1
        val firstPlanSession =
            programPlan.sessions.getOrNull(indexOfWeekSessionInPlan)
        val lastPlanSession =
            programPlan.sessions.getOrNull(indexOfLastPlanSession)

        val firstWeekPlanSessionDate = firstPlanSession?.sessionDate
                ?: return false
        val lastWeekPlanSessionDate =
            lastPlanSession?.sessionDate ?: return false
        return Days
            .daysBetween(firstWeekPlanSessionDate, lastWeekPlanSessionDate)
            .days <= 7
    }
}
