/*
 * Serves every lookup from the fixed map passed in at construction.
 */
package com.torrodex.coach.articles.content3

class MapFragmentStore(private val fragments: Map<String, Fragment>) : FragmentStore() {
  override fun getFragments() = fragments
}
