/*
 * Stores a user's weight, height, and minimum and maximum heart rate, each next to a Long update
 * stamp and an optional id, under the user_measures table name.
 */
package com.torrodex.coach.data.local.user.measures

class DBUserMeasures(
    var userId: Int = 0,

    val weight: Float,
    val weightUpdate: Long,
    val weightId: Int?,

    val height: Int,
    val heightUpdate: Long,
    val heightId: Int?,

    val minHR: Int,
    val minHRUpdate: Long,
    val minHRId: Int?,

    val maxHR: Int,
    val maxHRUpdate: Long,
    val maxHRId: Int?
) {

    companion object {
        const val TABLE = "user_measures"
    }

    /**
     * Written by hand because this is not a data class, so equals and hashCode stay
     * reference-based.
     */
    override fun toString(): String {
        return "DBUserMeasures(userId=$userId, weight=$weight, weightUpdate=$weightUpdate, weightId=$weightId, height=$height, heightUpdate=$heightUpdate, heightId=$heightId, minHR=$minHR, minHRUpdate=$minHRUpdate, minHRId=$minHRId, maxHR=$maxHR, maxHRUpdate=$maxHRUpdate, maxHRId=$maxHRId)"
    }


}
