package com.torrodex.coach.articles.recentitems

import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.s21.b0

interface FavoriteSportIdsSource
{
    fun getFavoriteSportIds(): b0<List<Int>>

    // Sport ids ranked by summed rating, highest first.
    fun getSportIds(authState: AuthState): b0<List<Int>>
}
