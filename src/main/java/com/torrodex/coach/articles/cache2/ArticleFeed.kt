/*
 * Turns each injected cache's observeData2 stream into a Flowable of mapped content, and drops
 * consecutive equal emissions with distinctUntilChanged. Stateless mapper objects convert each
 * Result. Most list mappers turn a Failure into Maybe.of(null) and sort Success data, while the
 * two underway mappers read result.data directly. The welcome stream also draws on the current
 * user from the profile cache, and dismissing a section goes to CacheManager.refresh. Comparators
 * in the companion object order items by priority, by type and then priority, or by date relative
 * to today and then priority.
 */
package com.torrodex.coach.articles.cache2

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.highlights.HighlightSection
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.highlights.Welcome
import com.torrodex.coach.articles.home.AdvicesSection
import com.torrodex.coach.articles.home.HighlightsSection
import com.torrodex.coach.articles.home.ProgramContentCollector
import com.torrodex.coach.articles.home.ProgramsAlgorithmCache
import com.torrodex.coach.articles.home.SimpleSessionsCache
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.home.WelcomeCacheRepository
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.cache5.Result
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.articles.sport.SportItemFactory
import com.torrodex.coach.articles.tracking.Comparators
import io.reactivex.functions.Function
import org.joda.time.LocalDate

/**
 * Holds one cache per feed section plus the CacheManager and keeps no mutable state, so each
 * observe call builds a new chain over the same cache.
 */
