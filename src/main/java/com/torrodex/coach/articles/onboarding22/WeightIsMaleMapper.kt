/*
 * Same as HeightIsMaleMapper: wraps the user's isMale flag in a Single for the weight fallback.
 */
package com.torrodex.coach.articles.onboarding22

import com.torrodex.coach.domain.entities.UserDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object WeightIsMaleMapper : (UserDto) -> SingleSource<out Boolean> {
    override fun invoke(userDto: UserDto) = Single.just(userDto.isMale)
}
