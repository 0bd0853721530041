package com.torrodex.coach.presentation.overlay.widget.values

/**
 * Related to the [DisplayValues] model.
 *
 * There are currently 2 variants of displaying the value on the screen: metric and map.
 */
sealed class PreviewValueItem(val viewType: ViewType) {

    /**
     * Each subclass fixes its type through the constructor, so no instance check is needed.
     */
    enum class ViewType {
        METRIC, MAP
    }
}
