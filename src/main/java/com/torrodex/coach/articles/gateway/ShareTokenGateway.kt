/*
 * Returns the share token that StdManager's activities give for an activity id, passing that
 * Single through unchanged as the activity name.
 */
package com.torrodex.coach.articles.gateway

import com.torrodex.coach.articles.contract.ActivityNameSource
import com.torrodex.coach.sportstrackingdata.StdManager
import io.reactivex.Single

class ShareTokenGateway(
    private val stdManager: StdManager
) : ActivityNameSource{
    override fun fetchActivityName(activityId: String): Single<String?> {
        return stdManager.activities.getShareToken(activityId)
    }
}
