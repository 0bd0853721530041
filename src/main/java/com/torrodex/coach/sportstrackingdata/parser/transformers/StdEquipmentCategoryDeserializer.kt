/*
 * Turns a JSON string into a StdEquipmentCategory by matching the token text against the rawValue
 * of BIKE, SHOES, RACKET and OTHER.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.user.equipment.StdEquipmentCategory
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class StdEquipmentCategoryDeserializer : StdDeserializer<StdEquipmentCategory>(StdEquipmentCategory::class.java) {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext?): StdEquipmentCategory =
        when (p.text) {
            StdEquipmentCategory.BIKE.rawValue -> StdEquipmentCategory.BIKE
            StdEquipmentCategory.SHOES.rawValue -> StdEquipmentCategory.SHOES
            StdEquipmentCategory.RACKET.rawValue -> StdEquipmentCategory.RACKET
            StdEquipmentCategory.OTHER.rawValue -> StdEquipmentCategory.OTHER
            else -> StdEquipmentCategory.UNKNOWN
        }
}
