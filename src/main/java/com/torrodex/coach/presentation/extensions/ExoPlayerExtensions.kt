/*
 * Builds the ExoPlayer pieces a fragment needs for playback: a looping muted player that starts by
 * itself, a data source factory backed by a bandwidth meter, and default extractors.
 */
package com.torrodex.coach.presentation.extensions

import android.content.Context

import androidx.fragment.app.Fragment

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

fun Fragment.createSimplePlayer(context: Context): com.google.android.exoplayer2.SimpleExoPlayer = createRepeatingMutedPlayer(context)

/**
 * The package name serves as the user agent, and each call builds a fresh bandwidth meter rather
 * than sharing one.
 */
fun Fragment.createDataSourceFactory(context: Context): com.google.android.exoplayer2.upstream.DefaultDataSourceFactory = com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(context, context.packageName, createBandWidthMeter(context))

fun Fragment.createExtractorsFactory(): com.google.android.exoplayer2.extractor.DefaultExtractorsFactory = com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()

private fun createBandWidthMeter(context: Context): com.google.android.exoplayer2.upstream.DefaultBandwidthMeter =
    com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.Builder(context).build()

/**
 * Repeats all items endlessly, starts as soon as media is prepared, and stays silent at zero
 * volume.
 */
private fun createRepeatingMutedPlayer(context: Context): com.google.android.exoplayer2.SimpleExoPlayer = SimpleExoPlayer.Builder(context)
    .build().apply {
        repeatMode = Player.REPEAT_MODE_ALL
        playWhenReady = true
        volume = 0f
    }
