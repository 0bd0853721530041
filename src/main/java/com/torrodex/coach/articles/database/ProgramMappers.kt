/*
 * Converts between stored program records and the app's program models, in both directions. The
 * read direction walks a populated ProgramEntity down through sessions, sections, estimates,
 * exercise states and events. The write direction builds the entity tree that saveProgramTree
 * stores, stamping each child with the program id, the session id and a position so the data
 * source's getters can find it again. Enum fields are stored as their toString text and read back
 * with valueOf, so both sides must use the same names.
 */
package com.torrodex.coach.articles.database

import com.torrodex.coach.articles.advice.AdvicePreview
import com.torrodex.coach.articles.coaching2.Coach
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.articles.coaching2.CoachingEvent
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.articles.coaching2.Commercial
import com.torrodex.coach.articles.coaching2.Estimate
import com.torrodex.coach.articles.coaching2.OtherContent
import com.torrodex.coach.articles.coaching2.RangeModel
import com.torrodex.coach.articles.coaching2.RangeType
import com.torrodex.coach.articles.coaching.Sponsor
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.program.ProgramPreview
import com.torrodex.coach.articles.program.ProgramSchedule
import com.torrodex.coach.articles.tracking.DoubleRange
import java.util.Locale

// --------------------------------------------------------------------------
// Entity → App Model
// --------------------------------------------------------------------------

fun ProgramEntity.toProgramModel(): Program = Program(
    programId = programId,
    title = title,
    frequency = frequency,
    brand = coachingBrand,
    sport = sportId ?: coachingBrand.sport,
    coach = coach.toCoachModel(),
    author = author.toSponsorModel(),
    level = level,
    schedule = this.calendar.toScheduleModel(),
    sessions = this.sections.map { it.toSessionModel(programId) },
    commercial = this.commercial.toPreviewModel(),
    otherContent = otherContent.toOtherContentModel(),
    language = language,
    state = state
)

/**
 * Maps only what the program row carries and leaves out sessions and schedule, so it works on an
 * entity straight from loadProgram.
 */
fun ProgramEntity.toProgramPreviewModel(): ProgramPreview = ProgramPreview(
    programId = programId,
    title = title,
    frequency = frequency,
    brand = coachingBrand,
    coach = coach.toCoachModel(),
    author = author.toSponsorModel(),
    commercial = commercial.toPreviewModel(),
    otherContent = otherContent.toOtherContentModel(),
    language = language,
    state = state
)

private fun CoachEntity.toCoachModel() = Coach(
    coachId, firstName, lastName, photo, description, brand
)

private fun CommercialEntity.toPreviewModel(): Commercial = Commercial(
    photo, description, coachDescription, imageDescription
)

/**
 * phases and sessionsPerWeek are copied as is, and weeks keep the order in which they are listed
 * on the entity.
 */
private fun ProgramCalendarEntity.toScheduleModel(): ProgramSchedule = ProgramSchedule(
    phases,
    sessionsPerWeek,
    this.entries.map { it.toScheduleItemModel() }
)

/**
 * Stored weeks hold their session ids in one joined value. parseSessionIds here and joinSessionIds
 * on the write side convert between that stored form and the list.
 */
private fun ProgramWeek.toScheduleItemModel(): com.torrodex.coach.articles.program.ProgramWeek = com.torrodex.coach.articles.program.ProgramWeek(
    index,
    title,
    description,
    ProgramWeek.parseSessionIds(sessionIds)
)

/**
 * The model's programId is the argument, not the session row's own field. The stored language text
 * is wrapped in a Locale, and the write side stores Locale.language back.
 */
fun ProgramSession.toSessionModel(programId: String): com.torrodex.coach.articles.program.ProgramSession =
    com.torrodex.coach.articles.program.ProgramSession(
        programId = programId,
        name = sessionId,
        title = title,
        description = description,
        imageDescription = imageDescription,
        language = Locale(language),
        brand = brand,
        sport = sportId ?: brand.sport,
        level = level,
        author = author.toSponsorModel(),
        estimates = this.exercises.map { it.toEstimateModel() },
        otherContent = otherContent.toOtherContentModel(),
        sections = this.sections.map { it.toSectionModel() },
        states = this.notes.map { it.toExerciseModel() }
    )

