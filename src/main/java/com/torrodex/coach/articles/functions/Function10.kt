/*
 * Declares a ten-parameter function type on kotlin.Function with no invoke member.
 */
package com.torrodex.coach.articles.functions

import kotlin.Function

interface Function10<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> : Function<R>
