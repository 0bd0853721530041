/*
 * Holds a fixed table of color values as Long numbers and hands a chosen subset of them out
 * through read-only properties. Each private constant is built once, either from a hex literal
 * passed to ColorFactory.fromArgb or, for one entry, from ColorValue.Companion.defaultColor(). The
 * public getters only return those stored values, so callers never deal with the factory or the
 * full table themselves. There is no mutable state and no required call order, because the object
 * sets up all of its values on first use.
 */
package com.torrodex.coach.articles.palette

import com.torrodex.coach.articles.graphics.ColorFactory
import com.torrodex.coach.articles.graphics.ColorValue

/**
 * As a Kotlin object this is a single instance whose initializer runs the first time any member is
 * read. Every private val below is evaluated at that moment, top to bottom. So if
 * ColorFactory.fromArgb or defaultColor throws, the error shows up at that first access, whichever
 * getter triggered it, not later when a particular color is read.
 */
object ColorPalette {
    /**
     * Each literal carries the L suffix, so fromArgb receives a Long. The getters below declare
     * Long as their type, so the value fromArgb returns must also be a Long for them to compile.
     * Any new constant added here has to keep that same type.
     */
    private val COLOR_1 = ColorFactory.fromArgb(0xFFBEDEEFL)

    private val COLOR_2 = ColorFactory.fromArgb(0xFF7EBEE0L)

    private val COLOR_3 = ColorFactory.fromArgb(0xFF3D9ACCL)

    private val COLOR_4 = ColorFactory.fromArgb(0xFF007DBCL)

    private val COLOR_5 = ColorFactory.fromArgb(0xFF0071B5L)

    private val COLOR_6 = ColorFactory.fromArgb(0xFF00689DL)

    private val COLOR_7 = ColorFactory.fromArgb(0xFF00537DL)

    private val COLOR_8 = ColorFactory.fromArgb(0xFF012B49L)

    /**
     * Constants are numbered only by their position in this list. Reordering or inserting entries
     * would break the link between a getter's name and the constant it returns, unless the names
     * are renumbered to match.
     */
    private val COLOR_9 = ColorFactory.fromArgb(0xFFE7F3F9L)

    private val COLOR_10 = ColorFactory.fromArgb(0xFFC2C6EAL)

    private val COLOR_11 = ColorFactory.fromArgb(0xFFA4AADFL)

    private val COLOR_12 = ColorFactory.fromArgb(0xFF7A83D1L)

    private val COLOR_13 = ColorFactory.fromArgb(0xFF5F6AC8L)

    private val COLOR_14 = ColorFactory.fromArgb(0xFF3643BAL)

    private val COLOR_15 = ColorFactory.fromArgb(0xFF313DAAL)

    private val COLOR_16 = ColorFactory.fromArgb(0xFF262F82L)

    private val COLOR_17 = ColorFactory.fromArgb(0xFF1E2567L)

    private val COLOR_18 = ColorFactory.fromArgb(0xFF171C4FL)

    private val COLOR_19 = ColorFactory.fromArgb(0xFFF5F4F5L)

    private val COLOR_20 = ColorFactory.fromArgb(0xFFE1E3F5L)

    private val COLOR_21 = ColorFactory.fromArgb(0xFFDCCFDDL)

    private val COLOR_22 = ColorFactory.fromArgb(0xFFAC8DAFL)

    private val COLOR_23 = ColorFactory.fromArgb(0xFF966F9AL)

    private val COLOR_24 = ColorFactory.fromArgb(0xFF6C4E6FL)

    private val COLOR_25 = ColorFactory.fromArgb(0xFF5B415DL)

    private val COLOR_26 = ColorFactory.fromArgb(0xFF49354BL)

    private val COLOR_27 = ColorFactory.fromArgb(0xFF2C202DL)

    private val COLOR_28 = ColorFactory.fromArgb(0xFFF2EDF2L)

    private val COLOR_29 = ColorFactory.fromArgb(0xFFBEEFE2L)

    private val COLOR_30 = ColorFactory.fromArgb(0xFF7CDFC4L)

    private val COLOR_31 = ColorFactory.fromArgb(0xFF21CE9CL)

    private val COLOR_32 = ColorFactory.fromArgb(0xFF02BE8AL)

    private val COLOR_33 = ColorFactory.fromArgb(0xFF029E73L)

    private val COLOR_34 = ColorFactory.fromArgb(0xFF017F5CL)

    private val COLOR_35 = ColorFactory.fromArgb(0xFF006F43L)

    private val COLOR_36 = ColorFactory.fromArgb(0xFFE4F9F3L)

