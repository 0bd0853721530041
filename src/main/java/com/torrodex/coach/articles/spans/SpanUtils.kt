package com.torrodex.coach.articles.spans

import android.text.SpannableString
import com.torrodex.coach.articles.activity3.HeartRateMeasure

object SpanUtils {

    /**
     * Goes through toString(), so the result carries no spans from the source text.
     */
    private val toSpannable: (HeartRateMeasure) -> SpannableString = { SpannableString(it.text().toString()) }


}
