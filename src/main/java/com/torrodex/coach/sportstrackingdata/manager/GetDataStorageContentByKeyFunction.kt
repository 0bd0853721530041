/*
 * Unwraps a storage response into its item list, which is returned as is, so an empty response
 * gives an empty list.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.user.storage.StdStorage

internal object GetDataStorageContentByKeyFunction : Function1<StdResponse<StdStorage>, List<StdStorage>> {

    override fun invoke(response: StdResponse<StdStorage>): List<StdStorage> = response.items
}
