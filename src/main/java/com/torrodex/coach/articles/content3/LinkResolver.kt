/*
 * Contract for turning a possibly null fragment link into a string.
 */
package com.torrodex.coach.articles.content3

interface LinkResolver {
  fun resolveLink(link: Fragment.Link?): String
}
