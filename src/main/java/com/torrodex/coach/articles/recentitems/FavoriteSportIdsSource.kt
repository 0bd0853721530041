package com.torrodex.coach.articles.recentitems

import com.torrodex.coach.articles.auth.UserRole
import io.reactivex.Single

interface FavoriteSportIdsSource
{
    fun getFavoriteSportIds(): Single<List<Int>>

    // Sport ids ranked by summed rating, highest first.
    fun getSportIds(authState: UserRole): Single<List<Int>>
}
