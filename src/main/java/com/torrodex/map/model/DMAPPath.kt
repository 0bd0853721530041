package com.torrodex.map.model

import com.torrodex.map.configuration.DMAPPathStyle

/**
 *  @param points Key points on the drawing trace.
 *  @param style Style to draw the trace.
 */
data class DMAPPath(val points: List<DMAPGeoPoint>, val style: DMAPPathStyle)
