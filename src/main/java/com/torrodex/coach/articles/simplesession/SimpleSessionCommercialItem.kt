/*
 * Shop row carrying an optional recommended-equipment URL and optional shops widget data, using
 * the shops view type.
 */
package com.torrodex.coach.articles.simplesession

import com.torrodex.coach.articles.shopsdata.ShopsWidgetData

data class SimpleSessionCommercialItem(val recommendedEquipmentUrl: String?, val shopsWidgetData: ShopsWidgetData?) :
    SessionItem(SessionItemsAdapter.VIEW_TYPE_SHOPS)
