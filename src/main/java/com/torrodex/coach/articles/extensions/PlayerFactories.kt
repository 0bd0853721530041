/*
 * Builds ExoPlayer components for fragments. The data source factory's HTTP requests carry the
 * app's package name as the user agent and report transfers to a bandwidth meter. The track
 * selector uses the defaults, and the player is set to play as soon as it is ready with its volume
 * at zero.
 */
package com.torrodex.coach.articles.extensions

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

/**
 * Each call builds a new meter, so data source factories never share a meter.
 */
private fun buildBandwidthMeter(
    context: Context
): DefaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

/**
 * Data source factory built from the app's package name and a bandwidth meter.
 */
fun Fragment.createDataSourceFactory(
    context: Context
): DefaultDataSource.Factory =

    DefaultDataSource.Factory(
        context,
        DefaultHttpDataSource.Factory().setUserAgent(context.packageName)
    ).setTransferListener(

        buildBandwidthMeter(context)
    )


fun Fragment.createTrackSelector() =

    DefaultTrackSelector()

fun Fragment.createPlayer(context: Context): ExoPlayer {

    return buildPlayer(context)
}

private fun buildPlayer(
    context: Context
): ExoPlayer = ExoPlayer.Builder(context).build().apply {

    setRepeatMode(2)
    setPlayWhenReady(true)
    setVolume(0f)
}
