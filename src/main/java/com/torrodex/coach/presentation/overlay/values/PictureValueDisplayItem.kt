/*
 * Row data for one picture value chip: its type, selection flag, image id and displayed name.
 */
package com.torrodex.coach.presentation.overlay.values

import com.torrodex.coach.domain.realEntities.overlay.model.PictureValueType
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

data class PictureValueDisplayItem(
    val type: PictureValueType,
    val selected: Boolean,
    val image: Int,
    val name: String,
) : ViewModel
