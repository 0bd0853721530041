/*
 * Declares the toolbar controls the picture share activity exposes, each setting one aspect:
 * visibility, background, back icon, text colour, text and menu items.
 */
package com.torrodex.coach.presentation.overlay

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.model.state.BackIconType
import com.torrodex.coach.presentation.model.state.BackgroundType
import com.torrodex.coach.presentation.model.state.TextColorType

/**
 * The picture share activity: its toolbar, as the screen in front asks for it.
 */
interface PictureShareView : BaseView {

    fun changeToolbarVisibility(visible: Boolean)

    fun changeToolbarBackground(backgroundType: BackgroundType)

    fun changeToolbarBackIcon(icon: BackIconType)

    fun changeToolbarTextColor(textColor: TextColorType)

    fun changeToolbarText(text: String)

    /**
     * Because menu is a Set, each AppMenuItem appears at most once and no order is conveyed.
     */
    fun changeToolbarMenu(menu: Set<AppMenuItem>)
}
