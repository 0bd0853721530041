/*
 * Maps user records between the database row (DBUser), the plain transfer object (UserDto) and the
 * domain user (DCUser) by copying the six shared profile fields in order. Only the DTO-to-domain
 * direction adds measures, and it gets them by delegating to UserMeasuresConverter.
 */
package com.torrodex.coach.data.converter

import com.torrodex.coach.data.local.user.DBUser
import com.torrodex.coach.data.local.user.measures.DBUserMeasures
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.UserDto

object UserDtoConverter {

    /**
     * The first DBUser argument is always 0, and no UserDto field fills it; convert(DBUser)
     * likewise drops that value when building a UserDto.
     */
    fun convert(userDto: UserDto): DBUser {
        return DBUser(
            0,
            userDto.firstName,
            userDto.lastName,
            userDto.email,
            userDto.isMale,
            userDto.birthDate,
            userDto.isGuest
        )
    }

    fun convert(user: DBUser): UserDto {
        return UserDto(
            user.firstName,
            user.lastName,
            user.email,
            user.isMale,
            user.birthDate,
            user.isGuest
        )
    }

    fun convert(dcUser: DCUser): UserDto {
        return UserDto(
            dcUser.firstName,
            dcUser.lastName,
            dcUser.email,
            dcUser.isMale,
            dcUser.birthDate,
            dcUser.isGuest
        )
    }

    /**
     * Measures come from a separate DBUserMeasures row, so a stored weight of zero arrives here as
     * a null weight.
     */
    fun convert(userDto: UserDto, userMeasures: DBUserMeasures): DCUser {
        return DCUser(
            userDto.firstName,
            userDto.lastName,
            userDto.email,
            userDto.isMale,
            userDto.birthDate,
            UserMeasuresConverter.convert(userMeasures),
            userDto.isGuest
        )
    }

}
