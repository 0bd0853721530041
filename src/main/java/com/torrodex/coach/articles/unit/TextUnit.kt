package com.torrodex.coach.articles.unit

/**
 * The type of a text unit:
 *  - [Sp] which represents scalable pixels
 *  - [Em] which represents font's Em Square
 *  - [Unspecified] when there is no [TextUnit]
 */
@kotlin.jvm.JvmInline
value class TextUnit internal constructor(private val type: Long) {
    /**
     * Unit tags sit above the low 32 bits: Sp is 1 shl 32 and Em is 2 shl 32, leaving Unspecified
     * as 0L.
     */
    companion object {
        /**
         * Use this value to represent a TextUnit that is unspecified
         */
        val Unspecified = TextUnit(0L)

        /**
         * Use this value to represent a TextUnit measured in Scalable Pixels (sp)
         */
        val Sp = TextUnit(0x1_0000_0000L)

        /**
         * Use this value to represent a TextUnit measured in Em
         */
        val Em = TextUnit(0x2_0000_0000L)
    }

    /**
     * Any type value other than the three tags prints "Invalid".
     */
    override fun toString(): String {
        return when {
            type == Unspecified.type -> "Unspecified"
            type == Sp.type -> "Sp"
            type == Em.type -> "Em"
            else -> "Invalid"
        }
    }
}
