/*
 * Single-method callback that receives a Float value.
 */
package com.torrodex.coach.articles.listener

interface ValueListener {
    fun onValueChanged(value: Float)
}
