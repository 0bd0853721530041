/*
 * Converts a user's favourite sport ids to and from JSON through a container that also carries a
 * timestamp and a count. The build configuration decides whether bad input fails loudly or is
 * ignored.
 */
package com.torrodex.coach.articles.profile2

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.profile4.UserFavoriteSport
import com.torrodex.coach.articles.profile4.UserFavoriteSportsContainer
import com.torrodex.coach.linkdata.transformer.JsonMapper

class SportsSerializer constructor(
        private val mapper: JsonMapper,
        private val buildConfiguration: BuildConfiguration) {

    fun serialize(sports: Set<Int>): String {
        // The count is taken from the set, so it always equals the number of entries written. The
        // timestamp is the time of serialization.
        val content = UserFavoriteSportsContainer(
                System.currentTimeMillis(),
                sports.size,
                sports.map { UserFavoriteSport(it) }
        )
        return mapper.writeValueAsString(content)
    }

    /**
     * Only the sport ids are read back. The timestamp and count are ignored, and any duplicate ids
     * collapse in the set.
     */
    fun deserialize(input: String): Set<Int> {
        return try {
            mapper.readValue(input, UserFavoriteSportsContainer::class.java)
                    .sports
                    .map { it.sportId }
                    .toSet()
        } catch (e: Exception) {
            // Rethrow when the build type asks for it, otherwise fall back to no sports
            if (buildConfiguration.type.isDebug()) {
                throw e
            }
            // Outside debug builds, unreadable input looks the same as a user with no sports.
            emptySet()
        }
    }
}
