/*
 * Lists three states: on, off, and an indeterminate third value.
 */
package com.torrodex.coach.articles.tristate

enum class TriState {
    On, Off, Indeterminate
}
