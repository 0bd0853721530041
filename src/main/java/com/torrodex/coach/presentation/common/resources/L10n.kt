package com.torrodex.coach.presentation.common.resources

import android.text.SpannableString
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValueRawData

/**
 * The texts of the app: string and plural resources, units, percents, and the small pieces that
 * texts are joined with. [UiL10n] is the one the app binds.
 */
interface L10n {

    val EMPTY: String
    val SPACE: String
    val LINE_BREAK: String
    val PLUS: String
    /** Shown in place of a value that there is none of. */
    val NO_VALUE: SpannableString
    val EMPTY_VALUE: String

    /** The string [id] with its styling, [args] put in; id 0 gives empty text. */
    fun resolveString(@StringRes id: Int, vararg args: Any): CharSequence

    /** The plain string [id], [args] put in; id 0 gives an empty string. */
    fun resolveRawString(@StringRes value: Int, vararg args: Any): String

    /** The plural [id] for [quantity]; without [args] the quantity is the one argument. */
    fun resolvePlural(@PluralsRes id: Int, quantity: Int, vararg args: Any): CharSequence

    /** The non-blank [parts], a space between each. */
    fun concat(vararg parts: Any): CharSequence

    /** The [parts] one after the other. */
    fun merge(vararg parts: Any): CharSequence

    /** The value, a space, then the unit [unitId]; with [precision], the number keeps at most that many. */
    fun formatUnit(value: Any, @StringRes unitId: Int, precision: Int? = null): CharSequence

    /** The value, then [separator], then the percent sign. */
    fun formatPercent(value: Any, separator: String = EMPTY): CharSequence

    /** The name of a language in that language, e.g. "Français". */
    fun getDisplayNameOfLang(lang: Enum<*>): String

    /** The name of a value of a shared picture, from its raw data. */
    fun getDisplayNameOfPictureValue(rawData: PictureValueRawData, primary: Boolean): String
}
