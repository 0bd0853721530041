/*
 * Combines a background and a foreground image uri into one image uri, with a separate cleanup
 * call.
 */
package com.torrodex.coach.domain.gateways

import io.reactivex.Single

interface SharePictureCombinerApi {
    fun combine(backgroundUri: String, foregroundUri: String): Single<String>
    fun cleanup()
}
