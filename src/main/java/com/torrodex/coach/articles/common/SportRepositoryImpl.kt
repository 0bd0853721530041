/*
 * Singleton that forwards every sport lookup to a Formatter gateway held in one shared field.
 * setGateway must run before any other call, or the lateinit field throws
 * UninitializedPropertyAccessException. The helpers below reuse the same gateway to get icon ids
 * and image URLs.
 */
package com.torrodex.coach.articles.common

import com.torrodex.coach.articles.contract.Formatter
import com.torrodex.coach.domain.entities.user.UserGender
import com.torrodex.coach.articles.metrics.Sport

object SportRepositoryImpl : SportRepository {

    private lateinit var gateway: Formatter

    /**
     * Narrows the interface's nullable return to a non-null Sport taken straight from the gateway.
     */
    override fun getSportData(sportId: Int): Sport {
        return gateway.getSportData(sportId)
    }

    override fun getSportImageUrl(sportId: Int, gender: UserGender): String {
        return gateway.getSportImageUrl(sportId, gender)
    }

    fun getIconId(sportId: Int): Int {
        return gateway.getIconId(sportId).toInt()
    }

    fun getDefaultSportImageUrl(sportId: Int): String {
        // Passes null as the gender; getSportImageUrlFor reaches this path with the sport's id.
        return gateway.getSportImageUrl(sportId, null)
    }

    fun getSportImageUrlFor(sport: Sport) = getDefaultSportImageUrl(sport.id)

    fun setGateway(gateway: Formatter) {
        this.gateway = gateway
    }
}
