/*
 * Keeps the full type UserFavoriteSportsContainer at runtime, so Jackson can read JSON into it
 * despite type erasure.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.response.favorite.UserFavoriteSportsContainer
import com.fasterxml.jackson.core.type.TypeReference

class LinkDataManagerGetUserFavoriteSports5SpecialInlinedReadValue1 :
    TypeReference<UserFavoriteSportsContainer>()
