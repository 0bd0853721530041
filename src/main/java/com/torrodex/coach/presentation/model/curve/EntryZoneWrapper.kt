/*
 * Bundles a list of chart Entry points with one integer zone.
 */
package com.torrodex.coach.presentation.model.curve

import com.github.mikephil.charting.data.Entry

data class EntryZoneWrapper(val entryList: List<Entry>,
                            val zone: Int)
