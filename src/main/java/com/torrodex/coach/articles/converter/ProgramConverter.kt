/*
 * Converts a program response model from program2 into the program domain model. convertProgram is
 * the entry point: in debug builds it may first reject a suspicious summary. It then maps the
 * top-level fields, converts the weeks through convertWeeks and convertWeek, and converts each
 * session through convertSession. Coach, commercial, other content and state are handed to the
 * shared mappers. The config field must be assigned before convertProgram runs. Section media of
 * each session are resolved against a lookup map that merges the program's media with the section
 * media of all its sessions.
 */
package com.torrodex.coach.articles.converter

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.coaching2.Author
import com.torrodex.coach.articles.dcm.ResponseParsingException
import com.torrodex.coach.articles.model2.Media
import com.torrodex.coach.articles.program2.ProgramWeek
import com.torrodex.coach.articles.program2.Session
import java.util.Locale

object ProgramConverter {
    /**
     * Read only in convertProgram; reading it before assignment throws
     * UninitializedPropertyAccessException, so it has to be set before any conversion.
     */
    lateinit var config: BuildConfiguration

    // Media of the program itself plus the media of every section of its sessions
    private fun buildLookupMap(program: com.torrodex.coach.articles.program2.Program): HashMap<String, Media> {
        val mediaMap = hashMapOf<String, Media>()
        // Program media go in first, so section media with the same key replace them, and later
        // sections replace earlier ones.
        mediaMap.putAll(program.mediaMap)
        program.sessionList.forEach { session ->
            session.sectionItems.forEach { item ->
                mediaMap.putAll(item.sectionContent.mediaMap)
            }
        }
        return mediaMap
    }

    /**
     * Frequency and the raw weeks list are passed through as they are; only calendarSessions is
     * converted, one ProgramWeek per entry, in order.
     */
    private fun convertWeeks(program: com.torrodex.coach.articles.program2.Program): com.torrodex.coach.articles.program.Program2 {
        val frequency = program.frequency
        val weekList = program.weeks
        val weeks = program.calendarSessions.map { convertWeek(it) }
        return com.torrodex.coach.articles.program.Program2(frequency, weekList, weeks)
    }

    private fun convertProgramId(program: com.torrodex.coach.articles.program2.Program): Author {
        return Author(name = program.author, socialMediaLink = program.authorLink.toString())
    }

    private fun convertSessionId(session: Session): Author {
        return Author(name = session.author, socialMediaLink = session.authorLink.toString())
    }

    private fun convertWeek(programWeek: ProgramWeek): com.torrodex.coach.articles.program.ProgramWeek {
        val index = programWeek.index
        val title = programWeek.title
        val description = programWeek.description
        // A converted week keeps only the session model ids; the full sessions are converted
        // separately in convertProgram.
        val sessions = programWeek.sessionList.map { it.modelId }
        return com.torrodex.coach.articles.program.ProgramWeek(index, title, description, sessions)
    }

    private fun convertSession(program: com.torrodex.coach.articles.program2.Program, session: Session): com.torrodex.coach.articles.program2.Session {
        val brandId = ArticleFragments.findSportType(program.brandId)
        // The session's id is the parent program's modelId while modelId is its own, so all
        // sessions of one program share the same id.
        val id = program.modelId
        val modelId = session.modelId
        val title = session.title
        val description = session.description
        val imageDescription = session.imageDescription
        val locale = Locale(session.language)
        // A session with no sport of its own falls back to the code of the program's brand sport
        // type.
        val sportId = session.sport?.sportId ?: brandId.code
        val author = convertSessionId(session)
        val level = program.level
        // Estimates that toEstimate maps to null are dropped, so this list can be shorter than
        // session.estimates.
        val estimates = session.estimates.mapNotNull(ContentMapper::toEstimate)
        val otherContent = ContentMapper.toOtherContent(session.otherContent)
        // content maps each section on its own, while sectionList below maps the same sections
        // together with the media lookup.
        val content = session.sectionItems.map(ContentMapper::toSection)
        val sectionList = SectionMapper.mapSections(
                sections = session.sectionItems,
                medias = buildLookupMap(program = program)
        )

        return com.torrodex.coach.articles.program2.Session(
                id = id,
                modelId = modelId,
                title = title,
                description = description,
                imageDescription = imageDescription,
                locale = locale,
                brandId = brandId,
                sportId = sportId,
                author = author,
                level = level,
                estimates = estimates,
                otherContent = otherContent,
                session = content,
                sectionList = sectionList
        )
    }

    fun convertProgram(program: com.torrodex.coach.articles.program2.Program): com.torrodex.coach.articles.program.Program {
        val summary = program.summary
        // In debug builds a suspicious summary aborts conversion with a ResponseParsingException
        // wrapping the summary message; other builds ignore the flag.
        if (config.type.isDebug && summary.isSuspicious) {
            throw ResponseParsingException(RuntimeException(summary.message))
        }
        val brandId = ArticleFragments.findSportType(program.brandId)
        val id = program.modelId
        val title = program.title
        val frequency = program.frequency
        // Same fallback as for sessions: without a program sport, the brand sport type's code is
        // used.
        val sportId = program.sport?.sportId ?: brandId.code
        val coach = ContentMapper.toCoach(program.firstCoach)
        val author = convertProgramId(program)
        val level = program.level
        val weeks = convertWeeks(program)
        // Sessions keep the order of program.sessionList, and each one is converted with the whole
        // program as context.
        val sessions = program.sessionList.map { convertSession(program, it) }
        val commercial = ContentMapper.toCommercial(program.commercial)
        val otherContent = ContentMapper.toOtherContent(program.otherContent)
        val language = program.language
        val coachingState = SessionStateMapper.toSessionState(program.state)

        return com.torrodex.coach.articles.program.Program(
                id = id,
                title = title,
                frequency = frequency,
                brandId = brandId,
                sportId = sportId,
                coach = coach,
                author = author,
                level = level,
                weeks = weeks,
                sessionList = sessions,
                commercial = commercial,
                otherContent = otherContent,
                language = language,
                coachingState = coachingState
        )
    }
}
