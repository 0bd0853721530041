/*
 * Reads the MEASURES_GOAL element of a RESPONSE as a single MeasuresGoal, with META inherited.
 */
package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.MeasuresGoal
import org.simpleframework.xml.Element

class UserMeasuresGoalResponse : LinkDataResponse() {
    @field:Element(name = "MEASURES_GOAL")
    var measuresGoals: MeasuresGoal? = null
}
