/*
 * Callback contract that receives one boolean connection flag on each change.
 */
package com.torrodex.coach.articles.sensor

interface Listener {
    fun onChanged(connected: Boolean)
}
