/*
 * Converts between Feeling values and the integer codes 10 to 13, so a feeling can travel as an
 * activity result code and be read back.
 */
package com.torrodex.coach.presentation.extensions

import android.app.Activity
import com.torrodex.coach.presentation.common.Feeling

const val RESULT_FEELING_GREAT = 10
const val RESULT_FEELING_GOOD = 11
const val RESULT_FEELING_SOSO = 12
const val RESULT_FEELING_HURT = 13

fun Int.asFeeling(): Feeling? {
    return when (this) {
        RESULT_FEELING_GREAT -> Feeling.GREAT
        RESULT_FEELING_GOOD -> Feeling.GOOD
        RESULT_FEELING_SOSO -> Feeling.SOSO
        RESULT_FEELING_HURT -> Feeling.HURT
        else -> null
    }
}

/**
 * Null maps to Activity.RESULT_CANCELED, which asFeeling turns back into null because it is
 * outside 10 to 13.
 */
fun Feeling?.asResultCode(): Int {
    return when (this) {
        Feeling.GREAT -> RESULT_FEELING_GREAT
        Feeling.GOOD -> RESULT_FEELING_GOOD
        Feeling.SOSO -> RESULT_FEELING_SOSO
        Feeling.HURT -> RESULT_FEELING_HURT
        else -> Activity.RESULT_CANCELED
    }
}
