package com.torrodex.coach.articles.cache2

import com.torrodex.coach.articles.highlights.HighlightSection
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.highlights.Welcome
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.i
import org.joda.time.LocalDate

/**
 * Read side of the article feed: one stream per section, plus dismissSection. List sections wrap
 * their data in Maybe, while the underway-program streams carry the list or count directly.
 */
interface ArticleFeedSource {
    fun observeProgramsUnderwayCount(): i<Int>
    fun observeWelcome(): i<Welcome>
    fun observeCoachingPrograms(): i<Maybe<List<PersonalizedItem>>>
    fun observeProAdvice(): i<Maybe<List<PersonalizedItem>>>
    fun observeHighlights(): i<Maybe<List<PersonalizedItem>>>
    fun dismissSection(section: HighlightSection, source: String): b
    fun observeProgramsUnderway(): i<List<PersonalizedItem.ExtendedItem<LocalDate>>>
    fun observeSimpleSessions(): i<Maybe<List<PersonalizedItem>>>
}
