/*
 * Converts content model objects into the coaching output types that callers return. Each function
 * is stateless and copies fields one to one. URL-like fields become strings through toString, and
 * brand ids go through BrandResolver, which must already be configured. toMilestoneType is shared
 * with SectionMapper, which relies on its null result to skip sections.
 */
package com.torrodex.coach.articles.converter

import com.torrodex.coach.articles.coaching2.BrandEntry
import com.torrodex.coach.articles.coaching2.Coach
import com.torrodex.coach.articles.coaching2.Commercial
import com.torrodex.coach.articles.coaching2.Estimate
import com.torrodex.coach.articles.coaching2.OtherContent
import com.torrodex.coach.coaching.output.coaching.Section
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.model2.Brand
import com.torrodex.coach.articles.model2.ValueType
import com.torrodex.coach.articles.model2.SessionSection
import com.torrodex.coach.articles.model2.MediaType2
import com.torrodex.coach.articles.article.Article2
import com.torrodex.coach.articles.advice.AdvicePreview
import com.torrodex.coach.articles.model2.OtherContent as OtherContentModel
import com.torrodex.coach.articles.model2.Estimate as EstimateModel
import com.torrodex.coach.articles.model2.Commercial as CommercialModel
import com.torrodex.coach.articles.model2.Coach as CoachModel
import com.torrodex.coach.articles.meta.Paging
import com.torrodex.coach.articles.catalog.CatalogPaging

object ContentMapper {

    fun toSource(source: Brand): BrandEntry =
        BrandEntry(
            brand = BrandResolver.resolveBrand(source.dcmId),
            name = source.name,
            description = source.description,
            logoUrl = source.logoUrl.toString()
        )

    fun toCoach(coach: CoachModel): Coach =
        Coach(
            firstName = coach.firstName,
            lastName = coach.lastName,
            token = coach.token,
            photo = coach.photo.toString(),
            description = coach.description,
            brand = BrandResolver.resolveBrand(coach.brandId)
        )

    /**
     * Used only by toOtherContent, where it turns each article into a preview in the original
     * order, with type left null.
     */
    private fun toArticle(article: Article2): AdvicePreview =
        AdvicePreview(
            token = article.token,
            title = article.title,
            imageUrl = article.photo.toString(),
            type = null
        )

    /**
     * Returns null instead of a default when the value type has no metric, so callers must handle
     * a missing estimate.
     */
    fun toEstimate(estimate: EstimateModel): Estimate? =
        toMilestoneType(estimate.valueType)?.let {
            Estimate(it, estimate.estimate)
        }


    /**
     * Missing pre- and post-session texts become empty strings, so the output never holds null for
     * them.
     */
    fun toOtherContent(otherContent: OtherContentModel): OtherContent =
        OtherContent(
            preSessionText = otherContent.preSessionText ?: "",
            postSessionText = otherContent.postSessionText ?: "",
            advices = otherContent.articles.map(this::toArticle)
        )

    fun toCommercial(commercial: CommercialModel): Commercial =
        Commercial(
            imageUrl = commercial.photo.toString(),
            description = commercial.description,
            challengeDescription = commercial.imageDescription,
            coachFeedback = commercial.coachDescription
        )

    /**
     * The page number comes from the caller rather than the source Paging, and count is filled
     * from Paging.pages.
     */
    fun toPaging(paging: Paging, page: Int): CatalogPaging =
        CatalogPaging(
            page = page,
            total = paging.total,
            limit = paging.limit,
            count = paging.pages
        )

    /**
     * Uses the first IMAGE and the first VIDEO among the section's media and falls back to an
     * empty string when none exists. Estimates start as an empty mutable list.
     */
    fun toSection(section: SessionSection): Section =
        section.run {
            val media = produce4Sport.medias.values
            Section(
                id = id,
                position = position,
                description = produce4Sport.description,
                coachDescription = "description: TODO!!!!!!",
                imageUrl = media.find { it.type == MediaType2.IMAGE }?.content ?: "",
                videoUrl = media.find { it.type == MediaType2.VIDEO }?.content ?: "",
                estimates = mutableListOf<Estimate>()
            )
        }

    /**
     * Because this when is used as an expression, it must cover every ValueType constant. UNKNOWN
     * yields null, and callers treat that as a reason to skip.
     */
    fun toMilestoneType(valueType: ValueType): Metric? =
        when (valueType) {
            ValueType.DURATION -> Metric.DURATION
            ValueType.DISTANCE -> Metric.DISTANCE
            ValueType.UNKNOWN -> null
        }

}
