package com.torrodex.coach.articles.programlist

/**
 * Saved in fragment arguments by ordinal, so reordering or inserting constants changes what stored
 * arguments read back as.
 */
enum class ProgramHomeMode {
    BROWSE,
    EDIT
}
