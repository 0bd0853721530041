package com.torrodex.coach.device.heartrate

/**
 * A value that floats between [min] and [max] by [step]; the heart-rate source keeps one, and
 * nothing reads it yet.
 */
class FloatingShifter(val min: Int, val max: Int, val step: Int)
