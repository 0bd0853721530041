/*
 * Immutable row data for the renderer adapter library, describing a sensor type through resource
 * ids.
 */
package com.torrodex.coach.presentation.settings.devices.settings.model

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

data class ProductItem(
        val type: SensorType,
        val titleRes: Int,
        val productModelsRes: Int? = null,
        val drawableRes: Int
) : ViewModel
