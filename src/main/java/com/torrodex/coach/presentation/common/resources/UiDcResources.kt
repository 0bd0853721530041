package com.torrodex.coach.presentation.common.resources

import com.torrodex.coach.domain.SportData
import com.torrodex.coach.domain.entities.image.Gender
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi

/**
 * The app's [DcResources], read from the sport resources gateway that [setProvider] hands over
 * when the presentation starts.
 */
object UiDcResources : DcResources {

    private var provider: (() -> SportResourcesGatewayApi)? = null

    private val gateway: SportResourcesGatewayApi
        get() = provider?.invoke() ?: throw IllegalStateException("UiDcResources used before setProvider()")

    fun setProvider(provider: () -> SportResourcesGatewayApi) {
        this.provider = provider
    }

    override fun getSportData(sportId: Int): SportData = gateway.getSportData(sportId)

    override fun getDashboardPicture(sportId: Int, gender: Gender): String? = gateway.getSportImageUrl(sportId, gender)

    /** Lists show the sport's picture in its first form. */
    override fun getMainPicture(sport: SportData): String? = gateway.getSportImageUrl(sport.id, Gender.GENTLEMAN)
}
