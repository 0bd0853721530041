/*
 * Formats seconds as minutes and two-digit seconds, dropping fractions; 3725.9 gives 62:05.
 */
package com.torrodex.coach.articles.youtube

import android.annotation.SuppressLint

object TimeFormatter {

    @SuppressLint("DefaultLocale")
    @JvmStatic
    fun formatSeconds(timeInSeconds: Float): String {
        val minutes = (timeInSeconds / 60).toInt()
        val seconds = (timeInSeconds % 60).toInt()
        return String.format("%d:%02d", minutes, seconds)
    }
}