class ArticleFeed(
    private val userProfileEntry: UserProfileCache,
    private val controller: CacheManager,
    private val welcomeEntry: WelcomeCacheRepository,
    private val programsUnderwayEntry: ProgramContentCollector,
    private val simpleSessionsEntry: SimpleSessionsCache,
    private val coachingProgramsEntry: ProgramsAlgorithmCache,
    private val highlightsEntry: HighlightsSection,
    private val proAdviceEntry: AdvicesSection
) : ArticleFeedSource {

    /**
     * Runs its own observeData2 subscription apart from observeProgramsUnderway, and with
     * distinctUntilChanged an update that leaves the count at, say, 3 emits nothing new.
     */
    override fun observeProgramsUnderwayCount(): Flowable<Int> {
        return programsUnderwayEntry.observeData2()
            .map(UnderwayCountMapper)
            .distinctUntilChanged()
    }

    /**
     * Returns the size of result.data for any Result, so an empty list yields 0.
     */
    private object UnderwayCountMapper : (Result<List<PersonalizedItem.ExtendedItem<LocalDate>>>) -> Int {
        override fun invoke(result: Result<List<PersonalizedItem.ExtendedItem<LocalDate>>>): Int {
            return result.data.size
        }
    }

    /**
     * Unwraps the cached Welcome, then hands the chain to a1 together with
     * observeUserProfile().i0(); distinctUntilChanged runs after that step.
     */
    override fun observeWelcome(): Flowable<Welcome> {
        return welcomeEntry.observeData2()
            .map(WelcomeMapper)
            .a1(observeUserProfile().i0())
            .distinctUntilChanged()
    }

    private object WelcomeMapper : (Result<Welcome>) -> Welcome {
        override fun invoke(result: Result<Welcome>): Welcome {
            return result.data
        }
    }

    /**
     * Builds a Welcome from the current DCUser alone through UserProfileMapper, with no cached
     * welcome data involved.
     */
    private fun observeUserProfile(): Single<Welcome> {
        return userProfileEntry.getCurrentUser()
            .map(UserProfileMapper)
    }

    /**
     * Calls create with the user, an empty string and SportItemFactory.defaultSport().
     */
    private object UserProfileMapper : (DCUser) -> Welcome {
        override fun invoke(user: DCUser): Welcome {
            return create(user, "", SportItemFactory.defaultSport())
        }
    }

    override fun observeCoachingPrograms(): Flowable<Maybe<List<PersonalizedItem>>> {
        return coachingProgramsEntry.observeData2()
            .map(CoachingProgramsMapper)
            .distinctUntilChanged()
    }

    /**
     * sortedWith is stable, so priorities [2a, 1, 2b] become [1, 2a, 2b], keeping cache order
     * among equal priorities.
     */
    private object CoachingProgramsMapper : (Result<List<PersonalizedItem>>) -> Maybe<List<PersonalizedItem>> {
        override fun invoke(result: Result<List<PersonalizedItem>>): Maybe<List<PersonalizedItem>> {
            // A Failure becomes Maybe.of(null), so the stream keeps emitting instead of ending
            // with an error.
            return when (result) {
                is Result.Failure -> Maybe.of<List<PersonalizedItem>>(null)
                is Result.Success -> Maybe.of(result.data.sortedWith(CoachingProgramsComparator()))
            }
        }

        private class CoachingProgramsComparator : Comparator<PersonalizedItem> {
            override fun compare(o1: PersonalizedItem, o2: PersonalizedItem): Int {
                return compareValues(o1.priority, o2.priority)
            }
        }
    }

    override fun observeProAdvice(): Flowable<Maybe<List<PersonalizedItem>>> {
        return proAdviceEntry.observeData2()
            .map(ProAdviceMapper)
            .distinctUntilChanged()
    }

    /**
     * Unlike the other list mappers, it leaves Success data in the order the cache gave it.
     */
    private object ProAdviceMapper : (Result<List<PersonalizedItem>>) -> Maybe<List<PersonalizedItem>> {
        override fun invoke(result: Result<List<PersonalizedItem>>): Maybe<List<PersonalizedItem>> {
            return when (result) {
                is Result.Failure -> Maybe.of<List<PersonalizedItem>>(null)
                is Result.Success -> Maybe.of(result.data)
            }
        }
    }

    override fun observeHighlights(): Flowable<Maybe<List<PersonalizedItem>>> {
        return highlightsEntry.observeData2()
            .map(HighlightsMapper)
            .distinctUntilChanged()
    }

    /**
     * Sorts Success data with typeThenPriority, which weighs each priority step as 100 type
     * sortOrder steps.
     */
    private object HighlightsMapper : (Result<List<PersonalizedItem>>) -> Maybe<List<PersonalizedItem>> {
        override fun invoke(result: Result<List<PersonalizedItem>>): Maybe<List<PersonalizedItem>> {
            return when (result) {
                is Result.Failure -> Maybe.of<List<PersonalizedItem>>(null)
                is Result.Success -> Maybe.of(
                    result.data.sortedWith(
                        typeThenPriority
                    )
                )
            }
        }
    }

    /**
     * Returns the Completable from controller.refresh, keyed by the caller's source and the
     * section's nameInCache.
     */
    override fun dismissSection(section: HighlightSection, source: String): Completable {
        return controller.refresh(source, section.nameInCache)
    }

    override fun observeProgramsUnderway(): Flowable<List<PersonalizedItem.ExtendedItem<LocalDate>>> {
        return programsUnderwayEntry.observeData2()
            .map(UnderwayDatesMapper)
            .distinctUntilChanged()
    }

    /**
     * Re-sorts on every emission, so the date order reflects the day on which each emission is
     * mapped.
     */
    private object UnderwayDatesMapper :
        (Result<List<PersonalizedItem.ExtendedItem<LocalDate>>>) -> List<PersonalizedItem.ExtendedItem<LocalDate>> {
        override fun invoke(result: Result<List<PersonalizedItem.ExtendedItem<LocalDate>>>): List<PersonalizedItem.ExtendedItem<LocalDate>> {
            return sortByRelevance(result.data)
        }
    }

    override fun observeSimpleSessions(): Flowable<Maybe<List<PersonalizedItem>>> {
        return simpleSessionsEntry.observeData2()
            .map(SimpleSessionsMapper)
            .distinctUntilChanged()
    }

    private object SimpleSessionsMapper : (Result<List<PersonalizedItem>>) -> Maybe<List<PersonalizedItem>> {
        override fun invoke(result: Result<List<PersonalizedItem>>): Maybe<List<PersonalizedItem>> {
            return when (result) {
                is Result.Failure -> Maybe.of<List<PersonalizedItem>>(null)
                is Result.Success -> Maybe.of(result.data.sortedWith(SimpleSessionsComparator()))
            }
        }

        private class SimpleSessionsComparator : Comparator<PersonalizedItem> {
            override fun compare(o1: PersonalizedItem, o2: PersonalizedItem): Int {
                return compareValues(o1.priority, o2.priority)
            }
        }
    }

    companion object {
        private fun sortByRelevance(data: List<PersonalizedItem.ExtendedItem<LocalDate>>): List<PersonalizedItem.ExtendedItem<LocalDate>> {
            // today is read once per sort, so every comparison in one sort uses the same date, but
            // the same data re-emitted on a later day can come out in a different order.
            val today = LocalDate.now()
            return data.sortedWith(
                Comparators.chainComparators(
                    comparePartialDate(today, ::contentDate),
                    comparingPriority(::contentItem)
                )
            )
        }

        // Orders by the priority of the item the extractor returns; extractor failures are rethrown unchecked
        private fun <T> comparingPriority(extractor: Function<T, PersonalizedItem>): Comparator<T> {
            // Subtracts priorities and truncates with toInt(): 5 against 2 gives 3, so the first
            // item sorts after the second.
            return Comparator { o1, o2 ->
                try {
                    (extractor.apply(o1).priority - extractor.apply(o2).priority).toInt()
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
        }

        /**
         * Passes target, Order.AS_IS and the date extractor to
         * Comparators.relativePartialComparator, which does the date comparison.
         */
        private fun <T> comparePartialDate(target: LocalDate, extractor: Function<T, LocalDate>): Comparator<T> {
            return Comparators.relativePartialComparator(target, Comparators.Order.AS_IS, extractor)
        }

        /**
         * Supplies the date for the relevance sort by casting the item's argument to LocalDate.
         */
        private fun contentDate(personalizedContent: PersonalizedItem.ExtendedItem<LocalDate>): LocalDate {
            @Suppress("UNCHECKED_CAST")
            return personalizedContent.argument as LocalDate
        }

        /**
         * Returns the same object typed as PersonalizedItem so comparingPriority can read its
         * priority.
         */
        private fun contentItem(personalizedContent: PersonalizedItem.ExtendedItem<LocalDate>): PersonalizedItem {
            return personalizedContent
        }

        /**
         * Used by HighlightsMapper as a Comparator over compareByTypeThenPriority.
         */
        private val typeThenPriority = Comparator<PersonalizedItem> { o1, o2 ->
            compareByTypeThenPriority(o1, o2)
        }

        /**
         * Orders items by ascending priority through compareByPriority.
         */
        private val priorityOrder = Comparator<PersonalizedItem> { o1, o2 ->
            compareByPriority(
                o1,
                o2
            )
        }

        private fun compareByTypeThenPriority(p1: PersonalizedItem, p2: PersonalizedItem): Int {
            // Builds a key of sortOrder + 100 × priority: sortOrder 2 with priority 1 gives 102,
            // and sortOrder 1 with priority 3 gives 301, so the first item sorts earlier.
            return (p1.type.sortOrder() + 100 * p1.priority).toInt() - (p2.type.sortOrder() + 100 * p2.priority).toInt()
        }

        /**
         * Returns the priority difference truncated to Int: 4 against 7 gives -3, so p1 sorts
         * first.
         */
        private fun compareByPriority(p1: PersonalizedItem, p2: PersonalizedItem): Int {
            return (p1.priority - p2.priority).toInt()
        }
    }

}
