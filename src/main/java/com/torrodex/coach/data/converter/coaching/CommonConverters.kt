/*
 * Maps coaching response objects from the output layer into domain entities through stateless
 * functions that share no state. ProgramConverter and SessionConverter call into it for coaches,
 * commercials, estimates, sections and other content. SessionConverter also relies on
 * convertValueType to decide whether a section yields any states. Brand identifiers go through
 * BrandConverter, and URL-like fields are turned into strings with toString.
 */
package com.torrodex.coach.data.converter.coaching

import com.torrodex.coach.coaching.output.coaching.Article
import com.torrodex.coach.coaching.output.coaching.Brand
import com.torrodex.coach.coaching.output.coaching.MediaType
import com.torrodex.coach.coaching.output.coaching.ValueType
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.articles.DCAdvicePreview
import com.torrodex.coach.domain.entities.coaching.common.Coach
import com.torrodex.coach.domain.entities.coaching.common.CoachingBrand
import com.torrodex.coach.domain.entities.coaching.common.Commercial
import com.torrodex.coach.domain.entities.coaching.common.Estimate
import com.torrodex.coach.domain.entities.coaching.common.OtherContent
import com.torrodex.coach.domain.entities.coaching.common.Section
import com.torrodex.coach.domain.entities.coaching.common.catalogue.Paging

/**
 * Common converters shared by the coaching converters.
 */
object CommonConverters {

    /**
     * The raw dcmId is translated by BrandConverter rather than copied, so every converter here
     * resolves brand ids through the same function.
     */
    fun convertBrand(it: Brand) = CoachingBrand(
            id = BrandConverter.convert(it.dcmId),
            name = it.name,
            description = it.description,
            logoUrl = it.logoURL.toString()
    )

    /**
     * The current page number comes from the caller rather than from the response; pages, limit
     * and total are copied as they are.
     */
    fun convertPaging(paging: com.torrodex.coach.coaching.output.Paging, page: Int): Paging {
        return Paging(
                page,
                paging.pages,
                paging.limit,
                paging.total
        )
    }

    fun converterCommercial(commercial: com.torrodex.coach.coaching.output.coaching.Commercial) = Commercial(
            commercial.photo.toString(),
            commercial.description,
            commercial.coachDescription,
            commercial.imageDescription
    )

    /**
     * Returns null for a null coach instead of failing, so each caller decides whether a coach is
     * required.
     */
    fun convertCoach(coach: com.torrodex.coach.coaching.output.coaching.Coach?): Coach? {
        return coach?.let {
            Coach(
                    it.token,
                    it.firstName,
                    it.lastName,
                    it.photo.toString(),
                    it.description,
                    BrandConverter.convert(it.brandId)
            )
        }
    }

    /**
     * The image and video fields take the content of the first matching media in the map's value
     * order, or empty text when none matches; the estimates list always starts empty.
     */
    fun convertSection(section: com.torrodex.coach.coaching.output.coaching.Section): Section {
        val collection = section.detail.medias.values
        return Section(
                section.id,
                section.position,
                section.detail.title,
                "description: TODO!!!!!!",
                collection
                        .firstOrNull { it.type == MediaType.IMAGE }
                        ?.content.orEmpty(),
                collection
                        .firstOrNull { it.type == MediaType.VIDEO }
                        ?.content.orEmpty(),
                arrayListOf<Estimate>()
        )
    }

    /**
     * UNKNOWN yields null, which makes convertEstimate drop the estimate and makes
     * SessionConverter skip the section's states and events.
     */
    fun convertValueType(valueType: ValueType): Metric? {
        return when (valueType) {
            ValueType.DISTANCE -> Metric.DISTANCE
            ValueType.DURATION -> Metric.DURATION
            ValueType.UNKNOWN -> null
        }
    }

    fun convertEstimate(estimate: com.torrodex.coach.coaching.output.coaching.Estimate): Estimate? {
        return convertValueType(estimate.valueType)?.let { Estimate(
                it,
                estimate.estimate
        ) }
    }

    /**
     * Missing pre- and post-session messages become empty strings, and each article becomes an
     * advice preview keyed by its token.
     */
    fun convertOtherContent(otherContent: com.torrodex.coach.coaching.output.coaching.OtherContent) = OtherContent(
            otherContent.getPreSessionMessage().orEmpty(),
            otherContent.getPostSessionMessage().orEmpty(),
            otherContent.articles.map(::convertCoachingArticle)
    )

    private fun convertCoachingArticle(article: Article) = DCAdvicePreview(
            id = article.token,
            title = article.title,
            imageUrl = article.photo.toString()
    )
}
