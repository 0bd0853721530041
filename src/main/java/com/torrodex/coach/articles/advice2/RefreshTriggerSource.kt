/*
 * Declares the two refresh trigger streams, one for coached sessions and one for coached programs,
 * each a Flowable of PermissionDefaults.
 */
package com.torrodex.coach.articles.advice2

import com.torrodex.coach.articles.pagination.PermissionDefaults
import io.reactivex.Flowable

interface RefreshTriggerSource {
    fun observeCoachedSessionsRefreshTrigger(): Flowable<PermissionDefaults>

    fun observeCoachedProgramsRefreshTrigger(): Flowable<PermissionDefaults>
}
