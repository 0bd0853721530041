package com.torrodex.coach.sportstrackingdata.entities.user

/**
 * rawValue is the integer code in the profile's JSON.
 */
enum class StdGender(val rawValue: Int) {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2)
}
