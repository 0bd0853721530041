/*
 * Binds one month of totals: a required MONTH date, a SPORTS element decoded by
 * SportSummaryConverter into a SparseArray of SparseIntArray, and optional points and share token.
 */
package com.torrodex.coach.linkdata.parser

import android.util.SparseArray
import android.util.SparseIntArray

import com.torrodex.coach.linkdata.transformer.SportSummaryConverter

import java.util.Date

import org.simpleframework.xml.Element
import org.simpleframework.xml.convert.Convert

open class TotalMonthItem {

    @field:Element(name = "MONTH")
    var month: Date? = null

    @field:Convert(SportSummaryConverter::class)
    @field:Element(name = "SPORTS")
    var sports: SparseArray<SparseIntArray> = SparseArray()

    @field:Element(name = "TOTALPOINTS", required = false)
    var totalPoints: Int = 0

    // Optional
    @field:Element(name = "SHARE_TOKEN", required = false)
    var shareToken: String? = null
}
