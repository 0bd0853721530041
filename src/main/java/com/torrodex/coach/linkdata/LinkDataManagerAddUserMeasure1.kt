/*
 * Builds the text addUserMeasure(unitId, value) from the stored unit id and integer value.
 */
package com.torrodex.coach.linkdata

private class LinkDataManagerAddUserMeasure1(
    private val unitId: Int,
    private val value: Int
) : () -> String {
    override fun invoke(): String {
        return "addUserMeasure($unitId, $value)"
    }
}
