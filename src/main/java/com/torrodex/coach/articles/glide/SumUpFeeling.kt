package com.torrodex.coach.articles.glide

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torrodex.coach.articles.activity3.SumUpTag
import com.geonaute.geonaute.R

/**
 * The feelings of a sum-up, with their tag, smiley and texts.
 */
enum class SumUpFeeling(val tag: SumUpTag, @DrawableRes val smileyRes: Int, @StringRes val nameRes: Int, @StringRes val textRes: Int) {

    HURT(SumUpTag.HURT, R.drawable.sum_up_feeling_hurt_small, R.string.Sum_Up_Feelings_Hurt_title, R.string.Sum_Up_Feelings_Hurt_description),
    SOSO(SumUpTag.SOSO, R.drawable.sum_up_feeling_ok_small, R.string.Sum_Up_Feelings_So_So_title, R.string.Sum_Up_Feelings_So_So_description),
    GOOD(SumUpTag.GOOD, R.drawable.sum_up_feeling_good_small, R.string.Sum_Up_Feelings_Good_title, R.string.Sum_Up_Feelings_Good_description),
    GREAT(SumUpTag.GREAT, R.drawable.sum_up_feeling_great_small, R.string.Sum_Up_Feelings_Great_title, R.string.Sum_Up_Feelings_Great_description);

    companion object {

        /**
         * Compares tag values ignoring case. Returns null when nothing matches, and the first
         * entry in declaration order when several do.
         */
        fun fromTag(tag: String): SumUpFeeling? = values().find { it.tag.value.equals(tag, ignoreCase = true) }
    }
}
