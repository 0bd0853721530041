package com.torrodex.coach.sportstrackingdata.entities.user.equipment

/**
 * Category of a piece of equipment; rawValue is the string in the JSON. UNKNOWN has none.
 */
enum class StdEquipmentCategory(val rawValue: String?) {
    BIKE("bike"),
    SHOES("shoes"),
    RACKET("racket"),
    OTHER("other"),
    UNKNOWN(null)
}
