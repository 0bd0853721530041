/*
 * Converts a generic response of user favorites into the standard response type through
 * toStdResponse, so it can serve as a mapping function in a stream.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.internal.GenericResponse
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavorite

internal object UserFavoritesMapper: (GenericResponse<StdUserFavorite>) -> StdResponse<StdUserFavorite>
{
    override operator fun invoke(input: GenericResponse<StdUserFavorite>): StdResponse<StdUserFavorite> = input.toStdResponse()
}
