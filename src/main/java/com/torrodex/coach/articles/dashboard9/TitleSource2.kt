package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.s21.i

/**
 * Stream of title strings.
 */
interface TitleSource2 {
    fun observeTitles(): i<String>
}