    private val COLOR_37 = ColorFactory.fromArgb(0xFFD6FFE3L)

    private val COLOR_38 = ColorFactory.fromArgb(0xFFC2FFD6L)

    private val COLOR_39 = ColorFactory.fromArgb(0xFFA8FFC5L)

    private val COLOR_40 = ColorFactory.fromArgb(0xFF94FFB8L)

    private val COLOR_41 = ColorFactory.fromArgb(0xFF7AFFA6L)

    private val COLOR_42 = ColorFactory.fromArgb(0xFF6EE797L)

    private val COLOR_43 = ColorFactory.fromArgb(0xFF58B678L)

    private val COLOR_44 = ColorFactory.fromArgb(0xFF149B65L)

    private val COLOR_45 = ColorFactory.fromArgb(0xFF336B46L)

    private val COLOR_46 = ColorFactory.fromArgb(0xFFF0FFF4L)

    private val COLOR_47 = ColorFactory.fromArgb(0xFFCBF0C7L)

    private val COLOR_48 = ColorFactory.fromArgb(0xFF88D77FL)

    private val COLOR_49 = ColorFactory.fromArgb(0xFF74C76AL)

    private val COLOR_50 = ColorFactory.fromArgb(0xFF23A942L)

    private val COLOR_51 = ColorFactory.fromArgb(0xFF41A036L)

    private val COLOR_52 = ColorFactory.fromArgb(0xFF378D2EL)

    private val COLOR_53 = ColorFactory.fromArgb(0xFF256C1DL)

    private val COLOR_54 = ColorFactory.fromArgb(0xFFEAFBE8L)

    private val COLOR_55 = ColorFactory.fromArgb(0xFFFFFBC7L)

    private val COLOR_56 = ColorFactory.fromArgb(0xFFFFF58DL)

    private val COLOR_57 = ColorFactory.fromArgb(0xFFFFF370L)

    private val COLOR_58 = ColorFactory.fromArgb(0xFFFFEA28L)

    private val COLOR_59 = ColorFactory.fromArgb(0xFFBCB02CL)

    private val COLOR_60 = ColorFactory.fromArgb(0xFF999028L)

    private val COLOR_61 = ColorFactory.fromArgb(0xFF67611BL)

    private val COLOR_62 = ColorFactory.fromArgb(0xFFFFFEF0L)

    private val COLOR_63 = ColorFactory.fromArgb(0xFFFFE4D6L)

    private val COLOR_64 = ColorFactory.fromArgb(0xFFFAC3A5L)

    private val COLOR_65 = ColorFactory.fromArgb(0xFFFA9C69L)

    private val COLOR_66 = ColorFactory.fromArgb(0xFFDB6900L)

    private val COLOR_67 = ColorFactory.fromArgb(0xFFC15E29L)

    private val COLOR_68 = ColorFactory.fromArgb(0xFF9A4B21L)

    private val COLOR_69 = ColorFactory.fromArgb(0xFF673216L)

    private val COLOR_70 = ColorFactory.fromArgb(0xFFFFF3EDL)

    private val COLOR_71 = ColorFactory.fromArgb(0xFFFEC9CBL)

    private val COLOR_72 = ColorFactory.fromArgb(0xFFFD9297L)

    private val COLOR_73 = ColorFactory.fromArgb(0xFFFD7278L)

    private val COLOR_74 = ColorFactory.fromArgb(0xFFE3262FL)

    private val COLOR_75 = ColorFactory.fromArgb(0xFFAB0009L)

    private val COLOR_76 = ColorFactory.fromArgb(0xFF870007L)

    private val COLOR_77 = ColorFactory.fromArgb(0xFF5A0005L)

    private val COLOR_78 = ColorFactory.fromArgb(0xFFFEECEDL)

    private val COLOR_79 = ColorFactory.fromArgb(0xFFEFF1F3L)

    private val COLOR_80 = ColorFactory.fromArgb(0xFFD9DDE1L)

    private val COLOR_81 = ColorFactory.fromArgb(0xFFB3BAC3L)

    private val COLOR_82 = ColorFactory.fromArgb(0xFF8C96A2L)

    private val COLOR_83 = ColorFactory.fromArgb(0xFF687787L)

    private val COLOR_84 = ColorFactory.fromArgb(0xFF4E5D6BL)

    private val COLOR_85 = ColorFactory.fromArgb(0xFF344450L)

    private val COLOR_86 = ColorFactory.fromArgb(0xFF1A2A34L)

    private val COLOR_87 = ColorFactory.fromArgb(0xFF142129L)

