package com.torrodex.coach.presentation.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torrodex.coach.presentation.R

/**
 * The feelings of a sum-up, with their tag, smiley and texts.
 */
enum class Feeling(val tag: Tag, @DrawableRes val smileyRes: Int, @StringRes val nameRes: Int, @StringRes val textRes: Int) {

    HURT(Tag.HURT, R.drawable.sum_up_feeling_hurt_small, R.string.Sum_Up_Feelings_Hurt_title, R.string.Sum_Up_Feelings_Hurt_description),
    SOSO(Tag.SOSO, R.drawable.sum_up_feeling_ok_small, R.string.Sum_Up_Feelings_So_So_title, R.string.Sum_Up_Feelings_So_So_description),
    GOOD(Tag.GOOD, R.drawable.sum_up_feeling_good_small, R.string.Sum_Up_Feelings_Good_title, R.string.Sum_Up_Feelings_Good_description),
    GREAT(Tag.GREAT, R.drawable.sum_up_feeling_great_small, R.string.Sum_Up_Feelings_Great_title, R.string.Sum_Up_Feelings_Great_description);

    /**
     * The tag that a feeling is kept as among the tags of a session.
     */
    enum class Tag(val tagValue: String) {
        HURT("hurt"),
        SOSO("soso"),
        GOOD("good"),
        GREAT("great")
    }

    companion object {

        /**
         * Compares tag values ignoring case. Returns null when nothing matches, and the first
         * entry in declaration order when several do.
         */
        fun fromTag(tag: String): Feeling? = values().find { it.tag.tagValue.equals(tag, ignoreCase = true) }
    }
}
