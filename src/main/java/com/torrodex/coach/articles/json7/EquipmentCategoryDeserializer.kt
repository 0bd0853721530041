/*
 * Maps the token text to a StdEquipmentCategory by exact comparison with the rawValue of BIKE,
 * SHOES, RACKET and OTHER. Every other value becomes UNKNOWN.
 */
package com.torrodex.coach.articles.json7

import com.torrodex.coach.sportstrackingdata.entities.user.equipment.StdEquipmentCategory
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class EquipmentCategoryDeserializer : StdDeserializer<StdEquipmentCategory>(StdEquipmentCategory::class.java) {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): StdEquipmentCategory {
        val text = p.text
        return when (text) {
            StdEquipmentCategory.BIKE.rawValue -> StdEquipmentCategory.BIKE
            StdEquipmentCategory.SHOES.rawValue -> StdEquipmentCategory.SHOES
            StdEquipmentCategory.RACKET.rawValue -> StdEquipmentCategory.RACKET
            // OTHER is a real category that the server sends; it is distinct from UNKNOWN, which
            // only covers text that matches none of these rawValues.
            StdEquipmentCategory.OTHER.rawValue -> StdEquipmentCategory.OTHER
            else -> StdEquipmentCategory.UNKNOWN
        }
    }
}
