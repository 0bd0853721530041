/*
 * The two genders a user profile can hold.
 */
package com.torrodex.coach.domain.entities.user

enum class UserGender {
    FEMALE,
    MALE
}
