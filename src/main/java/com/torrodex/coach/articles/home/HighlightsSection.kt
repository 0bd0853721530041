/*
 * Builds the HIGHLIGHTS section for SectionCache from highlight categories fetched for the default
 * locale. fetchResources drops repeated ids, and buildFetchList picks one fetcher per highlight
 * type. Each fetcher loads from coachingGateway or articlesGateway and wraps the HighlightMapper
 * result in a Maybe inside an RxZipResult. The combined results are unpacked with extractResults,
 * and empty ones are discarded.
 */
package com.torrodex.coach.articles.home

import com.torrodex.coach.data.articles.ArticlesGateway
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.cache2.HighlightMapper
import com.torrodex.coach.articles.cache3.SectionCache
import com.torrodex.coach.articles.contract.ModelRepository
import com.torrodex.coach.articles.contracts.CacheGateway
import com.torrodex.coach.articles.content2.HighlightContent
import com.torrodex.coach.articles.highlights.HighlightSection
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.program.WorkoutNode
import io.reactivex.Single
import com.torrodex.coach.articles.session3.ArticleItem
import com.torrodex.coach.domain.utils.RxUtils

import java.util.Collections
import java.util.Locale

class HighlightsSection(
    cacheGateway: CacheGateway,
    schedulers: SchedulersWrapper,
    private val coachingGateway: ModelRepository,
    private val articlesGateway: ArticlesGateway
) : SectionCache(
    HighlightSection.HIGHLIGHTS,
    cacheGateway,
    schedulers
) {
    /**
     * The locale is read inside fromCallable, so it is taken at each subscription rather than when
     * this Single is built.
     */
    override fun loadData(): Single<List<PersonalizedItem>> =
        Single.fromCallable { Locale.getDefault() }
            .flatMap { coachingGateway.getCategories(it) }
            .flatMap(::fetchResources)

    /**
     * Precondition: every element must be an RxUtils.RxZipResult, or this throws ClassCastException.
     * The type argument itself is not checked at runtime.
     */
    private fun <T> extractResults(zipResult: Any?): T =
        (zipResult as RxUtils.RxZipResult<T>).value

    /**
     * The article is looked up by highlight id and locale and mapped with toAdvice, which also
     * receives the highlight.
     */
    private fun fetchArticle(highlight: HighlightContent): Single<RxUtils.RxZipResult<Maybe<out PersonalizedItem>>> =
        articlesGateway.findAdviceByUid(highlight.id, highlight.locale, false)
            .L { Maybe.of(HighlightMapper.toAdvice(it, highlight)) }
            .k(RxUtils.MapZipResultTransformer())

    /**
     * All five fetchers return the same RxZipResult type, so buildFetchList can hold them in one list.
     */
    private fun fetchGoal(highlight: HighlightContent): Single<RxUtils.RxZipResult<Maybe<out PersonalizedItem>>> =
        coachingGateway.getBrandFeatures(highlight.brand, highlight.locale)
            .L {
                // goal is null when no node at any depth has a matching id, and it is still passed
                // to toGoal rather than filtered here.
                val goal = findGoalRecursively(it, highlight.id)
                Maybe.of(HighlightMapper.toGoal(goal, highlight))
            }
            .k(RxUtils.MapZipResultTransformer())

    private fun fetchProgram(highlight: HighlightContent): Single<RxUtils.RxZipResult<Maybe<out PersonalizedItem>>> =
        coachingGateway.getModelDetails(highlight.id, highlight.locale)
            .L { Maybe.of(HighlightMapper.toProgram(it, highlight)) }
            .k(RxUtils.MapZipResultTransformer())

    private fun fetchResources(
        highlights: List<HighlightContent>
    ): Single<List<PersonalizedItem>> {
        // An empty category list returns an empty result at once, without building any fetch
        // sources.
        if (highlights.isEmpty()) {
            return Single.just(Collections.emptyList())
        }

        // distinctBy keeps the first highlight for each id, so ids [a, b, a] give two fetches, and
        // a repeated id with a different type is dropped.
        val list = buildFetchList(highlights.distinctBy { it.id })

        // mapNotNull drops entries whose Maybe is null or whose get() yields null, so the output
        // can be shorter than the highlight list.
        return Single.s0(list) { array ->
            array.mapNotNull { result -> extractResults<Maybe<out PersonalizedItem>?>(result)?.get() }
        }
    }

    private fun fetchSimpleGoal(highlight: HighlightContent): Single<RxUtils.RxZipResult<Maybe<out PersonalizedItem>>> =
        coachingGateway.getBrandProducts(highlight.brand, highlight.locale)
            .L {
                // Simple goals are matched only at the top level of the brand products list.
                val item = findSimpleGoal(it, highlight.id)
                Maybe.of(HighlightMapper.toSimpleGoal(item, highlight))
            }
            .k(RxUtils.MapZipResultTransformer())

    private fun fetchSimpleSession(highlight: HighlightContent): Single<RxUtils.RxZipResult<Maybe<out PersonalizedItem>>> =
        coachingGateway.getModelSpec(highlight.id, highlight.locale)
            .L { Maybe.of(HighlightMapper.toSimpleSession(it, highlight)) }
            .k(RxUtils.MapZipResultTransformer())

    // Looks at the given goals first, then searches each non-empty list of sub-goals in turn.
    private fun findGoalRecursively(goals: List<WorkoutNode>, highlightGoalId: String): WorkoutNode? {
        // The id is compared through its string form, so an id that prints as 42 matches the
        // highlight id "42".
        val goalMatched = goals.firstOrNull {
            "${it.id}" == highlightGoalId
        }
        // The whole current level is checked before descending. With goals [A(exercises [C]), B],
        // target B is found without searching A, while target C is found inside A's exercises.
        return goalMatched
            ?: goals.firstNotNullOfOrNull { goal ->
                goal.exercises.takeIf(List<WorkoutNode>::isNotEmpty)
                    ?.let { findGoalRecursively(it, highlightGoalId) }
            }
    }

    private fun findSimpleGoal(goals: List<ArticleItem>, highlightGoalId: String): ArticleItem? =
        goals.firstOrNull {
            "${it.id}" == highlightGoalId
        }

    private fun buildFetchList(
        highlights: List<HighlightContent>
    ): List<Single<RxUtils.RxZipResult<Maybe<out PersonalizedItem>>>> =
        buildList {
            for (highlight in highlights) {
                // Only the five listed types get a fetcher and any other type adds nothing, so the
                // list can be empty even when highlights is not.
                when (highlight.type) {
                    HighlightContent.Type.PROGRAM -> add(fetchProgram(highlight))
                    HighlightContent.Type.GOAL -> add(fetchGoal(highlight))
                    HighlightContent.Type.ARTICLE -> add(fetchArticle(highlight))
                    HighlightContent.Type.SIMPLE_SESSION -> add(fetchSimpleSession(highlight))
                    HighlightContent.Type.SIMPLE_GOAL -> add(fetchSimpleGoal(highlight))
                    else -> {}
                }
            }
        }
}
