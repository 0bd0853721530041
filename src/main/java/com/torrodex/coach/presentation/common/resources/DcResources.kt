package com.torrodex.coach.presentation.common.resources

import com.torrodex.coach.domain.SportData
import com.torrodex.coach.domain.entities.image.Gender

/**
 * The pictures and data of the sports. [UiDcResources] is the one the app binds.
 */
interface DcResources {

    fun getSportData(sportId: Int): SportData

    /** The picture of the sport that the dashboard shows behind the values. */
    fun getDashboardPicture(sportId: Int, gender: Gender): String?

    /** The picture of the sport that the lists of sports show. */
    fun getMainPicture(sport: SportData): String?
}
