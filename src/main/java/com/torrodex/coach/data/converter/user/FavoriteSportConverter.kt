/*
 * Turns a user's favourite sport ids into JSON and back through the injected DCDataObjectMapper,
 * with a UserFavoriteSportsContainer around them. Reading keeps only each entry's sportId. Writing
 * stamps the container with the current time and the item count.
 */
package com.torrodex.coach.data.converter.user

import com.torrodex.coach.data.converter.user.entity.UserFavoriteSport
import com.torrodex.coach.data.converter.user.entity.UserFavoriteSportsContainer
import com.torrodex.coach.data.local.linked.DCDataObjectMapper
import com.torrodex.coach.domain.entities.BuildConfiguration
import javax.inject.Inject

class FavoriteSportConverter @Inject constructor(
    private val mapper: DCDataObjectMapper,
    private val buildConfiguration: BuildConfiguration
) {

    fun retrieveFavoriteSports(input: String): List<Int> = try {
        mapper.readValue(input, UserFavoriteSportsContainer::class.java).sports
            .map { it.sportId }
    } catch (e: Exception) {
        // Any exception is caught here, not only JSON errors. It is rethrown only in developer
        // mode, and otherwise the caller gets an empty list.
        if (buildConfiguration.type.isDeveloperMode) {
            throw e
        } else {
            emptyList()
        }
    }

    fun convertFavoriteSportIds(sports: List<Int>): String {
        val now = System.currentTimeMillis()
        val count = sports.size
        val items = sports.map { UserFavoriteSport(sportId = it) }
        val container = UserFavoriteSportsContainer(now, count, items)
        return mapper.writeValueAsString(container)
    }
}
