/*
 * Holds one projected position: x comes from longitude, y from latitude.
 */
package com.torrodex.map.mercator

data class DMAPMercatorPoint(val x: Double, val y: Double)
