package com.torrodex.coach.articles.unit

/**
 * A two dimensional velocity in pixels per second.
 */
@kotlin.jvm.JvmInline
value class Velocity(
    val packedValue: Long
) {
    /**
     * The horizontal component, stored in the upper 32 bits.
     */
    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * The vertical component, stored in the lower 32 bits.
     */
    val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFF).toInt())

    /**
     * Returns difference of [x] and [y] velocities and the [other] velocities.
     */
    inline operator fun minus(other: Velocity) =
        Velocity(x - other.x, y - other.y)

    /**
     * Returns sum of [x] and [y] velocities and the [other] velocities.
     */
    inline operator fun plus(other: Velocity) =
        Velocity(x + other.x, y + other.y)

    /**
     * Multiplies both [x] and [y] velocities with the given [operand].
     */
    inline operator fun times(operand: Float) =
        Velocity(x * operand, y * operand)

    /**
     * Components are unpacked as Floats, so Velocity(1.5f, -2f) prints "(1.5, -2.0) px/sec".
     * Negative y is stored masked to 32 bits, so it never overwrites x.
     */
    override fun toString(): String = "($x, $y) px/sec"

    /**
     * Zero's packed value is 0L, because 0f has all-zero bits in both halves.
     */
    companion object {
        /**
         * A velocity of zero in both x and y dimensions.
         */
        val Zero = Velocity(0f, 0f)
    }
}

// Packs x into the upper and y into the lower 32 bits.
public fun Velocity(x: Float, y: Float): Velocity =
    Velocity((x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xFFFFFFFF))