/**
 * Section estimates come from the map values that populateSession assigned.
 */
private fun Section.toSectionModel() = com.torrodex.coach.articles.coaching.Section(
    id,
    position,
    title,
    description,
    image,
    video,
    this.exercises.map { it.toEstimateModel() }
)

/**
 * Metric.valueOf throws IllegalArgumentException when the stored text names no constant, so the
 * metric must have been written as valueType.toString() by toExerciseEntity.
 */
private fun CoachedActivityStateEntity.toExerciseModel(): CoachedActivityState =
    CoachedActivityState(
        title,
        Metric.valueOf(metric),
        length,
        sectionId,
        phaseId,
        sportId,
        targetZone?.toRangeModel(),
        this.events.map { it.toValueModel() }
    )

/**
 * eventType must match a CoachingEventType name, as written by toValueEntity.
 */
private fun CoachingProgramEventEntity.toValueModel() = CoachingEvent(
    milestone,
    value,
    CoachingEventType.valueOf(eventType),
    sectionId
)

private fun EstimateEntity.toEstimateModel() = Estimate(
    Metric.valueOf(metric),
    value
)

private fun OtherContentEntity.toOtherContentModel() = OtherContent(
    preSessionMessage,
    postSessionMessage,
    articles.map { it.toArticleModel() }
)

private fun Author.toSponsorModel() = Sponsor(name, url)

/**
 * The zone type text goes back through RangeType.valueOf, and both ranges are rebuilt from their
 * stored min and max.
 */
private fun TargetZone.toRangeModel(): RangeModel = RangeModel(
    RangeType.valueOf(zoneType),
    DoubleRange(valueRangeMin, valueRangeMax),
    DoubleRange(displayRangeMin, displayRangeMax)
)

/**
 * The fourth AdvicePreview argument is null here, and the stored description is never read.
 */
private fun ArticleEntity.toArticleModel(): AdvicePreview = AdvicePreview(
    token,
    title,
    photo,
    null
)

// --------------------------------------------------------------------------
// App Model → Entity
// --------------------------------------------------------------------------

fun Program.toProgramEntity(): ProgramEntity = ProgramEntity(
    programId = programId,
    title = title,
    frequency = frequency,
    coachingBrand = brand,
    coach = coach.toCoachEntity(),
    author = author.toSponsorEntity(),
    commercial = commercial.toPreviewEntity(),
    // Program-level content is stored under session id "0"
    otherContent = otherContent.toDBOtherContent(programId, "0"),
    calendar = this.schedule.toScheduleEntity(programId),
    language = language,
    level = level,
    sportId = sport,
    state = state
).apply {
    // Each session's sequence is its list index, so the first session gets 0. Both
    // PositionComparator and the last-session check in getSessionDetails depend on this zero-based
    // run; with three sessions the sequences are 0, 1 and 2.
    sections = sessions.mapIndexed { idx, session -> session.toSessionEntity(programId, idx) }
}

/**
 * Every schedule week is stamped with the program id so that getSchedule can find it.
 */
private fun ProgramSchedule.toScheduleEntity(modelId: String): ProgramCalendarEntity = ProgramCalendarEntity(
    phases = phases,
    sessionsPerWeek = sessionsPerWeek
).apply {
    entries = schedule.map { it.toScheduleItemEntity(modelId) }
}

/**
 * joinSessionIds folds the week's session list into the single stored value.
 */
private fun com.torrodex.coach.articles.program.ProgramWeek.toScheduleItemEntity(modelId: String): ProgramWeek = ProgramWeek(
    programModelId = modelId,
    index = index,
    title = title,
    description = description,
    sessionIds = ProgramWeek.joinSessionIds(sessions)
)

private fun Commercial.toPreviewEntity() = CommercialEntity(
    photo = photo,
    description = description,
    coachDescription = coachDescription,
    imageDescription = imageDescription
)

private fun Coach.toCoachEntity() = CoachEntity(
    coachId, firstName, lastName, photo, description, brand
)

private fun Sponsor.toSponsorEntity() = Author(
    name, url
)

