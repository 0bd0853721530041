/*
 * Function object that turns a user record into a single-value source of its isMale flag.
 */
package com.torrodex.coach.articles.onboarding22

import com.torrodex.coach.domain.entities.UserDto
import io.reactivex.Single
import io.reactivex.SingleSource

internal object HeightIsMaleMapper : (UserDto) -> SingleSource<out Boolean> {
    override fun invoke(it: UserDto): SingleSource<Boolean> = Single.just(it.isMale)
}
