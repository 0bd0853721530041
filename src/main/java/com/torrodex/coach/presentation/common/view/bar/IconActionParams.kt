/*
 * Holds a drawable resource id and an optional action to run on click.
 */
package com.torrodex.coach.presentation.common.view.bar

import androidx.annotation.DrawableRes

data class IconActionParams(@DrawableRes val iconRes: Int, val clickAction: (() -> Unit)? = null)