/**
 * position becomes sequence, and name serves as the session id. programId and name become the keys
 * shared by every child row built below.
 */
private fun com.torrodex.coach.articles.program.ProgramSession.toSessionEntity(programId: String, position: Int) = ProgramSession(
    sequence = position,
    programId = programId,
    sessionId = name,
    title = title,
    description = description,
    imageDescription = imageDescription,
    language = language.language,
    brand = brand,
    sportId = this.sport,
    level = level,
    author = author.toSponsorEntity(),
    otherContent = otherContent.toDBOtherContent(programId, name)
).apply {
    // Session-level estimates are stored with section position -1
    exercises = estimates.map { it.toEstimateEntity(-1, programId, name) }
    // Section rows take the session name as sessionId, matching the lookup that
    // getSectionsWithEstimates does by program and session.
    sections = this@toSessionEntity.sections.map { it.toDBSection(programId, name) }
    // Each exercise state gets its list index as its sequence.
    notes = states.mapIndexed { idx, state -> state.toExerciseEntity(idx, programId, name) }
}

private fun com.torrodex.coach.articles.coaching.Section.toDBSection(
    programId: String,
    sessionId: String
) = Section(
    programId = programId,
    sessionId = sessionId,
    position = position,
    id = id,
    title = title,
    description = description,
    image = imageUrl,
    video = videoUrl
).apply {
    // Estimates inside a section carry that section's position, which separates them from the
    // session's own estimates at -1.
    exercises = this@toDBSection.estimates.map { it.toEstimateEntity(position, programId, sessionId) }
}

private fun CoachedActivityState.toExerciseEntity(
    position: Int,
    programId: String,
    sessionId: String
) = CoachedActivityStateEntity(
    sequence = position,
    programId = programId,
    sessionId = sessionId,
    title = title,
    metric = valueType.toString(),
    length = stateLength,
    sectionId = sectionId,
    phaseId = phaseId,
    sportId = sportId,
    targetZone = targetZone?.toRangeEntity()
).apply {
    // Events take the parent state's position, not their own index, so every event of one state
    // shares a single sequence value. For example, the state at index 2 gives sequence 2 to each
    // of its events.
    events = this@toExerciseEntity.events.map { it.toValueEntity(position, programId, sessionId) }
}

/**
 * eventType is saved as type.toString(), which is the text that toValueModel passes to valueOf.
 */
private fun CoachingEvent.toValueEntity(
    position: Int,
    programId: String,
    sessionId: String
) = CoachingProgramEventEntity(
    sequence = position,
    programId = programId,
    sessionId = sessionId,
    milestone = milestone,
    eventType = type.toString(),
    value = value,
    sectionId = sectionId
)

/**
 * sectionPosition is stored as sectionIndex, the value that getEstimates later filters on.
 */
private fun Estimate.toEstimateEntity(
    sectionPosition: Int,
    programId: String,
    sessionId: String
) = EstimateEntity(
    programId = programId,
    sessionId = sessionId,
    sectionIndex = sectionPosition,
    metric = metric.toString(),
    value = value
)

private fun OtherContent.toDBOtherContent(programId: String, sessionId: String) = OtherContentEntity(
    preSessionMessage = preSessionMessage,
    postSessionMessage = postSessionMessage
).apply {
    // Articles are keyed by the session id they are given, so each list belongs to one
    // program-level or session-level owner.
    articles = this@toDBOtherContent.articles.map { it.toArticleEntity(programId, sessionId) }
}

/**
 * adviceUid is stored as token. description gets fixed text because toArticleModel never reads it.
 */
private fun AdvicePreview.toArticleEntity(programId: String, sessionId: String) = ArticleEntity(
    programId = programId,
    sessionId = sessionId,
    token = adviceUid,
    title = title,
    description = "not used",
    photo = photo
)

private fun RangeModel.toRangeEntity() = TargetZone(
    zoneType = type.toString(),
    valueRangeMin = valueRange.min.toDouble(),
    valueRangeMax = valueRange.max.toDouble(),
    displayRangeMin = displayRange.min.toDouble(),
    displayRangeMax = displayRange.max.toDouble()
)
