package com.torrodex.coach.device

import android.content.Context
import com.torrodex.coach.articles.vibration.Haptics
import com.torrodex.coach.domain.gateways.VibratorController

/**
 * Vibrates the phone during an activity, through the other version's Haptics: one short
 * vibration for a notice, three for an alert.
 */
class AndroidVibrator(context: Context) : VibratorController {

    private val haptics = Haptics(context)

    override fun vibrateOnce() = haptics.begin()

    override fun vibrateAlert() = haptics.finish()
}
