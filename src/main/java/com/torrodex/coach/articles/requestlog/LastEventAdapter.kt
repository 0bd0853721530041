/*
 * Shows a list of LastEventItem entries in a RecyclerView with two row layouts, chosen by each
 * item's type. getItemViewType returns that type's ordinal, onCreateViewHolder matches it against
 * the EventKind ordinals to inflate a binding, and onBindViewHolder hands the item's analytics
 * event or API call to that holder's bind. Each bind converts the event into a report, fills the
 * views, then paints striped backgrounds sized from the measured text views, waiting for the next
 * layout pass when sizes are not ready yet. API rows also copy the curl command or the response
 * body to the clipboard.
 */
package com.torrodex.coach.articles.requestlog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.domain.analytics.AnalyticsEvent
import com.torrodex.coach.articles.analytics5.ApiCall
import com.torrodex.coach.articles.analytics5.LastEventItem
import com.torrodex.coach.articles.layoutbinding.ArticleDetailBinding
import com.torrodex.coach.articles.layoutbinding.ArticleSummaryBinding
import com.torrodex.coach.articles.view.ViewUtils

class LastEventAdapter(private val items: List<LastEventItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Row holder for analytics events, built on ArticleSummaryBinding and filled from the event's
   * toEventReport result.
   */
  class AnalyticsViewHolder(private val binding: ArticleSummaryBinding) :
      RecyclerView.ViewHolder(binding.root) {
    fun bind(analyticsEvent: AnalyticsEvent) {
      val item = analyticsEvent.toEventReport()
      binding.titleText.text = item.date
      binding.subtitleText.text = item.valueLeft
      binding.priceText.text = item.valueRight
      // Stripe backgrounds need the measured size and line count, so wait for layout if needed
      if (ViewUtils.isLaidOut(binding.root) && !binding.root.isLayoutRequested) {
        binding.subtitleText.background = StripeBackgroundDrawable(
            binding.root.context,
            binding.subtitleText.lineCount,
            binding.subtitleText.height,
            binding.subtitleText.width)
        // tabScroll takes its row count and height from subtitleText but its own width, so its
        // bands line up with the subtitle's lines.
        binding.tabScroll.background = StripeBackgroundDrawable(
            binding.root.context,
            binding.subtitleText.lineCount,
            binding.subtitleText.height,
            binding.tabScroll.width)
      } else {
        // The listener removes itself before drawing, so it runs once; otherwise every rebind of a
        // recycled holder would add another listener that keeps firing on later layouts.
        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
              v: View,
              left: Int,
              top: Int,
              right: Int,
              bottom: Int,
              oldLeft: Int,
              oldTop: Int,
              oldRight: Int,
              oldBottom: Int,
          ) {
            v.removeOnLayoutChangeListener(this)
            binding.subtitleText.background = StripeBackgroundDrawable(
                binding.root.context,
                binding.subtitleText.lineCount,
                binding.subtitleText.height,
                binding.subtitleText.width)
            binding.tabScroll.background = StripeBackgroundDrawable(
                binding.root.context,
                binding.subtitleText.lineCount,
                binding.subtitleText.height,
                binding.tabScroll.width)
          }
        })
      }
    }
  }

  /**
   * Row holder for API calls, built on ArticleDetailBinding and filled from the call's
   * toApiCallReport result.
   */
  class ApiViewHolder(private val binding: ArticleDetailBinding) :
      RecyclerView.ViewHolder(binding.root) {
    /**
     * Both the curl and the response-body buttons go through here, so either copy puts a clip
     * labelled CURL on the clipboard and shows a short toast.
     */
    private fun copyToClipboard(string: String?) {
      val clipboard =
          binding.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      clipboard.setPrimaryClip(ClipData.newPlainText("CURL", string))
      Toast.makeText(binding.root.context, "Copied to clipboard", Toast.LENGTH_SHORT).show()
    }

    private fun copyCurl(apiEvent: ApiCall, view: View) {
      copyToClipboard(apiEvent.curl)
    }

    private fun copyResponseBody(apiEvent: ApiCall, view: View) {
      copyToClipboard(apiEvent.responseBody)
    }

    fun bind(apiEvent: ApiCall) {
      val item = apiEvent.toApiCallReport()
      binding.titleText.text = item.date
      binding.captionText.text = item.requestBody
      // GONE rather than INVISIBLE, so a missing request body takes no space in the row.
      binding.captionText.visibility = if (item.requestBody == null) View.GONE else View.VISIBLE
      binding.priceText.text = item.requestLeft
      binding.oldPriceText.text = item.requestRight
      binding.subtitleText.text = item.requestMethod
      binding.footerText.text = item.requestUrl
      binding.featureTwoText.text = item.responseCodeTime
      // The status cell turns green on success and red otherwise, using the lazily parsed
      // companion colors.
      binding.featureTwoText.setBackgroundColor(if (item.responseSuccess) greenColor else redColor)
      binding.featureThreeText.text = item.responseLeft
      binding.featureFourText.text = item.responseRight
      binding.primaryButton.setOnClickListener { view: View -> copyCurl(apiEvent, view) }
      // This reads the raw ApiCall's responseBody, not the report's. The else branch resets
      // visibility because recycled holders may still show an earlier row's body and button.
      if (apiEvent.responseBody != null) {
        binding.featureOneText.visibility = View.VISIBLE
        binding.featureOneText.text = apiEvent.responseBody
        binding.secondaryButton.visibility = View.VISIBLE
        binding.secondaryButton.setOnClickListener { view: View -> copyResponseBody(apiEvent, view) }
      } else {
        binding.featureOneText.visibility = View.GONE
        binding.secondaryButton.visibility = View.GONE
      }

      // Stripe backgrounds need the measured size and line count, so wait for layout if needed
      if (ViewUtils.isLaidOut(binding.root) && !binding.root.isLayoutRequested) {
        binding.featureThreeText.background = StripeBackgroundDrawable(
            binding.root.context,
            binding.featureThreeText.lineCount,
            binding.featureThreeText.height,
            binding.featureThreeText.width)
        // extraScroll and featureScroll take row count and height from featureThreeText and
        // priceText but widths from featureFourText and oldPriceText, so each side's bands follow
        // the lines of its left text.
        binding.extraScroll.background = StripeBackgroundDrawable(
            binding.root.context,
            binding.featureThreeText.lineCount,
            binding.featureThreeText.height,
            binding.featureFourText.width)
        binding.priceText.background = StripeBackgroundDrawable(
            binding.root.context,
            binding.priceText.lineCount,
            binding.priceText.height,
            binding.priceText.width)
        binding.featureScroll.background = StripeBackgroundDrawable(
            binding.root.context,
            binding.priceText.lineCount,
            binding.priceText.height,
            binding.oldPriceText.width)
      } else {
        // This is the same one-shot deferral as in the analytics row, which redraws all four
        // backgrounds once sizes exist.
        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
              v: View,
              left: Int,
              top: Int,
              right: Int,
              bottom: Int,
              oldLeft: Int,
              oldTop: Int,
              oldRight: Int,
              oldBottom: Int,
          ) {
            v.removeOnLayoutChangeListener(this)
            binding.featureThreeText.background = StripeBackgroundDrawable(
                binding.root.context,
                binding.featureThreeText.lineCount,
                binding.featureThreeText.height,
                binding.featureThreeText.width)
            binding.extraScroll.background = StripeBackgroundDrawable(
                binding.root.context,
                binding.featureThreeText.lineCount,
                binding.featureThreeText.height,
                binding.featureFourText.width)
            binding.priceText.background = StripeBackgroundDrawable(
                binding.root.context,
                binding.priceText.lineCount,
                binding.priceText.height,
                binding.priceText.width)
            binding.featureScroll.background = StripeBackgroundDrawable(
                binding.root.context,
                binding.priceText.lineCount,
                binding.priceText.height,
                binding.oldPriceText.width)
          }
        })
      }
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  /**
   * The view type is the ordinal of the item's type; for example, an API item gets 1, which
   * onCreateViewHolder maps back to ApiViewHolder.
   */
  override fun getItemViewType(position: Int): Int {
    return items[position].type.ordinal
  }

  /**
   * Each holder needs the matching nullable field on the item; if it is missing, the bind throws
   * instead of showing an empty row.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is AnalyticsViewHolder)
      holder.bind(items[position].analyticsEvent ?: throw Exception("Unexpected null analytics event"))
    else if (holder is ApiViewHolder)
      holder.bind(items[position].apiCall ?: throw Exception("Unexpected null api event"))
  }

  /**
   * Any view type other than the two EventKind ordinals throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == EventKind.ANALYTICS.ordinal) {
      val binding = ArticleSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      AnalyticsViewHolder(binding)
    } else if (viewType == EventKind.API.ordinal) {
      val binding = ArticleDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      ApiViewHolder(binding)
    } else
      throw Exception("Unknown view type in LastEventAdapter, should not happen")
  }

  /**
   * Each color is parsed once on first use and then shared by every ApiViewHolder.
   */
  companion object {
    val redColor: Int by lazy { Color.parseColor("#FF0000") }
    val greenColor: Int by lazy { Color.parseColor("#00D68F") }
  }
}
