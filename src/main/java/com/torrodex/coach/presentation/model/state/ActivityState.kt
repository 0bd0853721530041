/*
 * Bundles the look of the activity's chrome into one immutable value: visibility, backgrounds,
 * back icon, text color, menu items, title text and bottom menu visibility.
 */
package com.torrodex.coach.presentation.model.state

import androidx.annotation.StringRes
import com.torrodex.coach.presentation.R

data class ActivityState(
    val generalVisibility: Boolean,
    val background: BackgroundType,
    val mainToolbarFrameBackground: BackgroundType,
    val backArrow: BackIconType,
    val textColor: TextColorType,
    val menuItems: Set<AppMenuItem>,
    @StringRes val title: Int = R.string.Main_Application_Name,
    val titleValue: String? = null,
    val subTitleValue: String = "",
    val isBottomMenuVisible: Boolean = true
)
