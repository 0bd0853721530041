/*
 * Maps a DCM simple session into the domain SimpleSession by trimming its text fields and passing
 * the commercial, coach, brand, estimate, section and state data to other converters. In developer
 * mode it first refuses input whose detector flags it as suspicious. Media from the session and
 * from every section are merged into one map, which feeds state creation, and the time taken is
 * logged. The config field must be assigned before any conversion runs.
 */
package com.torrodex.coach.data.converter.coaching

import com.torrodex.coach.coaching.DCMMappingException
import com.torrodex.coach.coaching.output.coaching.Media
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.coaching.common.Author
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSession
import org.joda.time.DateTimeUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Locale
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession as DCMSimpleSession

object SimpleSessionConverter {
    /**
     * Read on every conversion, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: BuildConfiguration
    private val logger: Logger = LoggerFactory.getLogger(SimpleSessionConverter::class.java)

    fun convertSimpleSession(simpleSession: DCMSimpleSession): SimpleSession {
        val detector = simpleSession.detector
        // Suspicious input aborts only in developer mode; in any other mode it is converted like
        // normal input.
        if (config.type.isDeveloperMode && detector.suspicious) {
            throw DCMMappingException(RuntimeException(detector.message))
        }

        // Joda's DateTimeUtils clock is used, so the measured duration follows any fixed or offset
        // time set through that class.
        val startTime = DateTimeUtils.currentTimeMillis()
        val modelId = simpleSession.modelId
        val id = simpleSession.simpleGoalId
        val name =
            simpleSession.title.trim()
        val description = simpleSession.description.trim()
        val summary = simpleSession.imageDescription.trim()
        val commercial = CommonConverters.converterCommercial(simpleSession.commercial)
        val coach = CommonConverters.convertCoach(simpleSession.coach)
        val language = Locale(simpleSession.language)
        val brand = BrandConverter.convert(simpleSession.brandId)
        // Estimates whose conversion returns null are dropped, so this list can be shorter than
        // the source list.
        val estimates = simpleSession.estimates.mapNotNull { CommonConverters.convertEstimate(it) }
        val otherContent = CommonConverters.convertOtherContent(simpleSession.otherContent)
        val defaultCoverPic = simpleSession.commercial.photo.toString()
        val author = getCoachingAuthor(simpleSession)
        val sections = simpleSession.sections.map { CommonConverters.convertSection(it) }
        // States are built from the raw DCM sections rather than the converted ones, together with
        // every media reachable from the session.
        val sessionStates = SessionConverter.createStates(
            simpleSession.sections,
            collectMedias(simpleSession)
        )


        val result = SimpleSession(
            modelId,
            id,
            name,
            description,
            summary,
            commercial,
            coach,
            language,
            brand,
            estimates,
            otherContent,
            defaultCoverPic,
            author,
            sections,
            sessionStates
        )

        val delta = DateTimeUtils.currentTimeMillis() - startTime
        // Converts milliseconds to seconds with six decimals: 1250 ms gives 1.250000, with the
        // decimal separator following the default locale.
        val time = String.format("%f", (delta / 1000.0))
        logger.info("time to convert simple session = $time")

        return result
    }

    private fun getCoachingAuthor(simpleSession: DCMSimpleSession): Author {
        return Author(simpleSession.author, simpleSession.authorLink.toString())
    }

    /**
     * This method gathers all media defined in this DCMSimpleSession and in its sections.
     */
    private fun collectMedias(simpleSession: DCMSimpleSession): HashMap<String, Media> {
        val medias = HashMap<String, Media>()
        medias.putAll(simpleSession.getMedias())

        for (section in simpleSession.sections) {
            // Later putAll calls overwrite equal keys, so a section's media replaces a
            // session-level media with the same key, and later sections win over earlier ones.
            medias.putAll(section.detail.medias)
        }

        return medias
    }
}
