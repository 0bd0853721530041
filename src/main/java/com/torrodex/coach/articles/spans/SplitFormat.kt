/*
 * Turns two or three numbers into a time-like string through a fixed pattern, and returns it with
 * that pattern's span offset. All three families follow the same path: a Pair or Triple is
 * unpacked, toInt truncates each number, and String.format pads the first field to frontSize
 * digits and every later field to two.
 */
package com.torrodex.coach.articles.spans

sealed class SplitFormat private constructor(protected val pattern : String, val spanOffset : Int) {

    abstract class InlinePairFormat private constructor(format : String, offset : Int) : SplitFormat(format, offset) {

        fun formatPair(pair : Pair<Number, Number>) : Pair<String, Int> =
            format(pair.first, pair.second)

        /**
         * Fractions are dropped, so 2.9 prints as 02, and the offset is returned unchanged.
         */
        fun format(first : Number, second : Number) : Pair<String, Int> =
            pattern.format(first.toInt(), second.toInt()) to spanOffset

        /**
         * With the default frontSize, format(5, 7) yields "05'07″" paired with 3.
         */
        class PrimeInline(frontSize : Int = 2) : InlinePairFormat("%0${frontSize}d'%02d″", 3)

        class DoublePrimeInline(frontSize : Int = 2) : InlinePairFormat("%0${frontSize}d″%02d", 2)

        class ColonInline(frontSize : Int = 2) : InlinePairFormat("%0${frontSize}d:%02d'", 3)
    }

    abstract class TripleFormat private constructor(format : String, offset : Int) : SplitFormat(format, offset) {

        fun formatTriple(triple : Triple<Number, Number, Number>) : Pair<String, Int> =
            format(triple.first, triple.second, triple.third)


        fun format(first : Number, second : Number, third : Number) : Pair<String, Int> =
            pattern.format(first.toInt(), second.toInt(), third.toInt()) to spanOffset

        /**
         * ColonPrimeTriple(3).format(1, 2, 3) yields "001:02'03″" with offset 3.
         */
        class ColonPrimeTriple(frontSize : Int = 2) : TripleFormat("%0${frontSize}d:%02d'%02d″", 3)

        class PrimeDoubleTriple(frontSize : Int = 2) : TripleFormat("%0${frontSize}d'%02d″%02d", 2)
    }

    abstract class BreakPairFormat private constructor(format : String, offset : Int) : SplitFormat(format, offset) {

        fun formatPair(pair : Pair<Number, Number>) : Pair<String, Int> =
                format(pair.first, pair.second)

        fun format(first : Number, second : Number) : Pair<String, Int> =
            pattern.format(first.toInt(), second.toInt()) to spanOffset


        /**
         * These use the same fields as the inline forms, but the second number starts on a new
         * line after the first mark.
         */
        class PrimeBreak(frontSize : Int = 2) : BreakPairFormat("%0${frontSize}d'\n%02d″", 3)

        class DoublePrimeBreak(frontSize : Int = 2) : BreakPairFormat("%0${frontSize}d″\n%02d", 2)

        class ColonBreak(frontSize : Int = 2) : BreakPairFormat("%0${frontSize}d:\n%02d'", 3)
    }


}
