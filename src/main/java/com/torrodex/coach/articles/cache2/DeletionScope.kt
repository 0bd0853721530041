package com.torrodex.coach.articles.cache2

import com.torrodex.coach.articles.highlights.MetaName

/**
 * Defines different scopes of data deletion.
 *
 * Each scope lists the [MetaName] entries it depends on.
 */
enum class DeletionScope(val dependencies : List<MetaName>) {

    USER_DATA(listOf(MetaName.USER_PROFILE, MetaName.TOP_WELCOME)),

    /**
     * Shares TOP_WELCOME with USER_DATA and includes PROGRAMS_UNDERWAY's only dependency.
     */
    PRACTICE_HISTORY(listOf(MetaName.PROGRAM_UNDERWAY, MetaName.TOP_WELCOME, MetaName.USER_TOP_SPORTS, MetaName.ADVICE)),

    PROGRAMS_UNDERWAY(listOf(MetaName.PROGRAM_UNDERWAY))
}
