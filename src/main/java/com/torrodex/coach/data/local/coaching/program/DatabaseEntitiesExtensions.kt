/*
 * Converts a coaching program between its stored DB form and its domain form, in both directions.
 * On reading, DBProgram.toProgram walks the stored tree of calendar, sessions, sections, states,
 * events, estimates and other content, and rebuilds the domain objects. It parses stored enum
 * names with valueOf and resolves brand ids through BrandConverter. On writing,
 * Program.toDBProgram flattens the tree: it pushes programId and sessionId down into every child
 * row, along with positional indexes (session index, state position, section position) that tie
 * child rows to their parents. Child lists are assigned in apply blocks after each row is built,
 * not passed to its constructor.
 */
package com.torrodex.coach.data.local.coaching.program

import com.torrodex.coach.data.converter.coaching.BrandConverter
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.articles.DCAdvicePreview
import com.torrodex.coach.domain.entities.coaching.common.Author
import com.torrodex.coach.domain.entities.coaching.common.Coach
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.domain.entities.coaching.common.CoachingEvent
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZone
import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZoneType
import com.torrodex.coach.domain.entities.coaching.common.Commercial
import com.torrodex.coach.domain.entities.coaching.common.Estimate
import com.torrodex.coach.domain.entities.coaching.common.OtherContent
import com.torrodex.coach.domain.entities.coaching.common.Section
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramCalendar
import com.torrodex.coach.domain.entities.coaching.program.ProgramPreview
import com.torrodex.coach.domain.entities.coaching.program.ProgramSession
import com.torrodex.coach.domain.entities.coaching.program.ProgramWeek
import com.torrodex.coach.domain.utils.DoubleRange

import java.util.Locale

/**
 * Extension methods for converting between [Program] and [DBProgram].
 */


// DATA -> DOMAIN

fun DBProgram.toProgram() : Program {
    // The program's own programId is handed to each session conversion, because the session mapper
    // takes the program id as a parameter instead of reading it from the session row.
    return Program(
        programId,
        title,
        frequency,
        BrandConverter.convert(coachingBrandId),
        coach.toCoach(),
        author.toAuthor(),
        calendar.toCalendar(),
        sessions.map { it.toProgramSession(programId) },
        commercial.toCommercial(),
        otherContent.toOtherContent(),
        language
    )

}

/**
 * Same mapping as toProgram, but it skips the calendar and the sessions, so only the program row
 * and its embedded parts are converted.
 */
fun DBProgram.toProgramPreview() : ProgramPreview {
    return ProgramPreview(
        programId,
        title,
        frequency,
        BrandConverter.convert(coachingBrandId),
        coach.toCoach(),
        author.toAuthor(),
        commercial.toCommercial(),
        otherContent.toOtherContent(),
        language
    )
}

/**
 * Locale(language) rebuilds the locale from the bare language code that toDBProgramSession stores
 * with language.language, so any country or variant part of the original locale is not restored.
 */
fun DBProgramSession.toProgramSession(
    programId: String
): ProgramSession {
    return ProgramSession(
        programId,
        sessionId,
        title,
        description,
        imageDescription,
        Locale(language),
        BrandConverter.convert(brandId),
        author.toAuthor(),
        estimates.map { it.toEstimate() },
        otherContent.toOtherContent(),
        sections.map { it.toSection() },
        states.map { it.toCoachedActivityState() }
    )
}

/**
 * Metric.valueOf throws IllegalArgumentException if the stored metric name matches no constant. A
 * null targetZone stays null rather than becoming an empty zone.
 */
private fun DBCoachedActivityState.toCoachedActivityState(): CoachedActivityState {

    return CoachedActivityState(
        title,
        Metric.valueOf(metric),
        length,
        sectionId,
        phaseId,
        sportId,
        targetZone?.toCoachingTargetZone(),
        events.map { it.toCoachingEvent() }

    )
}

private fun DBCoachingProgramEvent.toCoachingEvent(): CoachingEvent {
    return CoachingEvent(
        milestone,
        value,
        CoachingEventType.valueOf(eventType),
        sectionId
    )
}

/**
 * Each DoubleRange is rebuilt from the min/max column pair that toDBTargetZone flattened it into.
 */
private fun DBTargetZoneEmbedded.toCoachingTargetZone(): CoachingTargetZone {
    return CoachingTargetZone(
        CoachingTargetZoneType.valueOf(zoneType),
        DoubleRange(valueRangeMin, valueRangeMax),
        DoubleRange(displayRangeMin, displayRangeMax)
    )
}

