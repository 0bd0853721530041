package com.torrodex.map.model

/**
 *  @param width Image width
 *  @param height Image height
 */
data class DMAPImageSize(val width: Int, val height: Int)
