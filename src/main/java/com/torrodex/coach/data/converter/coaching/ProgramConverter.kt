/*
 * Builds a domain Program, with its calendar and sessions, from a program response. convertProgram
 * is the single entry point: it checks the response's issue detector, then hands coach, commercial
 * and other content to CommonConverters and per-session states to SessionConverter. The config
 * property is shared state and must be assigned before the first conversion.
 */
package com.torrodex.coach.data.converter.coaching

import com.torrodex.coach.coaching.DCMMappingException
import com.torrodex.coach.coaching.helper.IssueDetector
import com.torrodex.coach.coaching.output.coaching.Media
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.coaching.output.coaching.program.ProgramWeek
import com.torrodex.coach.coaching.output.coaching.program.Session
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.coaching.common.Author
import com.torrodex.coach.domain.entities.coaching.program.Program as ProgramDomain
import com.torrodex.coach.domain.entities.coaching.program.ProgramCalendar
import com.torrodex.coach.domain.entities.coaching.program.ProgramSession

import java.util.Locale

object ProgramConverter {

    /**
     * Read on every conversion; accessing it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: BuildConfiguration

    /**
     * The detector must be an IssueDetector, otherwise the cast throws; inside run, suspicious and
     * message are read from it. A suspicious program aborts with DCMMappingException only in
     * developer mode; otherwise conversion continues.
     */
    fun convertProgram(program: Program) = (program.detector as IssueDetector).run {
        if (config.type.isDeveloperMode && suspicious) throw DCMMappingException(RuntimeException(message))

        // A null coach makes the !! throw, so every converted program needs a coach.
        ProgramDomain(
                id = program.modelId,
                title = program.title,
                frequency = program.frequency,
                brand = BrandConverter.convert(program.brandId),
                coach = CommonConverters.convertCoach(program.coach)!!,
                author = convertCoachingAuthor(program),
                calendar = convertCalendar(program),
                sessions = program.sessions.map { convertProgramSession(program, it) },
                commercial = CommonConverters.converterCommercial(program.commercial),
                otherContent = CommonConverters.convertOtherContent(program.otherContent),
                language = program.language
        )
    }

    private fun convertCoachingAuthor(program: Program): Author = Author(
            name = program.author,
            avatar = program.authorLink.toString()
    )

    private fun convertCoachingAuthor(session: Session): Author = Author(
            name = session.author,
            avatar = session.authorLink.toString()
    )

    private fun convertCalendar(program: Program): ProgramCalendar = ProgramCalendar(
            frequency = program.frequency,
            weeksCount = program.weeks,
            weeks = program.programWeeks.map(::convertCoachingWeeks)
    )

    /**
     * Weeks keep only the ids of their sessions, and a missing description becomes an empty
     * string.
     */
    private fun convertCoachingWeeks(programWeek: ProgramWeek): com.torrodex.coach.domain.entities.coaching.program.ProgramWeek =
            com.torrodex.coach.domain.entities.coaching.program.ProgramWeek(
                    programWeek.index,
                    title = programWeek.title,
                    description = programWeek.description.orEmpty(),
                    sessionIds = programWeek.getSessions().map { it.id }
            )

    /**
     * Each session reuses the program's model id and brand, drops estimates whose value type is
     * unknown, and gets its states from medias collected across the whole program.
     */
    private fun convertProgramSession(program: Program, session: Session): ProgramSession = ProgramSession(
            programId = program.modelId,
            id = session.modelId,
            title = session.title,
            description = session.description,
            imageDescription = session.imageDescription,
            language = Locale(session.language),
            brand = BrandConverter.convert(program.brandId),
            author = convertCoachingAuthor(session),
            estimates = session.estimates.mapNotNull(CommonConverters::convertEstimate),
            otherContent = CommonConverters.convertOtherContent(session.otherContent),
            sections = session.sections.map(CommonConverters::convertSection),
            states = SessionConverter.createStates(session.sections, collectMedias(program))
    )

    /**
     * putAll overwrites on equal keys, so section medias replace program medias with the same id,
     * and later sessions win over earlier ones.
     */
    private fun collectMedias(program: Program) = HashMap<String, Media>().apply {
        putAll(program.getMedias())
        for (session in program.sessions) {
            for (section in session.sections) {
                putAll(section.detail.medias)
            }
        }
    }
}