private fun DBSection.toSection(): Section {
    return Section(
        id,
        position,
        title,
        description,
        image,
        video,
        estimates.map { it.toEstimate() }
    )
}

private fun DBEstimate.toEstimate(): Estimate {
    return Estimate(
        Metric.valueOf(metric),
        value
    )
}

private fun DBProgramCalendar.toCalendar(): ProgramCalendar {
    return ProgramCalendar(
        frequency,
        numberOfWeeks,
        weeks.map { it.toProgramWeek() }
    )
}

/**
 * A week's session ids are stored as one string, and DBProgramWeek.deserializeStringIds splits
 * them back into the list that serializeStringIds produced on write.
 */
private fun DBProgramWeek.toProgramWeek(): ProgramWeek {
    return ProgramWeek(
        weekIndex,
        title,
        description,
        DBProgramWeek.deserializeStringIds(sessionIds)
    )
}

/**
 * The stored secondName is passed into the third Coach constructor slot, which toDBCoach fills
 * from Coach.lastName.
 */
private fun DBCoach.toCoach(): Coach {
    return Coach(
        coachId,
        firstName,
        secondName,
        photo,
        description,
        BrandConverter.convert(brandId)
    )
}

private fun DBAuthor.toAuthor(): Author {
    return Author(
        name,
        url
    )
}

private fun DBCommercial.toCommercial(): Commercial {
    return Commercial(
        photo,
        description,
        coachDescription,
        imageDescription
    )
}

private fun DBOtherContent.toOtherContent(): OtherContent {
    return OtherContent(
        preSessionMessage,
        postSessionMessage,
        articles.map { it.toArticle() }
    )
}

/**
 * Only token, title and photo reach the preview; the stored article url is not carried over.
 */
private fun DBArticle.toArticle(): DCAdvicePreview {
    return DCAdvicePreview(
        token,
        title,
        photo,
    )
}
// DATA <- DOMAIN

fun Program.toDBProgram(): DBProgram {
    // Program-level other content is keyed by the program id plus the fixed session id "0", while
    // each session's other content is keyed by its own sessionModelId.
    return DBProgram(
        programId = modelId,
        title = title,
        frequency = frequency,
        coachingBrandId = brand.brandId,
        coach = coach.toDBCoach(),
        author = author.toDBAuthor(),
        commercial = commercial.toDBCommercial(),
        otherContent = otherContent.toDBOtherContent(modelId, "0"),
        calendar = calendar.toDBProgramCalendar(modelId),
        language = language
    ).apply {
        // A session's list position becomes its stored index, so the first session is stored with
        // index 0, the second with index 1, and so on.
        sessions = this@toDBProgram.sessions.mapIndexed { index, programSession ->
            programSession.toDBProgramSession(modelId, index)
        }
    }
}


private fun ProgramSession.toDBProgramSession(
    programId: String,
    index: Int
): DBProgramSession {
    return DBProgramSession(
        index = index,
        programId = programId,
        sessionId = sessionModelId,
        title = title,
        description = description,
        imageDescription = imageDescription,
        language = language.language,
        brandId = brand.brandId,
        author = author.toDBAuthor(),
        otherContent = otherContent.toDBOtherContent(programId, sessionModelId)

    ).apply {
        // Estimates that belong to the session itself are stored with sectionPosition -1, while
        // section estimates carry their section's position. So a section at position 2 writes rows
        // with sectionPosition 2. Inside apply, sessionId is the new row's field, which was just
        // set from sessionModelId.
        estimates = this@toDBProgramSession.estimates.map { it.toDBEstimate(-1, programId, sessionId) }
        sections = this@toDBProgramSession.sections.map { it.toDBSection(programId, sessionId) }
        // Each state's list index becomes its stored position, and toDBCoachedActivityState passes
        // that same position on to the state's events.
        states = this@toDBProgramSession.states.mapIndexed { index, coachedActivityState -> coachedActivityState.toDBCoachedActivityState(index, programId, sessionId) }
    }
}

