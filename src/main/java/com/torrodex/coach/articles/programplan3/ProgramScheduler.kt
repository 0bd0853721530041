/*
 * Builds and reschedules the dated sessions of a training program plan. createPlan turns a Program
 * and its config into session entries dated on the chosen weekdays, plus week groups of frequency
 * sessions. shiftProgram, resetDays, replanWeek and updateSessionDate each build a new entry list
 * and return the result of withEntriesAndWeeks or withSchedule on the given plan. Date stepping
 * goes through shiftToWeekDay and nextAvailableDate, which use Joda weekday numbers 1 (Monday) to
 * 7. shiftProgram and resetDays rebuild the week groups with recalculateWeekDays, while replanWeek
 * and updateSessionDate pass the plan's existing weeks through unchanged.
 */
package com.torrodex.coach.articles.programplan3

import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramPlanConfig
import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.ProgramPlanEntry
import com.torrodex.coach.articles.programplan.ProgramPlanWeek
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.support.nextDayOfWeek
import java.util.Arrays
import java.util.Collections
import kotlin.math.absoluteValue
import org.joda.time.DateTime
import org.joda.time.LocalDate

class ProgramScheduler(
  private val crashReportGateway: CrashReportGatewayApi
) {
  companion object {
  }

  private val logger by lazyLogger()

  /**
   * Returns the first date on or after date that falls on weekDay. A negative difference wraps
   * forward by 7, so the result is 0 to 6 days later. Example: from a Friday (5) to weekDay 2, the
   * difference is -3, which becomes 4, giving the next Tuesday.
   */
  private fun shiftToWeekDay(date: LocalDate, weekDay: Int): LocalDate {
    val difference = weekDay - date.dayOfWeek
    val adjustedDifference = if (difference >= 0) difference else difference + 7
    return date.plusDays(adjustedDifference.absoluteValue)
  }

  /**
   * Returns the date of the next entry in availableWeekDays after date, always strictly later than
   * date. The order of the list decides which entry is "next".
   */
  private fun nextAvailableDate(date: LocalDate, availableWeekDays: List<Int>): LocalDate {
    if (availableWeekDays.isEmpty()) {
      throw NoSuchElementException("Can't find suitable date with empty list of available days")
    }
    var index = 0
    var isToday = false
    // org.joda.time.LocalDate weekdays are in the range 1 (Monday) to 7 (Sunday)
    for (i in 0 until 7) {
      // Wraps the weekday forward through 1 to 7. Example: from Saturday (6) with i=2, (6+2-1)%7+1
      // gives 1 (Monday). If no weekday matches, index stays 0 and the first list entry is used.
      val dateToCheck = (date.dayOfWeek + i - 1) % 7 + 1
      if (dateToCheck in availableWeekDays) {
        index = availableWeekDays.indexOf(dateToCheck)
        isToday = i == 0
        break
      }
    }
    // When date itself is a training day, the following entry in the list is taken. Example:
    // Wednesday with [1,3,5] finds 3 at index 1, so index becomes 2 and the result is Friday.
    if (isToday) {
      index++
    }
    // index could be bigger than the number of weekdays, we need to recalculate it
    val suitableWeekDay = availableWeekDays[index % availableWeekDays.size]
    val nextDate = shiftToWeekDay(date, suitableWeekDay)
    // With a single day such as [3] on a Wednesday, the index wraps back to the same weekday and
    // shiftToWeekDay returns date itself, so the result is pushed one week ahead.
    return if (isToday && nextDate == date) nextDate.plusWeeks(1) else nextDate
  }

  /**
   * Dates every session in program.calendar.schedule by chaining from the previous session's date.
   * Session indices run 0, 1, 2 and so on across all weeks. A week with more sessions than
   * weekDaySchedule has entries throws IndexOutOfBoundsException.
   */
  private fun buildSessions(
    program: Program,
    startDay: LocalDate,
    weekDaySchedule: List<Int>
  ): List<ProgramPlanEntry> {
    val result = ArrayList<ProgramPlanEntry>()
    var startDateOfWeek = startDay
    var sessionIndex = 0
    program.calendar.schedule.forEach { week ->
      week.sessions.forEachIndexed { dayIndex, sessionId ->
        val sessionDay = startDateOfWeek.nextDayOfWeek(weekDaySchedule[dayIndex])
        // The next session is searched from this session's date, so a week's sessions follow the
        // order of weekDaySchedule.
        startDateOfWeek = sessionDay
        result += ProgramPlanEntry(
          sessionIndex++,
          sessionId,
          null,
          sessionDay,
          SessionStatus.NOT_DONE,
          null
        )
      }
      if (weekDaySchedule.size == 1) {
        // A single training day per week: continue from the following week
        startDateOfWeek = startDateOfWeek.plusWeeks(1)
      }
    }
    return result
  }

  /**
   * Groups session indices from program.sessions into chunks of frequency. windowed drops a
   * trailing partial chunk: 10 sessions at frequency 3 give weeks [0,1,2], [3,4,5] and [6,7,8],
   * and index 9 belongs to no week. Every week gets the same weekDays, and first() throws if that
   * list is empty.
   */
  private fun buildWeeks(
    program: Program,
    weekDays: List<Int>
  ): List<ProgramPlanWeek> {
    val result = ArrayList<ProgramPlanWeek>()
    program.sessions.asSequence()
      .mapIndexed { index, _ -> index }
      .windowed(program.frequency, program.frequency)
      .forEachIndexed { index, weekSessions ->
      val week = ProgramPlanWeek(
        weekIndex = index,
        startDayOfWeek = weekDays.first(),
        weekDays = weekDays.toIntArray(),
        sessionIndices = weekSessions.toIntArray()
      )
      result += week
    }
    return result
  }

  /**
   * Groups the entries by the plan's week index and keeps the order in which each week is first
   * met. The position in the result, not the week key, is what callers later use as the week
   * index.
   */
  private fun groupByWeek(
    plan: ProgramPlan,
    snapshot: List<ProgramPlanEntry>
  ): List<List<ProgramPlanEntry>> {
    if (snapshot.isEmpty()) return emptyList()

    return snapshot.groupByTo(LinkedHashMap()) { entry ->
      plan.weekIndexOfSession(entry.sessionIndex)
    }.entries.map { it.value }.toMutableList()
  }

  private fun describeFailure(
    plan: ProgramPlan,
    methodName: String,
    errorMessage: String
  ) = "Can't " + methodName + " program " + plan.programId + " with " + plan.sessions.size + " sessions. " + errorMessage

  /**
   * Sessions before selectedSessionIndex keep their date. DONE ones keep their status, and the
   * rest become SKIPPED or NOT_DONE depending on k against the selected day. The selected session
   * and all later ones are placed on consecutive training days from the first training day on or
   * after selectedAvailableDay. Example: with days [1,3,5] and a Tuesday, they go to Wednesday,
   * Friday, the next Monday and so on.
   */
  private fun shiftProgramInner(
    plan: ProgramPlan,
    selectedSessionIndex: Int,
    selectedAvailableDay: LocalDate
  ): List<ProgramPlanEntry> {
    val weekDays = plan.trainingDays
    val sessions = plan.sessions
    val entries = ArrayList<ProgramPlanEntry>(sessions.size)

    var curDate: LocalDate
    if (weekDays.contains(selectedAvailableDay.dayOfWeek)) {
      curDate = selectedAvailableDay
    } else {
      curDate = nextAvailableDate(selectedAvailableDay, weekDays)
    }
    plan.sessions.forEach { entry ->
      if (entry.sessionIndex < selectedSessionIndex) {
        if (entry.status == SessionStatus.DONE) {
          logger.debug("PREVIOUS: " + entry.sessionIndex + " " + entry.sessionDate.toString("E dd.MM.yyyy") + " session fixed because DONE")
          entries += entry
        } else {
          if (!entry.sessionDate.k(selectedAvailableDay)) {

            logger.debug("PREVIOUS: " + entry.sessionIndex + " " + entry.sessionDate.toString("E dd.MM.yyyy") + " session marked as SKIPPED")
            entries += entry.withStatus(SessionStatus.SKIPPED, null)
          } else {
            logger.debug("PREVIOUS: " + entry.sessionIndex + " " + entry.sessionDate.toString("E dd.MM.yyyy") + " session marked as NOT DONE")
            entries += entry.withStatus(SessionStatus.NOT_DONE, null)
          }
        }
      } else {
        entries += entry.withDate(curDate).withStatus(SessionStatus.NOT_DONE, null)
        curDate = nextAvailableDate(curDate, weekDays)
      }
    }

    return entries
  }

  /**
   * Rejects an index outside the session list and any DONE session at or after that index, because
   * shiftProgramInner reschedules all of those sessions.
   */
  fun shiftProgram(
    plan: ProgramPlan,
    selectedSessionIndex: Int,
    sessionDate: LocalDate
  ): ProgramPlan {
    val list = plan.sessions
    if (selectedSessionIndex < 0 || selectedSessionIndex >= list.size) {
      logger.error("Can't shift program with such session index!")
      throw IllegalArgumentException(describeFailure(plan, "shift", "Session number " + selectedSessionIndex + " is out of range!"))
    }
    val upcomingSessions = list.subList(selectedSessionIndex, list.size)
    if (upcomingSessions.isEmpty()) {
      throw NoSuchElementException(describeFailure(plan, "shift", "There is no upcoming sessions found!"))
    }
    if (upcomingSessions.any { it.status == SessionStatus.DONE }) {
      throw IllegalStateException(describeFailure(plan, "shift", "There is done sessions in upcoming sessions!"))
    }
    val entries = shiftProgramInner(plan, selectedSessionIndex, sessionDate)

    // Week groups are rebuilt from the new dates, because moved sessions may now fall on different
    // weekdays.
    return plan.withEntriesAndWeeks(entries, recalculateWeekDays(plan, entries, "shiftProgramInner"))
  }

  /**
   * Rebuilds each week's weekday and session-index arrays from the entries' dates, using the old
   * plan's session-to-week mapping. A size mismatch between entry lists throws. A changed week
   * count is only logged, and a week whose size differs from frequency is only reported to the
   * crash gateway.
   */
  private fun recalculateWeekDays(
    plan: ProgramPlan,
    sessions: List<ProgramPlanEntry>,
    description: String
  ): List<ProgramPlanWeek> {
    crashReportGateway.log("Do recalculate week days of sessions for program(sessions=" + sessions.size + ", weeks=" + plan.weeks.size + ", freq=" + plan.frequency + ") for " + description)
    logger.info("Do recalculate week days of sessions for program(sessions=" + sessions.size + ", weeks=" + plan.weeks.size + ", freq=" + plan.frequency + ") for " + description)
    if (plan.sessions.size != sessions.size) {
      throw IllegalStateException(describeFailure(
        plan, "update weeks of", "New sessions size(" + sessions.size + ") is differ from original " + plan.sessions.size))
    }
    val weeks = ArrayList<ProgramPlanWeek>()
    val originalWeeks = plan.weeks
    val groupedByWeek = groupByWeek(plan, sessions)
    if (originalWeeks.size != groupedByWeek.size) {
      crashReportGateway.log("New weeks size(" + groupedByWeek.size + ") is differ from original(" + originalWeeks.size + ")")
    }
    for (weekIdx in groupedByWeek.indices) {
      val weekSessions = groupedByWeek[weekIdx]
      // The arrays always hold frequency slots, so a shorter week leaves its trailing slots at 0.
      val weekDays = IntArray(plan.frequency)
      val weekSessionIndices = IntArray(plan.frequency)
      if (weekSessions.isEmpty()) {
        throw IllegalStateException(describeFailure(plan, "update weeks of", "New week(" + weekIdx + ") has no sessions"))
      }
      if (weekSessions.size != plan.frequency) {
        crashReportGateway.recordException(IllegalStateException(
          describeFailure(plan, "update weeks of", "New week(" + weekIdx + ") has " + weekSessions.size + " sessions, which is less than the frequency(" + plan.frequency + ")")))
      }
      for (dayIdx in 0 until weekSessions.size) {
        val entry = weekSessions[dayIdx]
        weekDays[dayIdx] = entry.sessionDate.dayOfWeek
        weekSessionIndices[dayIdx] = entry.sessionIndex
      }
      logger.debug("UPDATE WEEK: " + (weekIdx + 1) + " week, " + "new days " + Arrays.toString(weekDays))
      // The week's start day is the weekday of its first entry, and weekIdx is the week's position
      // in the grouping.
      weeks.add(ProgramPlanWeek(weekIdx, weekDays[0], weekDays, weekSessionIndices))
    }
    return weeks
  }

  /**
   * Set new weekdays for training sessions keeping session statuses and indices.
   * */
  private fun resetSessionDays(plan: ProgramPlan, days: List<Int>): List<ProgramPlanEntry> {
    // Each week restarts at days[0], counted from the date plan.dateOfWeek gives for that week.
    val entries = ArrayList<ProgramPlanEntry>()
    val groupedByWeek = groupByWeek(plan, plan.sessions)
    for (weekIndex in groupedByWeek.indices) {
      val firstSessionOfWeek = plan.dateOfWeek(weekIndex)
      var curDate = shiftToWeekDay(firstSessionOfWeek, days[0])
      val groupedSessions = groupedByWeek[weekIndex]
      for (entry in groupedSessions) {
        if (entry.status == SessionStatus.DONE) {
          logger.debug("RESET DAYS: " + entry.sessionIndex + " " + entry.sessionDate.toString("E dd.MM.yyyy") + " session still fixed (DONE)")
          entries.add(entry)
        } else {
          logger.debug("RESET DAYS: " + entry.sessionIndex + " " + entry.sessionDate.toString("E dd.MM.yyyy") + " session moved to " + curDate.toString("E dd.MM.yyyy"))
          entries += entry.withDate(curDate)
        }
        // The date advances even past a DONE session, so a fixed session still uses up one slot in
        // the day sequence. Example: days [2,4] with the first session DONE puts the second one on
        // Thursday.
        curDate = nextAvailableDate(curDate, days)
      }
    }
    return entries
  }

  /**
   * The new days must have exactly frequency entries. They become the plan's training days through
   * withSchedule.
   */
  fun resetDays(programPlan: ProgramPlan, days: List<Int>): ProgramPlan {
    if (days.size != programPlan.frequency) {
      throw IllegalArgumentException(describeFailure(
        programPlan, "reset days", "new training day length(given=" + days.size + " and frequency(given=" + programPlan.frequency + " are differ"))
    }
    val entries = resetSessionDays(programPlan, days)

    return programPlan.withSchedule(entries, recalculateWeekDays(programPlan, entries, "resetDaysInner"), days)
  }

  private fun updateSession(
    programPlan: ProgramPlan,
    sessionIndex: Int,
    sessionDate: LocalDate
  ): List<ProgramPlanEntry> {
    return updateSessions(programPlan, listOf(sessionIndex), listOf(sessionDate))
  }

  /**
   * Copies the session list and replaces each listed index with a copy dated to the matching date,
   * keeping its status. If an index is repeated, the last date wins, and an out-of-range index
   * throws.
   */
  private fun updateSessions(
    programPlan: ProgramPlan,
    sessionIndices: List<Int>,
    sessionDates: List<LocalDate>
  ): List<ProgramPlanEntry> {
    if (sessionIndices.size != sessionDates.size) {
      throw IllegalArgumentException(describeFailure(
        programPlan, "update sessions", "Can't get updated entries: sessionIndices.length(" + sessionIndices.size + ") and sessionDates.length(" + sessionDates.size + ") differ"))
    }
    val sessions = ArrayList(programPlan.sessions)
    for (i in sessionIndices.indices) {
      val entry = programPlan.sessions[sessionIndices[i]].withDate(sessionDates[i])

      sessions[sessionIndices[i]] = entry
    }
    return sessions
  }

  fun createPlan(program: Program, config: ProgramPlanConfig): ProgramPlan {
    val modelId = program.modelId
    val frequency = program.frequency
    val startDate = config.startDate
    val notificationConfig = config.notificationsConfig
    val notificationEnabled = false
    val creationDate = DateTime.now()
    val language = program.language

    // The selected days are rotated so the list starts at the first day on or after the start
    // weekday. Example: [1,3,5] with a Wednesday start gives indexOfFirstSession 1 and the list
    // [3,5,1]. If no day qualifies, indexOfFirstSession is -1 and the order is left as it is.
    val selectedDays = config.selectedDays.toMutableList()
    val indexOfFirstSession = selectedDays.indexOfFirst { it >= config.startDate.dayOfWeek }
    if (indexOfFirstSession > 0) {
      Collections.rotate(selectedDays, -indexOfFirstSession)
    }

    val sessionEntries = buildSessions(program, config.startDate, selectedDays)
    val weeks = buildWeeks(program, selectedDays)
    val customWorkouts = false
    // New plans always start with a null id, notifications disabled and customWorkouts false,
    // whatever notificationsConfig holds.
    return ProgramPlan(
      modelId,
      null,
      frequency,
      startDate,
      notificationConfig,
      notificationEnabled,
      sessionEntries,
      weeks,
      selectedDays,
      creationDate,
      language,
      customWorkouts
    )
  }

  /**
   * Moves one session to a new date and passes the existing weeks through unchanged.
   */
  fun updateSessionDate(
    programPlan: ProgramPlan,
    sessionIndex: Int,
    sessionDate: LocalDate
  ): ProgramPlan {
    return programPlan.withEntriesAndWeeks(updateSession(programPlan, sessionIndex, sessionDate),
      programPlan.weeks)
  }

  /**
   * Redates the frequency sessions that start at the week's first session index. Each session goes
   * to the first date on or after weekStartDate that falls on its weekday in days. Example: a
   * Monday start with days [1,4] gives Monday and Thursday. Week groups are not recalculated.
   */
  fun replanWeek(
    programPlan: ProgramPlan,
    weekIndex: Int,
    days: IntArray,
    weekStartDate: LocalDate
  ): ProgramPlan {
    if (days.size != programPlan.frequency) {
      throw IllegalArgumentException("can't replan week: days.length and program frequency differ")
    }
    val sessionNumberOfFirstDay = programPlan.firstSessionIndexOfWeek(weekIndex)
    val sessionIndices = ArrayList<Int>()
    val sessionDates = ArrayList<LocalDate>()
    for (i in 0 until programPlan.frequency) {
      sessionIndices.add(sessionNumberOfFirstDay + i)
      sessionDates.add(shiftToWeekDay(weekStartDate, days[i]))
    }
    val sessions = updateSessions(programPlan, sessionIndices, sessionDates)
    return programPlan.withEntriesAndWeeks(sessions, programPlan.weeks)
  }
}
