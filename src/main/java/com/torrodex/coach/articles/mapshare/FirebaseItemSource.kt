/*
 * Supplies map markers by returning the remote config's overlayStyles2 Single as is, so its
 * timing, caching and errors are those of that property.
 */
package com.torrodex.coach.articles.mapshare

import com.torrodex.coach.articles.config.RemoteConfigManager
import com.torrodex.coach.articles.contract.MarkerRepository
import io.reactivex.Single
import com.torrodex.coach.articles.wm.PictureStyle

class FirebaseItemSource(private val firebaseConfig: RemoteConfigManager) : MarkerRepository {

    override fun observeMarkers(): Single<List<PictureStyle>> {
        return firebaseConfig.overlayStyles2
    }

}
