/*
 * Declares share operations for an activity: its id, a URL, combined share data and starting token
 * generation.
 */
package com.torrodex.coach.articles.media

import io.reactivex.Single
import com.torrodex.coach.linkdata.response.ShareData
import io.reactivex.disposables.Disposable

interface ShareActivityApi {

    fun observeActivityId(): Single<String>

    fun initShare(): Disposable

    fun observeShareUrl(): Single<String>

    fun getShareData(): Single<ShareData>
}
