/*
 * Applied to a user id, registers a web hook by posting its url and event list with that id
 * through the manager's api, returning a single-value source of the created StdWebHook.
 */
package com.torrodex.coach.sportstrackingdata.manager

import io.reactivex.SingleSource
import com.torrodex.coach.sportstrackingdata.entities.user.hook.StdWebHook
import com.torrodex.coach.sportstrackingdata.entities.user.hook.StdWebHookEvent
import com.torrodex.coach.sportstrackingdata.entities.user.hook.StdWebHookPost

internal class CreateWebHookFunction(
    private val url: String,
    private val events: List<StdWebHookEvent>,
    private val manager: StdUserManager
) : Function1<String, SingleSource<out StdWebHook>> {
    override fun invoke(userId: String): SingleSource<out StdWebHook> =
        with(manager) {
            // The events list is forwarded as given, whether or not it is empty.
            StdWebHookPost(
                url,
                events,
                userId
            ).let { api.postWebHook(it) }
        }
}
