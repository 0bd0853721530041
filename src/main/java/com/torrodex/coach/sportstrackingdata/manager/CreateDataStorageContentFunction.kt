/*
 * Applied to a user id, wraps the content and its storage key in a StdStoragePost and returns the
 * manager api's single-value source for the created storage entry.
 */
package com.torrodex.coach.sportstrackingdata.manager

import io.reactivex.SingleSource
import com.torrodex.coach.sportstrackingdata.entities.user.storage.StdStorage
import com.torrodex.coach.sportstrackingdata.entities.user.storage.StdStoragePost
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKey

internal class CreateDataStorageContentFunction(
    private val content: String,
    private val storageKey: StorageKey,
    private val manager: StdUserManager
) : Function1<String, SingleSource<out StdStorage>> {
    override fun invoke(userId: String): SingleSource<out StdStorage> =
        with(manager) {
            // The argument order here is userId, content, key, which differs from the field order.
            StdStoragePost(userId, content, storageKey)
                .let { api.postDataStorageContent(it) }
        }
}
