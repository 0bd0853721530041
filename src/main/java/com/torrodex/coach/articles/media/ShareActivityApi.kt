package com.torrodex.coach.articles.media

import com.torrodex.coach.articles.s21.Single
import com.torrodex.coach.articles.share.ShareData
import com.torrodex.coach.articles.v21.Disposable

interface ShareActivityApi {

    fun observeActivityId(): Single<String>

    /**
     * Starts token generation; the caller holds the returned Disposable.
     */
    fun initShare(): Disposable

    fun observeShareUrl(): Single<String>

    fun getShareData(): Single<ShareData>
}
