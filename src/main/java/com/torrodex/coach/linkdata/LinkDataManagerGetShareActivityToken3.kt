/*
 * Reads the share token from a ShareResponse and yields null when either the share data or the
 * token is missing.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.response.ShareResponse
import io.reactivex.functions.Function

private object LinkDataManagerGetShareActivityToken3 : Function<ShareResponse, String?> {
    override fun apply(it: ShareResponse): String? {
        return it.shareData?.token
    }
}
