/*
 * Two-value mode flag, ADD or EDIT, with no behaviour of its own.
 */
package com.torrodex.coach.articles.edit

enum class EditMode {
    ADD,
    EDIT
}
