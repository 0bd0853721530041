/*
 * Marker list item that carries no data and only implements the adapter library's ViewModel.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.edit

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

class MoreItem : ViewModel
