/*
 * Wraps a button-style section type as a home list entry, whose text comes from HomeItem.decode.
 */
package com.torrodex.coach.presentation.main.home.adapter.item

data class HomeButtonItem(override val type: SectionButtonType) : HomeItem(type)
