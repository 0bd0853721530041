/*
 * Free-session call-to-action block, as a singleton typed by HomeFreeSessionType.
 */
package com.torrodex.coach.articles.mx

object HomeFreeSessionItem : HomeActionItem(HomeFreeSessionType)
