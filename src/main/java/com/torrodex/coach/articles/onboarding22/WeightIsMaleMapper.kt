package com.torrodex.coach.articles.onboarding22

import com.torrodex.coach.articles.activity3.UserDto
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.f0

/**
 * Stateless function object that maps a user to its isMale flag for the weight default.
 */
internal object WeightIsMaleMapper : (UserDto) -> f0<out Boolean> {
    override fun invoke(userDto: UserDto) = b0.K(userDto.isMale)
}
