/*
 * Type-group object for the free-session block, ranked second in display order.
 */
package com.torrodex.coach.articles.mx

object HomeFreeSessionType : HomeItemTypeGroup()
