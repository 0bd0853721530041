/*
 * Formats times given as two or three numeric parts through fixed String.format schemas and pairs
 * the text with spanOffset. Triplet, Doublet and ChartTime differ only in the number of parts and
 * the separators, and ChartTime puts a line break after the first part. The first part is padded
 * to frontSize digits, and later parts are always padded to two. In each subclass spanOffset
 * equals the length of the last two-digit part plus any mark after it, so "02'" gives 3 and "03"
 * gives 2.
 */
package com.torrodex.coach.presentation.common.formatters

sealed class TimeFormatter private constructor(
    protected val schema: String,
    val spanOffset: Int
) {

    companion object {
        /** The first field's zero-padded form; a size of 0 pads nothing ("%00d" is no format). */
        private fun front(size: Int) = if (size > 0) "%0${size}d" else "%d"
    }

    sealed class Triplet private constructor(
        schema: String,
        offset: Int
    ) : TimeFormatter(schema, offset) {

        /**
         * Each part is cut to Int, which drops any fraction, so 1.9 becomes 1. Dots().format(1, 2,
         * 3) gives ("01:02:03", 2), and with frontSize 0 the first part is unpadded, giving
         * "1:02:03". A part over 99 keeps all its digits.
         */
        fun format(first: Number, second: Number, third: Number): Pair<String, Int> {
            return String.format(schema, first.toInt(), second.toInt(), third.toInt()) to spanOffset
        }

        fun format(triple: Triple<out Number, out Number, out Number>) = format(triple.first, triple.second, triple.third)

        // 01:02:03
        class Dots(frontSize: Int = 2) : Triplet("${front(frontSize)}:%02d:%02d", 2)

        // 01:02'03''
        class ApostropheHoursToSeconds(frontSize: Int = 2) : Triplet("${front(frontSize)}:%02d'%02d\u2033", 3)

        // 01'02''03
        class ApostropheMinutesToMillis(frontSize: Int = 2) : Triplet("${front(frontSize)}'%02d\u2033%02d", 2)
    }

    sealed class Doublet private constructor(
        schema: String,
        offset: Int
    ) : TimeFormatter(schema, offset) {

        /**
         * Works like the three-part form with two parts: Dots().format(5, 7) gives ("05:07'", 3).
         */
        fun format(first: Number, second: Number): Pair<String, Int> {
            return String.format(schema, first.toInt(), second.toInt()) to spanOffset
        }

        fun format(pair: Pair<out Number, out Number>) = format(pair.first, pair.second)

        // 01:02'
        class Dots(frontSize: Int = 2) : Doublet("${front(frontSize)}:%02d'", 3)

        // 01'02''
        class ApostropheMinutesToSeconds(frontSize: Int = 2) : Doublet("${front(frontSize)}'%02d\u2033", 3)

        // 01''02
        class ApostropheSecondsToMillis(frontSize: Int = 2) : Doublet("${front(frontSize)}\u2033%02d", 2)
    }

    sealed class ChartTime private constructor(
        schema: String,
        offset: Int
    ) : TimeFormatter(schema, offset) {

        /**
         * Dots().format(5, 7) gives "05:" and "07'" on two lines, with an offset of 3.
         */
        fun format(first: Number, second: Number): Pair<String, Int> {
            return String.format(schema, first.toInt(), second.toInt()) to spanOffset
        }

        fun format(pair: Pair<out Number, out Number>) = format(pair.first, pair.second)

        // 01:\n02'
        class Dots(frontSize: Int = 2) : ChartTime("${front(frontSize)}:\n%02d'", 3)

        // 01'\n02''
        class ApostropheMinutesToSeconds(frontSize: Int = 2) : ChartTime("${front(frontSize)}'\n%02d\u2033", 3)

        // 01''\n02
        class ApostropheSecondsToMillis(frontSize: Int = 2) : ChartTime("${front(frontSize)}\u2033\n%02d", 2)
    }
}
