/*
 * Shows a program session as a RecyclerView list of mixed rows. Assigning items refreshes the
 * whole list. RecyclerView then asks each row's type, creates a holder and layout for that type,
 * and binds the row's item to it. The four constructor callbacks are never called here; they are
 * handed only to the holders that handle clicks.
 */
package com.torrodex.coach.articles.programsession

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.extensions.inflateDetached
import com.torrodex.coach.articles.glide.InvalidViewTypeException
import com.torrodex.coach.articles.viewholders2.ActivityViewHolder
import com.torrodex.coach.articles.viewholders2.AssociatedAdviceViewHolder
import com.torrodex.coach.articles.viewholders2.BaseViewHolder
import com.torrodex.coach.articles.viewholders2.CarouselViewHolder
import com.torrodex.coach.articles.viewholders2.TextViewHolder
import com.torrodex.coach.articles.viewholders2.VideoViewHolder
import com.torrodex.coach.articles.viewitems.AssociatedAdviceViewItem
import com.torrodex.coach.articles.viewitems.CoachAdviceViewItem
import com.torrodex.coach.articles.viewitems.GeneralViewItem
import com.torrodex.coach.articles.viewitems.HistoryViewItem
import com.torrodex.coach.articles.viewitems.SectionViewItem
import com.torrodex.coach.articles.viewitems.ViewItem
import com.geonaute.geonaute.R
import kotlin.properties.Delegates

class ProgramSessionAdapter(
  private val historyClickCallback: (String) -> Unit,
  private val associatedAdviceCallback: (String) -> Unit,
  private val moreAdviceCallback: () -> Unit,
  private val videoClickCallback: (String) -> Unit
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

  /**
   * Every assignment calls notifyDataSetChanged, even one of an equal list, so all visible rows
   * rebind with no diffing or item animations. As RecyclerView requires, assign on the main
   * thread.
   */
  var items by Delegates.observable(emptyList<ViewItem>()) { _, _, _ -> notifyDataSetChanged() }

  /**
   * The type comes from the item itself, so it must match a branch in onCreateViewHolder, or
   * creating the holder throws.
   */
  override fun getItemViewType(position: Int): Int = items[position].viewType

  override fun getItemCount(): Int = items.size

  // View types are the values returned by ViewItem.viewType
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
    0 -> TextViewHolder(parent.inflateDetached(R.layout.item_program_session_general))
    1 -> VideoViewHolder(videoClickCallback,
                         parent.inflateDetached(R.layout.item_simple_session_section))
    2 -> ActivityViewHolder(historyClickCallback,
                            parent.inflateDetached(R.layout.item_coached_session_history))
    3 -> CarouselViewHolder(
      parent.inflateDetached(R.layout.item_simple_session_coach_advice))
    // Type 5 is the only holder that gets two callbacks. Any other value without a branch here,
    // for example 6, reaches the else branch and throws InvalidViewTypeException.
    5 -> AssociatedAdviceViewHolder(associatedAdviceCallback, moreAdviceCallback,
      parent.inflateDetached(R.layout.item_simple_session_associated_advices))
    else -> throw InvalidViewTypeException(viewType)
  }

  /**
   * The holder is matched by its class and the item is cast with as?. If the item at a position is
   * not the kind its holder expects, the cast gives null and the row is skipped silently. For
   * example, a HistoryViewItem at a TextViewHolder's position is never bound.
   */
  override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
    when (holder) {
      is TextViewHolder -> (items[position] as? GeneralViewItem)?.let { holder.bind(it) }
      is VideoViewHolder -> (items[position] as? SectionViewItem)?.let { holder.bind(it) }
      is ActivityViewHolder -> (items[position] as? HistoryViewItem)?.let { holder.bind(it) }
      is CarouselViewHolder -> (items[position] as? CoachAdviceViewItem)?.let { holder.bind(it) }
      is AssociatedAdviceViewHolder -> (items[position] as? AssociatedAdviceViewItem)?.let { holder.bind(it) }
    }
  }
}
