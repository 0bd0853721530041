/*
 * Holds one picture style row for a renderer-based list: its selection flag, style type, display
 * name and image string.
 */
package com.torrodex.coach.presentation.overlay.style

import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleType
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

data class PictureStyleListItem(val isSelected: Boolean, val styleType: PictureStyleType, val name: String, val image: String) : ViewModel
