/*
 * Holds two composable lambdas that both render the same splash screen through splashScreen1.
 */
package com.torrodex.coach.articles.splashscreen

import androidx.compose.runtime.Composable

object SplashComposables {

    val splashContent1: @Composable () -> Unit = {
        splashScreen1()
    }

    val splashContent: @Composable () -> Unit = {
        splashScreen1()
    }
}