private fun CoachedActivityState.toDBCoachedActivityState(
    position: Int,
    programId: String,
    sessionId: String
): DBCoachedActivityState {
    // The metric and enum fields are stored as toString() text and read back with valueOf. A round
    // trip works only while toString returns the constant's name.
    return DBCoachedActivityState(
        position = position,
        programId = programId,
        sessionId = sessionId,
        title = title,
        metric = valueType.toString(),
        length = stateLength,
        sectionId = sectionId,
        phaseId = phaseId,
        sportId = sportId,
        targetZone = targetZone?.toDBTargetZone()
    ).apply {
        // Each event stores its parent state's position as statePosition, together with the
        // program and session ids, which is what links event rows to their state row.
        this.events = this@toDBCoachedActivityState.events.map { it.toDBCoachingEvent(position, programId, sessionId) }
    }
}

private fun CoachingEvent.toDBCoachingEvent(position: Int, programId: String, sessionId: String): DBCoachingProgramEvent {
    return DBCoachingProgramEvent(
        statePosition = position,
        programId = programId,
        sessionId = sessionId,
        milestone = milestone,
        eventType = eventType.toString(),
        value = value,
        sectionId = sectionId
    )
}

/**
 * The two DoubleRange values are flattened into four separate columns; toCoachingTargetZone
 * reassembles them in the same order.
 */
private fun CoachingTargetZone.toDBTargetZone(): DBTargetZoneEmbedded {
    return DBTargetZoneEmbedded(
        zoneType = zoneType.toString(),
        valueRangeMin = valueRange.min,
        valueRangeMax = valueRange.max,
        displayRangeMin = displayRange.min,
        displayRangeMax = displayRange.max
    )
}

private fun Section.toDBSection(programId: String, sessionId: String): DBSection {
    return DBSection(
        programId = programId,
        sessionId = sessionId,
        position = position,
        id = id,
        title = title,
        description = description,
        image = imageUrl,
        video = videoUrl
    ).apply {
        // Section estimates use this section's position as their sectionPosition, which sets them
        // apart from the session-level estimates that toDBProgramSession stores with -1.
        this.estimates = this@toDBSection.estimates.map { it.toDBEstimate(position, programId, sessionId) }
    }

}

private fun Estimate.toDBEstimate(
    sectionPosition: Int,
    programId: String,
    sessionId: String
): DBEstimate {
    return DBEstimate(
        programId = programId,
        sessionId =  sessionId,
        sectionPosition = sectionPosition,
        metric = valueType.toString(),
        value = estimate
    )
}

/**
 * Every article row inherits the given programId and sessionId, so program-level and session-level
 * articles differ only by sessionId.
 */
private fun OtherContent.toDBOtherContent(programId: String, sessionId: String): DBOtherContent {
    return DBOtherContent(
        preSessionMessage = preSessionMessage,
        postSessionMessage = postSessionMessage
    ).apply {
        articles = this@toDBOtherContent.articles.map { it.toDBArticle(programId, sessionId) }
    }
}

private fun Commercial.toDBCommercial(): DBCommercial {
    return DBCommercial(
        photo = photo,
        description = description,
        coachDescription = coachDescription,
        imageDescription = imageDescription
    )
}

private fun Author.toDBAuthor(): DBAuthor {
    return DBAuthor(
        name = name,
        url = url
    )
}

/**
 * The domain lastName goes into the DB column named secondName.
 */
private fun Coach.toDBCoach(): DBCoach {
    return DBCoach(
        coachId = coachId,
        firstName = firstName,
        secondName = lastName,
        photo = photo,
        description = description,
        brandId = brand.brandId
    )
}

/**
 * The domain adviceUid is stored in the token column, and toArticle reads it back from there.
 */
private fun DCAdvicePreview.toDBArticle(programId: String, sessionId: String): DBArticle {
    return DBArticle(
        programId = programId,
        sessionId = sessionId,
        token = adviceUid,
        title = title,
        url = "",
        photo = photo,
    )
}

private fun ProgramCalendar.toDBProgramCalendar(modelId: String): DBProgramCalendar {
    return DBProgramCalendar(
        frequency = frequency,
        numberOfWeeks = numberOfWeeks
    ).apply {
        // The domain schedule becomes the stored weeks, and each week carries the program id so it
        // can be linked back to its program.
        weeks = schedule.map { it.toDBProgramWeek(modelId) }
    }
}

private fun ProgramWeek.toDBProgramWeek(modelId: String): DBProgramWeek {

// The week's session id list is packed into a single string column with
// DBProgramWeek.serializeStringIds.
return DBProgramWeek(
    programId = modelId,
    weekIndex = index,
    title = title,
    description = description,
    sessionIds = DBProgramWeek.serializeStringIds(sessions)
)

}
