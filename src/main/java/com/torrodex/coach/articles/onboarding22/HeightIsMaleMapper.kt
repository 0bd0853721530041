package com.torrodex.coach.articles.onboarding22

import com.torrodex.coach.articles.activity3.UserDto
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.f0

/**
 * Stateless function object that maps a user to its isMale flag for the height default.
 */
internal object HeightIsMaleMapper : (UserDto) -> f0<out Boolean> {
    override fun invoke(it: UserDto): f0<Boolean> = b0.K(it.isMale)
}
