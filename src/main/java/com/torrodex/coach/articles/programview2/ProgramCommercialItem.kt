/*
 * Row of view type 7; the equipment URL and the shop data may each be null.
 */
package com.torrodex.coach.articles.programview2

import com.torrodex.coach.articles.shopsdata.ShopsWidgetData

data class ProgramCommercialItem(val recommendedEquipmentUrl: String?, val shopsWidgetData: ShopsWidgetData?) : ProgramViewItem(7)
