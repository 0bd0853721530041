/*
 * Holds min, max and step, plus a cursor that starts at min.
 */
package com.torrodex.coach.articles.heartrate3

class IntProgression(private val min: Int, private val max: Int, private val step: Int) {

    private var next = min
    private var started = true
}
