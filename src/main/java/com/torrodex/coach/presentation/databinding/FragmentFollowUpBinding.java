/*
 * Holds typed references to the views of the follow-up screen layout, so callers reach them
 * without doing their own lookups. One of the two inflate methods expands the layout. Then bind
 * walks the tree, resolving each required view by its ID in a fixed order, and stops at the first
 * one that is absent. The constructor only stores what bind found. Every field is final and set
 * once, so a binding describes a single inflated tree and must be rebuilt whenever the layout is
 * inflated again.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.section.PlaceholderView;
import com.torrodex.coach.presentation.common.section.SectionLayout;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.common.view.carousel.CarouselView;
import com.torrodex.coach.presentation.main.report.followup.chart.ChartView;
import com.torrodex.coach.presentation.main.report.followup.chart.weight.view.WeightPreviewChartView;

public final class FragmentFollowUpBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view, returned by getRoot. It is also the object stored in
   * networkBannerContainer, so both names refer to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chartLayout;

  @NonNull
  public final DCTextView currentWeightDateText;

  @NonNull
  public final DCTextView currentWeightText;

  @NonNull
  public final DCTextView deltaDescriptionText;

  @NonNull
  public final ConstraintLayout descriptionsLayout;

  /**
   * A ConstraintLayout barrier, which positions sibling views rather than drawing any content of
   * its own.
   */
  @NonNull
  public final Barrier filtersBarrier;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final CarouselView historyCarousel;

  @NonNull
  public final PlaceholderView historyPlaceholder;

  @NonNull
  public final SectionLayout historySection;

  @NonNull
  public final Spinner metricTypeFilter;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so any child added to this
   * container goes directly into the screen's top-level layout.
   */
  @NonNull
  public final LinearLayout networkBannerContainer;

  @NonNull
  public final Spinner sportFilter;

  @NonNull
  public final ChartView statisticsChart;

  @NonNull
  public final ConstraintLayout statisticsContainer;

  @NonNull
  public final TextView statisticsEmptyPeriodWarning;

  @NonNull
  public final PlaceholderView statisticsPlaceholder;

  @NonNull
  public final SectionLayout statisticsSection;

  @NonNull
  public final WeightPreviewChartView weightChartView;

  @NonNull
  public final FrameLayout weightContents;

  @NonNull
  public final DCTextView weightDeltaText;

  @NonNull
  public final View weightDivider;

  @NonNull
  public final PlaceholderView weightPlaceholder;

  @NonNull
  public final SectionLayout weightSection;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null; each parameter is stored as is.
   */
  private FragmentFollowUpBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout chartLayout,
      @NonNull DCTextView currentWeightDateText, @NonNull DCTextView currentWeightText,
      @NonNull DCTextView deltaDescriptionText, @NonNull ConstraintLayout descriptionsLayout,
      @NonNull Barrier filtersBarrier, @NonNull Guideline guidelineCenter,
      @NonNull CarouselView historyCarousel, @NonNull PlaceholderView historyPlaceholder,
      @NonNull SectionLayout historySection, @NonNull Spinner metricTypeFilter,
      @NonNull LinearLayout networkBannerContainer, @NonNull Spinner sportFilter,
      @NonNull ChartView statisticsChart, @NonNull ConstraintLayout statisticsContainer,
      @NonNull TextView statisticsEmptyPeriodWarning,
      @NonNull PlaceholderView statisticsPlaceholder, @NonNull SectionLayout statisticsSection,
      @NonNull WeightPreviewChartView weightChartView, @NonNull FrameLayout weightContents,
      @NonNull DCTextView weightDeltaText, @NonNull View weightDivider,
      @NonNull PlaceholderView weightPlaceholder, @NonNull SectionLayout weightSection) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
    this.currentWeightDateText = currentWeightDateText;
    this.currentWeightText = currentWeightText;
    this.deltaDescriptionText = deltaDescriptionText;
    this.descriptionsLayout = descriptionsLayout;
    this.filtersBarrier = filtersBarrier;
    this.guidelineCenter = guidelineCenter;
    this.historyCarousel = historyCarousel;
    this.historyPlaceholder = historyPlaceholder;
    this.historySection = historySection;
    this.metricTypeFilter = metricTypeFilter;
    this.networkBannerContainer = networkBannerContainer;
    this.sportFilter = sportFilter;
    this.statisticsChart = statisticsChart;
    this.statisticsContainer = statisticsContainer;
    this.statisticsEmptyPeriodWarning = statisticsEmptyPeriodWarning;
    this.statisticsPlaceholder = statisticsPlaceholder;
    this.statisticsSection = statisticsSection;
    this.weightChartView = weightChartView;
    this.weightContents = weightContents;
    this.weightDeltaText = weightDeltaText;
    this.weightDivider = weightDivider;
    this.weightPlaceholder = weightPlaceholder;
    this.weightSection = weightSection;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, matching the cast performed in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the XML are not resolved
   * against any container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout parameters are generated for it, then
   * attaches manually when asked. With attachToParent true, parent must be non-null, since
   * parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here: attaching inside inflate would make it return the parent instead of the
    // inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_follow_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView in declaration order and builds the binding.
   * rootView must be a LinearLayout or the cast in the return throws ClassCastException, and any
   * child of the wrong class fails its own cast the same way.
   */
  @NonNull
  public static FragmentFollowUpBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labeled block: every failed lookup breaks out of it to the shared error path below, and only
    // full success reaches the return inside it.
    missingId: {
      id = R.id.chartLayout;
      RelativeLayout chartLayout = (RelativeLayout) rootView.findViewById(id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.currentWeightDateText;
      DCTextView currentWeightDateText = (DCTextView) rootView.findViewById(id);
      if (currentWeightDateText == null) {
        break missingId;
      }

      id = R.id.currentWeightText;
      DCTextView currentWeightText = (DCTextView) rootView.findViewById(id);
      if (currentWeightText == null) {
        break missingId;
      }

      id = R.id.deltaDescriptionText;
      DCTextView deltaDescriptionText = (DCTextView) rootView.findViewById(id);
      if (deltaDescriptionText == null) {
        break missingId;
      }

      id = R.id.descriptionsLayout;
      ConstraintLayout descriptionsLayout = (ConstraintLayout) rootView.findViewById(id);
      if (descriptionsLayout == null) {
        break missingId;
      }

      id = R.id.filtersBarrier;
      Barrier filtersBarrier = (Barrier) rootView.findViewById(id);
      if (filtersBarrier == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = (Guideline) rootView.findViewById(id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.historyCarousel;
      CarouselView historyCarousel = (CarouselView) rootView.findViewById(id);
      if (historyCarousel == null) {
        break missingId;
      }

      id = R.id.historyPlaceholder;
      PlaceholderView historyPlaceholder = (PlaceholderView) rootView.findViewById(id);
      if (historyPlaceholder == null) {
        break missingId;
      }

      id = R.id.historySection;
      SectionLayout historySection = (SectionLayout) rootView.findViewById(id);
      if (historySection == null) {
        break missingId;
      }

      id = R.id.metricTypeFilter;
      Spinner metricTypeFilter = (Spinner) rootView.findViewById(id);
      if (metricTypeFilter == null) {
        break missingId;
      }

      // Uses the root itself rather than a lookup, so there is no null check, and id still holds
      // R.id.metricTypeFilter from the previous step.
      LinearLayout networkBannerContainer = (LinearLayout) rootView;

      id = R.id.sportFilter;
      Spinner sportFilter = (Spinner) rootView.findViewById(id);
      if (sportFilter == null) {
        break missingId;
      }

      id = R.id.statisticsChart;
      ChartView statisticsChart = (ChartView) rootView.findViewById(id);
      if (statisticsChart == null) {
        break missingId;
      }

      id = R.id.statisticsContainer;
      ConstraintLayout statisticsContainer = (ConstraintLayout) rootView.findViewById(id);
      if (statisticsContainer == null) {
        break missingId;
      }

      id = R.id.statisticsEmptyPeriodWarning;
      TextView statisticsEmptyPeriodWarning = (TextView) rootView.findViewById(id);
      if (statisticsEmptyPeriodWarning == null) {
        break missingId;
      }

      id = R.id.statisticsPlaceholder;
      PlaceholderView statisticsPlaceholder = (PlaceholderView) rootView.findViewById(id);
      if (statisticsPlaceholder == null) {
        break missingId;
      }

      id = R.id.statisticsSection;
      SectionLayout statisticsSection = (SectionLayout) rootView.findViewById(id);
      if (statisticsSection == null) {
        break missingId;
      }

      id = R.id.weightChartView;
      WeightPreviewChartView weightChartView = (WeightPreviewChartView) rootView.findViewById(id);
      if (weightChartView == null) {
        break missingId;
      }

      id = R.id.weightContents;
      FrameLayout weightContents = (FrameLayout) rootView.findViewById(id);
      if (weightContents == null) {
        break missingId;
      }

      id = R.id.weightDeltaText;
      DCTextView weightDeltaText = (DCTextView) rootView.findViewById(id);
      if (weightDeltaText == null) {
        break missingId;
      }

      id = R.id.weightDivider;
      // No cast: the field is declared as a plain View, so whatever view carries this ID is
      // accepted.
      View weightDivider = rootView.findViewById(id);
      if (weightDivider == null) {
        break missingId;
      }

      id = R.id.weightPlaceholder;
      PlaceholderView weightPlaceholder = (PlaceholderView) rootView.findViewById(id);
      if (weightPlaceholder == null) {
        break missingId;
      }

      id = R.id.weightSection;
      SectionLayout weightSection = (SectionLayout) rootView.findViewById(id);
      if (weightSection == null) {
        break missingId;
      }

      // Reached only when all 23 ID lookups found a view. Argument order must match the
      // constructor's parameter list, and type checking would not catch a swap among the three
      // SectionLayouts, three PlaceholderViews or four DCTextViews.
      return new FragmentFollowUpBinding((LinearLayout) rootView, chartLayout,
          currentWeightDateText, currentWeightText, deltaDescriptionText, descriptionsLayout,
          filtersBarrier, guidelineCenter, historyCarousel, historyPlaceholder, historySection,
          metricTypeFilter, networkBannerContainer, sportFilter, statisticsChart,
          statisticsContainer, statisticsEmptyPeriodWarning, statisticsPlaceholder,
          statisticsSection, weightChartView, weightContents, weightDeltaText, weightDivider,
          weightPlaceholder, weightSection);
    }
    // Example: if weightDivider is absent, id is R.id.weightDivider when the block exits, and
    // getResourceName yields its full package:id/weightDivider name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException rather than returning a partial binding, because every
    // field is declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
