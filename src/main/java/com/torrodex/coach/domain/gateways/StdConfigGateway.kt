/*
 * Supplies the API configuration as a Single that yields one value or fails.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.StdApiConfig

import io.reactivex.Single

interface StdConfigGateway {
    fun getConfig(): Single<StdApiConfig>
}
