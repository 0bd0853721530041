/*
 * Holds a private lambda that copies a DCMeasure's text into a plain SpannableString.
 */
package com.torrodex.coach.articles.spans

import android.text.SpannableString
import com.torrodex.coach.domain.entities.DCMeasure
object SpanUtils {

    private val toSpannable: (DCMeasure) -> SpannableString = { SpannableString(it.text().toString()) }


}