    private val COLOR_88 = ColorFactory.fromArgb(0xFF001018L)

    private val COLOR_89 = ColorFactory.fromArgb(0xFFF7F8F9L)

    private val COLOR_90 = ColorFactory.fromArgb(0xFFA8A8A8L)

    private val COLOR_91 = ColorFactory.fromArgb(0xFF949494L)

    private val COLOR_92 = ColorFactory.fromArgb(0xFF7A7A7AL)

    private val COLOR_93 = ColorFactory.fromArgb(0xFF616161L)

    private val COLOR_94 = ColorFactory.fromArgb(0xFF424242L)

    private val COLOR_95 = ColorFactory.fromArgb(0xFF383838L)

    private val COLOR_96 = ColorFactory.fromArgb(0xFF2B2B2BL)

    private val COLOR_97 = ColorFactory.fromArgb(0xFF1F1F1FL)

    private val COLOR_98 = ColorFactory.fromArgb(0xFF101010L)

    private val COLOR_99 = ColorFactory.fromArgb(0xFFF1F0EEL)

    private val COLOR_100 = ColorFactory.fromArgb(0xFFE1E0DFL)

    private val COLOR_101 = ColorFactory.fromArgb(0xFFBFBFBFL)

    /**
     * WHITE and BLACK occupy the 102nd and 103rd declaration positions. That is why the numbered
     * names jump from COLOR_101 to COLOR_104.
     */
    private val WHITE = ColorFactory.fromArgb(0xFFFFFFFFL)

    private val BLACK = ColorFactory.fromArgb(0xFF000000L)

    /**
     * This is the only constant not built from a literal. Its value is whatever
     * ColorValue.Companion.defaultColor() yields when the object first initializes. It must be a
     * Long, because color104 returns it as one.
     */
    private val COLOR_104 = ColorValue.Companion.defaultColor()

    private val COLOR_105 = ColorFactory.fromArgb(0xFFFFF1CCL)

    private val COLOR_106 = ColorFactory.fromArgb(0xFFFFE9B2L)

    private val COLOR_107 = ColorFactory.fromArgb(0xFFFFDB80L)

    private val COLOR_108 = ColorFactory.fromArgb(0xFFFFCD4EL)

    private val COLOR_109 = ColorFactory.fromArgb(0xFFE5A500L)

    private val COLOR_110 = ColorFactory.fromArgb(0xFFBD8700L)

    private val COLOR_111 = ColorFactory.fromArgb(0xFF805B00L)

    private val COLOR_112 = ColorFactory.fromArgb(0xFFFFFCF5L)

    /**
     * Each public property has a custom getter and no backing field. Reading it returns the
     * already stored private value and does not call ColorFactory again, so repeated reads always
     * give the same number.
     */
    val black: Long
        get() = BLACK

    /**
     * Only constants wired to a getter in this section can be reached from outside the object,
     * since the private vals are visible only inside it. To expose another color, add a getter in
     * the same style whose name repeats the constant's number.
     */
    val color19: Long
        get() = COLOR_19

    val color20: Long
        get() = COLOR_20

    val color12: Long
        get() = COLOR_12

    val color14: Long
        get() = COLOR_14

    /**
     * color108 reaches the block that follows COLOR_104, showing that the exposed colors are
     * picked from anywhere in the list rather than from one contiguous range.
     */
    val color108: Long
        get() = COLOR_108

    val color41: Long
        get() = COLOR_41

    val color43: Long
        get() = COLOR_43

    val color44: Long
        get() = COLOR_44

    val color65: Long
        get() = COLOR_65

    val color66: Long
        get() = COLOR_66

    val color73: Long
        get() = COLOR_73

    val color74: Long
        get() = COLOR_74

    /**
     * color100 is declared ahead of color90 through color98, so the order of the getters here does
     * not follow the numbering of the constants. Look up the constant by name, not by position.
     */
    val color100: Long
        get() = COLOR_100

    val color90: Long
        get() = COLOR_90

    val color91: Long
        get() = COLOR_91

    val color92: Long
        get() = COLOR_92

    val color93: Long
        get() = COLOR_93

    val color94: Long
        get() = COLOR_94

    val color97: Long
        get() = COLOR_97

    val color98: Long
        get() = COLOR_98

    /**
     * Returns the defaultColor-based constant, so this value is decided by ColorValue rather than
     * by a literal in this table. Changing the literals above will not affect it.
     */
    val color104: Long
        get() = COLOR_104

    /**
     * The last accessor returns WHITE. Like black, it is named by role rather than by number.
     */
    val white: Long
    get() = WHITE
}
