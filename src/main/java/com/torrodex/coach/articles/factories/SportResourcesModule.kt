/*
 * Returns the shared SportRepositoryImpl object after setting the given Formatter as its gateway,
 * so every call replaces that setting on the same object.
 */
package com.torrodex.coach.articles.factories

import com.torrodex.coach.articles.contract.Formatter
import com.torrodex.coach.articles.common.SportRepository
import com.torrodex.coach.articles.common.SportRepositoryImpl

object SportResourcesModule {
    fun provideSportResources(sportResourcesGateway: Formatter): SportRepository {
        return SportRepositoryImpl.apply {
            setGateway(sportResourcesGateway)
        }
    }
}
