/*
 * One tutorial step's header, description and picture id, usable as an item for the renderer
 * adapter library.
 */
package com.torrodex.coach.presentation.settings.devices.text.model

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

data class StepResources(val header: String, val description: String, val pictureId: Int) : ViewModel
