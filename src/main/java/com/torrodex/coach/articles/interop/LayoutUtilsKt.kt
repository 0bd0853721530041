/*
 * Public top-level helpers, each of which forwards to a private implementation. They hand out one
 * shared StreamSource, lay out a view at a placement's packed offset, negate Int or Float values
 * into Float, and pick a Dimensions value from a type code.
 */
package com.torrodex.coach.articles.interop

import android.view.View
import com.torrodex.coach.articles.geometry.Timecode
import com.torrodex.coach.articles.layout.OffsetCodec
import com.torrodex.coach.articles.math.MathUtils
import com.torrodex.coach.articles.node.PlacementInfo
import com.torrodex.coach.articles.stream.Dimensions
import com.torrodex.coach.articles.stream.StreamSource

// Relies only on the default implementations declared by StreamSource.
private val sharedImpl = object : StreamSource {
}

/**
 * Returns the same object on every call.
 */
public fun sharedSource(): StreamSource {
  return sharedImpl
}

public fun View.placeView(placement: PlacementInfo) {
  placeViewAt(placement)
}

@JvmName(name = "negateToFloat")
public fun Int.negate(): Float {
  return negateIntAsFloat()
}

@JvmName(name = "negateFloat")
public fun Float.negate(): Float {
  return negateFloatValue()
}

public fun selectDimension(type: Int): Int {
  return pickDimension(type)
}

/**
 * The decoded Long carries both coordinates, and each is rounded to whole pixels. The view keeps
 * its measured size, so it should be measured first or its bounds collapse to a point.
 */
private fun View.placeViewAt(placement: PlacementInfo) {
  val position: Long = OffsetCodec.decode(placement.packedOffset)
  val posX: Int = MathUtils.roundToInt(Timecode.unpackX(position))
  val posY: Int = MathUtils.roundToInt(Timecode.unpackY(position))
  layout(posX, posY, posX + measuredWidth, posY + measuredHeight)
}

/**
 * Multiplying by a Float avoids Int overflow: 3 gives -3.0F, and Int.MIN_VALUE gives a positive
 * float instead of wrapping.
 */
private fun Int.negateIntAsFloat(): Float {
  return this * -1.0F
}

private fun Float.negateFloatValue(): Float {
  return this * -1.0F
}

// Type 0 maps to the first kind, every other type to the second.
private fun pickDimension(type: Int): Int {
  return if (type == 0) Dimensions.maximum() else Dimensions.minimum()
}
