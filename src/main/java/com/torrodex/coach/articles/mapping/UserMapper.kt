/*
 * Copies user fields between UserDto and the stored UserProfileEntity in both directions.
 */
package com.torrodex.coach.articles.mapping

import com.torrodex.coach.domain.entities.UserDto
import com.torrodex.coach.articles.user.UserProfileEntity

object UserMapper {

    fun fromUserDto(userDto: UserDto): UserProfileEntity {
        // Every entity built here gets id 0, and birthDate is converted with toLong. toUserDto
        // passes birthDate back as stored and drops the id.
        return UserProfileEntity(
            id = 0,
            firstName = userDto.firstName,
            lastName = userDto.lastName,
            email = userDto.email,
            isMale = userDto.isMale,
            birthDate = userDto.birthDate.toLong(),
            isGuest = userDto.guest
        )
    }

    fun toUserDto(user: UserProfileEntity) = UserDto(
        user.firstName,
        user.lastName,
        user.email,
        user.isMale,
        user.birthDate,
        user.isGuest
    )

}
