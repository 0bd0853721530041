/*
 * Two row kinds; LastEventAdapter uses each ordinal as a RecyclerView view type.
 */
package com.torrodex.coach.articles.requestlog

enum class EventKind {
  ANALYTICS,
  API
}
