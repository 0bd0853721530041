/*
 * Looks up content fragments by field name in a map that subclasses supply, then narrows them to
 * specific fragment types or turns them into plain text. Every accessor goes through getFragment,
 * which tries an exact key first and otherwise falls back to indexed keys such as "field[0]".
 * Subclasses only implement getFragments, which is called again on every lookup.
 */
package com.torrodex.coach.articles.content3

import com.torrodex.coach.articles.content.Fragment.ChunkFragment
import com.torrodex.coach.articles.content.Fragment.LinkFragment
import com.torrodex.coach.articles.content.Fragment.MarkupFragment
import com.torrodex.coach.articles.content.Fragment.NodeFragment
import com.torrodex.coach.articles.content.Fragment.NumberFragment
import com.torrodex.coach.articles.content.Fragment.PlainFragment
import com.torrodex.coach.articles.content.Fragment.StringFragment
import com.torrodex.coach.articles.content.Fragment.ValueFragment

abstract class FragmentStore {

  abstract fun getFragments(): Map<String, Fragment>

  /**
   * An exact key wins. Otherwise the first indexed match in the map's iteration order is used,
   * which is not necessarily index 0: "tags[10]" can come before "tags[2]".
   */
  fun getFragment(field: String): Fragment? {
    return getFragments()[field] ?: findFragments(field).firstOrNull()
  }

  /**
   * A plain key equal to field is never included, only indexed ones. Returns an empty list when
   * nothing matches.
   */
  fun findFragments(field: String): List<Fragment> {
    // \Q..\E makes dots or brackets in field match literally. The whole key must match the
    // pattern, e.g. field "tags" matches "tags[3]" but not "oldtags[1]".
    return getFragments().filter { entry ->
      Regex("\\Q$field\\E\\[\\d+\\]").matches(entry.key)
    }.values.toList()
  }

  fun getLinkFragment(field: String): LinkFragment? {
    return when (val fragment = getFragment(field)) {
      is LinkFragment -> fragment
      is NodeFragment -> {
        // A node fragment yields its first Link node wrapped in a new LinkFragment, or null when
        // it has no link nodes.
        fragment.nodes.filterIsInstance<NodeFragment.Node.Link>()
          .map { LinkFragment(link = it.link) }.firstOrNull()
      }
      else -> null
    }
  }

  /**
   * The typed getters return null both when the field is absent and when the fragment has another
   * type.
   */
  fun getPlainFragment(field: String): PlainFragment? {
    return getFragment(field) as? PlainFragment
  }

  fun getMarkupFragment(field: String): MarkupFragment? {
    return getFragment(field) as? MarkupFragment
  }

  fun getNodeFragment(field: String): NodeFragment? {
    return getFragment(field) as? NodeFragment
  }

  /**
   * Never returns null, since missing or unsupported fragments give "". Node fragments keep only
   * Text nodes, joined by newlines and trimmed at the ends, e.g. " a" and "b " give "a\nb".
   */
  fun getFragmentText(field: String): String {
    return when (val fragment = getFragment(field)) {
      is NodeFragment -> fragment.nodes.filterIsInstance<NodeFragment.Node.Text>()
        .map { it.text }.joinToString(separator = "\n").trim()
      is NumberFragment -> fragment.value?.toString() ?: ""
      is StringFragment -> fragment.value
      is ValueFragment -> fragment.value
      is ChunkFragment -> fragment.value.toString()
      else -> ""
    }
  }

  /**
   * An empty companion object lets extension functions be attached as FragmentStore members.
   */
  companion object
}
