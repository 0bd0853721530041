/*
 * Maps each congratulatory image key from the domain to its drawable resource id, with one fixed
 * resource per key.
 */
package com.torrodex.coach.articles.celebration

import androidx.annotation.DrawableRes
import com.torrodex.coach.articles.celebrationdomain.CongratulatoryImage
import com.torrodex.coach.articles.celebrationdomain.CongratulatoryImage.*
import com.geonaute.geonaute.R

class CongratulatoryImageMapper {

    @DrawableRes
    fun getDrawableRes(congratulatoryImage: CongratulatoryImage): Int {
        // With no else branch, the when must cover every CongratulatoryImage value, so a new value
        // fails compilation until it is mapped here.
        return when (congratulatoryImage) {
            IMAGE1 -> R.drawable.celebration_1
            IMAGE2 -> R.drawable.celebration_2
            IMAGE3 -> R.drawable.celebration_3
            IMAGE4 -> R.drawable.celebration_4
            IMAGE5 -> R.drawable.celebration_5
            IMAGE6 -> R.drawable.celebration_6
            IMAGE7 -> R.drawable.celebration_7
            IMAGE8 -> R.drawable.celebration_8
        }
    }
}
