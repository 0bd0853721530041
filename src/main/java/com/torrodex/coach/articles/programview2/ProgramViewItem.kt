package com.torrodex.coach.articles.programview2

// viewType tells the adapter which kind of row an item is drawn as
sealed class ProgramViewItem(val viewType: Int) {

    /**
     * Empty companion lets extension functions be declared on ProgramViewItem itself.
     */
    companion object
}
