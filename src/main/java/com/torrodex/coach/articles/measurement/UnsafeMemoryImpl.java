/*
 * Provides memory access backed by Unsafe. Booleans and bytes go through the MemoryUtil fast or
 * slow path, chosen by MemoryUtil.fastPath. Floats and doubles are stored as their raw int and
 * long bits through the int and long accessors.
 */
package com.torrodex.coach.articles.measurement;

import sun.misc.Unsafe;

/**
 * Memory access backed by {@code sun.misc.Unsafe}.
 */

final class UnsafeMemoryImpl extends UnsafeMemory {

  UnsafeMemoryImpl(Unsafe unsafe) {
    super(unsafe);
  }

  @Override
  public final boolean getBoolean(Object target, long offset) {
    return MemoryUtil.fastPath ? MemoryUtil.getBooleanFast(target, offset) : MemoryUtil.getBooleanSlow(target, offset);
  }

  @Override
  public final void putBoolean(Object target, long offset, boolean value) {
    if (MemoryUtil.fastPath) {
      // A boolean is stored as byte 1 for true and 0 for false.
      MemoryUtil.putBooleanFast(target, offset, value ? (byte) 1 : 0);
    } else {
      MemoryUtil.putBooleanSlow(target, offset, value ? (byte) 1 : 0);
    }
  }

  @Override
  public final float getFloat(Object target, long offset) {
    // The float is read as its raw bits; 1.0f is stored as 0x3F800000.
    return Float.intBitsToFloat(getInt(target, offset));
  }

  @Override
  public final void putFloat(Object target, long offset, float value) {
    // floatToIntBits collapses every NaN to one canonical bit pattern, and doubleToLongBits below
    // does the same for doubles.
    putInt(target, offset, Float.floatToIntBits(value));
  }

  @Override
  public final double getDouble(Object target, long offset) {
    return Double.longBitsToDouble(getLong(target, offset));
  }

  @Override
  public final void putDouble(Object target, long offset, double value) {
    putLong(target, offset, Double.doubleToLongBits(value));
  }

  @Override
  public final void putByte(Object target, long offset, byte value) {
    if (MemoryUtil.fastPath) {
      MemoryUtil.putByteFast(target, offset, value);
    } else {
      MemoryUtil.putByteSlow(target, offset, value);
    }
  }
}
