package com.torrodex.coach.articles.extensions

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.torrodex.coach.articles.da0.s
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.torrodex.coach.articles.p80.w
import com.torrodex.coach.articles.u80.i

/**
 * A new meter is built for each data source factory.
 */
private fun buildBandwidthMeter(
    context: Context
): DefaultBandwidthMeter = DefaultBandwidthMeter.b(context).a()

/**
 * Data source factory built from the app's package name and a bandwidth meter.
 */
fun Fragment.createDataSourceFactory(
    context: Context
): s.a =

    s.a(
        context,
        DefaultHttpDataSource.b().c(context.packageName)
    ).c(

        buildBandwidthMeter(context)
    )


fun Fragment.createTrackSelector() =

    i()

fun Fragment.createPlayer(context: Context): w {

    return buildPlayer(context)
}

/**
 * Each call builds a new instance with the same fixed settings applied below.
 */
private fun buildPlayer(
    context: Context
): w = w.b(context).e().apply {

    W(2)
    p(true)
    h(0f)
}
