/*
 * Converts between a raw Android key code and a Compose Key by packing the code into the upper 32
 * bits of a Long.
 */
package com.torrodex.coach.articles.keyevent

import androidx.compose.ui.input.key.Key

/**
 * The code is shifted into the high half and the low half stays zero, e.g. 29 becomes 29 shl 32 =
 * 124554051584.
 */
fun toKey(nativeKeyCode: Int): Key = Key((nativeKeyCode.toLong() shl Int.SIZE_BITS) or 0L)

/**
 * Reverses toKey: shifting right by 32 drops the low half, so 124554051584 gives back 29.
 */
fun toNativeKeyCode(nativeKeyCode: Long): Int = (nativeKeyCode shr Int.SIZE_BITS).toInt()
