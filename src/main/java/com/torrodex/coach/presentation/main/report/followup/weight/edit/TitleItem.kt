/*
 * List item holding a title and an optional subtitle as Int values.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.edit

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

data class TitleItem(
    val title: Int,
    val subtitle: Int? = null
) : ViewModel
