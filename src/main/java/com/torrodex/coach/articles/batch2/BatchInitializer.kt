/*
 * Contract exposing one no-argument entry point, initialize2, that starts setup.
 */
package com.torrodex.coach.articles.batch2

interface BatchInitializer {

    fun initialize2()
}
