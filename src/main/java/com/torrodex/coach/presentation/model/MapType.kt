package com.torrodex.coach.presentation.model

import com.google.android.gms.maps.GoogleMap

/**
 * The map types the map spinner offers, in the order of its entries (R.array.google_map_types);
 * [value] is the map SDK's type constant.
 */
enum class MapType(val value: Int) {
    NORMAL(GoogleMap.MAP_TYPE_NORMAL),
    SATELLITE(GoogleMap.MAP_TYPE_SATELLITE),
    HYBRID(GoogleMap.MAP_TYPE_HYBRID)
}
