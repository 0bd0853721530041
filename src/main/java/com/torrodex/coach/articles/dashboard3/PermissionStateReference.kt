/*
 * Function object that looks up the access state of a permission type through the wrapped
 * PermissionChecker, so the checker's method can be passed as a (DCPermissionType) ->
 * PermissionAccessState.
 */
package com.torrodex.coach.articles.dashboard3

import com.torrodex.coach.articles.permissions.DCPermissionType
import com.torrodex.coach.articles.permissions.PermissionAccessState
import com.torrodex.coach.articles.permissions.PermissionChecker

private class PermissionStateReference(
    private val receiver: PermissionChecker
) : (DCPermissionType) -> PermissionAccessState {
    override fun invoke(p1: DCPermissionType): PermissionAccessState = receiver.checkPermissionAccessState(p1)
}
