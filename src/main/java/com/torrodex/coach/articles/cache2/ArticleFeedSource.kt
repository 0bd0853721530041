/*
 * Declares the feed streams that consumers observe, each a Flowable of one section's content. It
 * also declares dismissSection, which returns a Completable instead.
 */
package com.torrodex.coach.articles.cache2

import com.torrodex.coach.articles.highlights.HighlightSection
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.highlights.Welcome
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Completable
import io.reactivex.Flowable
import org.joda.time.LocalDate

interface ArticleFeedSource {
    fun observeProgramsUnderwayCount(): Flowable<Int>
    fun observeWelcome(): Flowable<Welcome>
    fun observeCoachingPrograms(): Flowable<Maybe<List<PersonalizedItem>>>
    fun observeProAdvice(): Flowable<Maybe<List<PersonalizedItem>>>
    fun observeHighlights(): Flowable<Maybe<List<PersonalizedItem>>>
    /**
     * ArticleFeed implements this by passing source and section.nameInCache to
     * CacheManager.refresh.
     */
    fun dismissSection(section: HighlightSection, source: String): Completable
    fun observeProgramsUnderway(): Flowable<List<PersonalizedItem.ExtendedItem<LocalDate>>>
    fun observeSimpleSessions(): Flowable<Maybe<List<PersonalizedItem>>>
}
