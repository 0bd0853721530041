/*
 * Wraps the given composable content in a.a, called with false.
 */
package com.torrodex.coach.articles.setup

import androidx.compose.runtime.Composable
import com.torrodex.coach.articles.j70.a

@Composable
fun DcWonderTheme(content: @Composable () -> Unit) {
    a.a(false) {
        content()
    }
}
