package com.torrodex.coach.articles.advice2

import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.articles.s21.i

/**
 * Streams that tell the home view when cached sessions or programs should be reloaded.
 */
interface RefreshTriggerSource {
    fun observeCoachedSessionsRefreshTrigger(): i<PermissionDefaults>

    fun observeCoachedProgramsRefreshTrigger(): i<PermissionDefaults>
}
