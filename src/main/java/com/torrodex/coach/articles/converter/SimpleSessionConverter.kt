/*
 * Converts a SimpleSession response into a SimpleSession3. In debug builds convertSimpleSession
 * may first reject suspicious details. It then trims the text fields and hands commercial, coach,
 * estimates, other content, sections and state to the shared mappers. Section media are resolved
 * against a map merged from the session's own media and its sections' media. After the result is
 * built, the difference between two clock reads is logged. config must be assigned before the
 * first call.
 */
package com.torrodex.coach.articles.converter

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.coaching2.Author
import com.torrodex.coach.articles.dcm.ResponseParsingException
import com.torrodex.coach.articles.model2.Media
import com.torrodex.coach.articles.session5.SimpleSession
import com.torrodex.coach.articles.simplesession.SimpleSession3
import org.slf4j.LoggerFactory
import java.util.Locale

object SimpleSessionConverter {
    /**
     * Read only in convertSimpleSession; it must be assigned before the first call, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var config: BuildConfiguration

    private val logger = LoggerFactory.getLogger(this::class.java)

    // Media of the session itself plus the media of every one of its sections
    private fun buildLookupMap(session: SimpleSession): HashMap<String, Media> {
        val mediaMap = hashMapOf<String, Media>()
        // Session media go in first, so section media with the same key override them, and later
        // sections override earlier ones.
        mediaMap.putAll(session.medias)
        session.sectionList.forEach { item ->
            mediaMap.putAll(item.sectionContent.mediaMap)
        }
        return mediaMap
    }

    private fun convertSessionId(session: SimpleSession): Author {
        return Author(name = session.author, socialMediaLink = session.authorLink.toString())
    }

    fun convertSimpleSession(session: SimpleSession): SimpleSession3 {
        val details = session.details
        // In debug builds, details flagged suspicious stop conversion with a
        // ResponseParsingException carrying details.message; other builds ignore the flag.
        if(config.type.isDebug && details.isSuspicious) {
            throw ResponseParsingException(RuntimeException(details.message))
        }

        val start = org.joda.time.DateTimeUtils.b()
        val brandId = ArticleFragments.findSportType(session.brandId)
        val id = session.modelId
        // The result's modelId is this simple goal id, while its id is the session's own modelId.
        val goalId = session.simpleGoalId
        val title = session.title.trim()
        val description = session.description.trim()
        val imageDescription = session.imageDescription.trim()
        val commercial = ContentMapper.toCommercial(session.commercial)
        // The coach is optional; a missing coach stays null instead of going through toCoach.
        val coach = session.coach?.let(ContentMapper::toCoach)
        val locale = Locale(session.language)
        // Without a sport of its own, the session falls back to its brand sport type's code.
        val sportId = session.sport?.sportId ?: brandId.code
        // Estimates mapped to null are dropped.
        val estimates = session.estimateItems.mapNotNull(ContentMapper::toEstimate)
        val otherContent = ContentMapper.toOtherContent(session.otherContent)
        // The image comes from the commercial block's photo, not from a field of the session
        // itself.
        val image = session.commercial.photo.toString()
        val author = convertSessionId(session)
        val level = session.summary.level
        val content = session.sectionList.map(ContentMapper::toSection)
        val sectionList = SectionMapper.mapSections(
                sections = session.sectionList,
                medias = buildLookupMap(session = session)
        )
        val coachingState = SessionStateMapper.toSessionState(session.state)

        val simpleSession = SimpleSession3(
                id = id,
                modelId = goalId,
                title = title,
                description = description,
                imageDescription = imageDescription,
                commercial = commercial,
                coach = coach,
                locale = locale,
                brandId = brandId,
                sportId = sportId,
                estimates = estimates,
                otherContent = otherContent,
                image = image,
                author = author,
                level = level,
                session = content,
                sectionList = sectionList,
                coachingState = coachingState
        )
        // The difference between the two reads taken around the conversion is divided by 1e3 and
        // then logged with %f.
        val time = (org.joda.time.DateTimeUtils.b() - start) / 1e3
        logger.info("time to convert simple session = %f".format(time))

        return simpleSession
    }
}
