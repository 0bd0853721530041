/*
 * Declares storage for cached personalized goals, contents and per-cache update metadata, with
 * save, find and delete operations. Content rows carry a MetaName cache name, which ties them to a
 * meta entry and to lookups and deletes by that name.
 */
package com.torrodex.coach.articles.personalized

import com.torrodex.coach.data.local.personalized.db.DBPersonalizedContentSimpleGoal

import com.torrodex.coach.data.local.personalized.db.DBPersonalizedContentGoal

import com.torrodex.coach.data.local.personalized.db.DBPersonalizedContent

import com.torrodex.coach.articles.highlights.MetaName

internal interface PersonalizedContentRepository {
    /**
     * Saves simple goals before sub-goals by delegating to the two abstract methods; implementers
     * keep this order unless they override it.
     */
    fun saveGoals(
        simpleGoals: List<DBPersonalizedContentSimpleGoal>,
        subGoals: List<DBPersonalizedContentGoal>
    ) {
        saveSimpleGoals(simpleGoals)
        saveSubGoals(subGoals)
    }
    fun saveSimpleGoals(simpleGoals: List<DBPersonalizedContentSimpleGoal>)
    fun saveContents(contents: List<DBPersonalizedContent>)
    fun saveSubGoals(subGoals: List<DBPersonalizedContentGoal>)
    fun saveMetas(vararg contents: DBPersonalizedMeta)

    fun findContentsByCacheName(name: MetaName): List<DBPersonalizedContent>
    fun findSimpleGoal(id: Long): DBPersonalizedContentSimpleGoal?
    fun findGoal(id: Long): DBPersonalizedContentGoal?
    fun findGoalsByIds(ids: List<Long>): List<DBPersonalizedContentGoal>
    /**
     * Unlike the nullable goal lookups, this returns a non-null meta, so an implementation must
     * produce some value even for an unknown name.
     */
    fun findMeta(name: MetaName): DBPersonalizedMeta

    fun deleteContent(cacheName: MetaName)
}
