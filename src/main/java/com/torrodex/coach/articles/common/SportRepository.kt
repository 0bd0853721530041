/*
 * Contract for fetching a sport's data, which may be null, and a gender-specific image URL by
 * numeric sport id.
 */
package com.torrodex.coach.articles.common

import com.torrodex.coach.domain.entities.user.UserGender
import com.torrodex.coach.articles.metrics.Sport

interface SportRepository {
    fun getSportData(sportId: Int): Sport?

    fun getSportImageUrl(sportId: Int, gender: UserGender): String
}
