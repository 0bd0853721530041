/*
 * Parses SPORT elements into a SparseArray keyed by each sport's id attribute. Each value is a
 * SparseIntArray mapping each VALUE child's id attribute to that child's integer text. read loops
 * over sports, processSport loops over one sport's values, and processValue turns a single VALUE
 * into an id/value pair.
 */
package com.torrodex.coach.linkdata.transformer

import android.util.SparseArray
import android.util.SparseIntArray
import org.simpleframework.xml.convert.Converter
import org.simpleframework.xml.stream.InputNode
import org.simpleframework.xml.stream.OutputNode

/**
 * Convert LD defined array of sports' summary data to optimized SparseArray.
 *
 * Converted in a Sport (id) - (Summary Id - Summary Value)
 */
class SportSummaryConverter : Converter<SparseArray<SparseIntArray>> {

    override fun read(node: InputNode): SparseArray<SparseIntArray> {
        val result = SparseArray<SparseIntArray>()
        // getNext(name) returns null when the next child has another name, so reading stops at the
        // first non-SPORT child.
        var next = node.getNext(sportTagName)
        while (next != null) {
            val processSport = processSport(next)
            // append accepts ids in any order; a repeated id replaces the earlier entry.
            result.append(processSport.first, processSport.second)
            next = node.getNext(sportTagName)
        }
        return result
    }

    private fun processSport(node: InputNode): Pair<Int, SparseIntArray> {
        val sportId = node.getAttribute(sportIdAttribute).value.toInt()
        val sortedValues = SparseIntArray()
        var next = node.getNext(valueTagName)
        while (next != null) {
            val processValue = processValue(next)
            sortedValues.append(processValue.first, processValue.second)
            next = node.getNext(valueTagName)
        }
        return Pair(sportId, sortedValues)
    }

    private fun processValue(node: InputNode): Pair<Int, Int> {
        val valueId = node.getAttribute(valueIdAttribute).value.toInt()
        // Text that is not an integer throws. A VALUE with id 3 and text 42 inside SPORT id 1 ends
        // up as result[1][3] = 42.
        val value = node.value.toInt()
        return Pair(valueId, value)
    }

    override fun write(node: OutputNode, value: SparseArray<SparseIntArray>) {
        throw RuntimeException("not implemented")
    }

    companion object {
        const val sportTagName = "SPORT"
        const val valueTagName = "VALUE"
        const val sportIdAttribute = "id"
        const val valueIdAttribute = "id"
    }
}
