/*
 * Immutable row data for the renderer adapter library, pairing a sensor type with its enabled
 * flag, resource ids and description text.
 */
package com.torrodex.coach.presentation.settings.devices.settings.model

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

data class ConnectedProductItem(
        val type: SensorType,
        val isEnabled: Boolean,
        val titleRes: Int,
        val drawableRes: Int,
        val desc: String) : ViewModel
