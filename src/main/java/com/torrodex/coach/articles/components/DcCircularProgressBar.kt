/*
 * Forwards the caller's modifier and the fixed value b.a.x to a single call of a.
 */
package com.torrodex.coach.articles.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrodex.coach.articles.h70.b
import com.torrodex.coach.articles.r0.a

@Composable
fun DcCircularProgressBar(modifier: Modifier = Modifier) {
    a(
        modifier,
        b.a.x,
    )
}
