/*
 * Jackson-mapped equipment record read from JSON. The raw user, auto-assigned sport and sumup
 * fields stay private and are exposed only through derived public properties. Each of those
 * properties is computed once, on first read, by a Kotlin lazy delegate, then cached.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.equipment

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

data class StdEquipment(
        @JsonProperty("id")
        val id: Int,
        @JsonProperty("category")
        val category: StdEquipmentCategory,
        @JsonProperty("name")
        val name: String,
        @JsonProperty("createdAt")
        val createdAt: DateTime,
        @JsonProperty("updatedAt")
        val updatedAt: DateTime?,
        @JsonProperty("brand")
        val brand: String,
        @JsonProperty("user")
        private val _user: String,
        @JsonProperty("sportsAutoAssigned")
        private val _sportsAutoAssigned: List<StdSportLight>,
        @JsonProperty("sumups")
        private val _sumups: Map<Short, Int>?) {

    /**
     * getLastFragment runs on the raw user string only when userId is first read, and later reads
     * reuse that result.
     */
    private val userIdLazy = lazy { _user.getLastFragment() }

    private val autoAssignedSportIdsLazy = lazy { _sportsAutoAssigned.map { it.id } }

    private val sumupsLazy = lazy {
        // A missing sumups field becomes an empty map, so callers of sumups never get null.
        _sumups ?: emptyMap<Short, Int>()
    }

    val userId: String get() = userIdLazy.value

    val autoAssignedSportIds: List<Int> get() = autoAssignedSportIdsLazy.value

    val sumups: Map<Short, Int> get() = sumupsLazy.value
}
