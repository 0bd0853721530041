package com.torrodex.coach.data.local.user

import com.torrodex.coach.domain.entities.UserDto
import io.reactivex.Maybe

/**
 * One row of identity per user id (42 for the signed-in user, -1 for the guest), in the `user` table.
 */
interface UserDao {

    /**
     * A row with the same id is replaced.
     */
    fun insert(id: Int, user: UserDto)

    fun find(id: Int): Maybe<UserDto>

    fun remove(id: Int): Int
}
