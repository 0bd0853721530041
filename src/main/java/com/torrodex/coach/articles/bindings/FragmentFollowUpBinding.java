/*
 * Maps the fragment_follow_up layout onto twenty-four typed public fields plus a private root.
 * inflate produces the tree and passes it to bind. bind resolves twenty-three children by id, one
 * after another, and takes the twenty-fourth, rootLayout, from the root view itself. The private
 * constructor receives the references only when every lookup succeeds, so no field is null
 * afterwards. The first missing id aborts construction with a NullPointerException naming it.
 */
package com.torrodex.coach.articles.bindings;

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
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.section.PlaceholderView;
import com.torrodex.coach.presentation.common.section.SectionLayout;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.common.view.carousel.CarouselView;
import com.torrodex.coach.presentation.main.report.chart.ChartView;
import com.torrodex.coach.presentation.main.report.chart.weight.view.WeightPreviewChartView;
import com.geonaute.geonaute.R;

public final class FragmentFollowUpBinding implements ViewBinding {

  /**
   * root and rootLayout end up referencing the same LinearLayout, because bind casts rootView for
   * both; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout root;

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
   * filtersBarrier and guidelineCenter are ConstraintLayout helpers, which are View subclasses, so
   * they are found and bound like any other child.
   */
  @NonNull
  public final Barrier filtersBarrier;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final CarouselView historyCarousel;

  /**
   * The history, statistics and weight groups each bind a SectionLayout and a PlaceholderView
   * under distinct ids, so the three pairs are separate view objects.
   */
  @NonNull
  public final PlaceholderView historyPlaceholder;

  @NonNull
  public final SectionLayout historySection;

  /**
   * metricTypeFilter and sportFilter are plain Spinner widgets; any adapter or selection handling
   * is left to the caller.
   */
  @NonNull
  public final Spinner metricTypeFilter;

  /**
   * Unlike the other public fields, rootLayout is not looked up by id; it is the root view itself,
   * identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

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

  /**
   * weightDivider is typed as plain View, so any view type under that id passes the cast and only
   * its presence is checked.
   */
  @NonNull
  public final View weightDivider;

  @NonNull
  public final PlaceholderView weightPlaceholder;

  @NonNull
  public final SectionLayout weightSection;

  /**
   * Reached only from bind; the argument order must match the order bind passes, since several
   * parameters share a type (four DCTextView, three PlaceholderView, three SectionLayout), and a
   * swap would still compile.
   */
  private FragmentFollowUpBinding(@NonNull LinearLayout root, @NonNull RelativeLayout chartLayout,
      @NonNull DCTextView currentWeightDateText, @NonNull DCTextView currentWeightText,
      @NonNull DCTextView deltaDescriptionText, @NonNull ConstraintLayout descriptionsLayout,
      @NonNull Barrier filtersBarrier, @NonNull Guideline guidelineCenter,
      @NonNull CarouselView historyCarousel, @NonNull PlaceholderView historyPlaceholder,
      @NonNull SectionLayout historySection, @NonNull Spinner metricTypeFilter,
      @NonNull LinearLayout rootLayout, @NonNull Spinner sportFilter,
      @NonNull ChartView statisticsChart, @NonNull ConstraintLayout statisticsContainer,
      @NonNull TextView statisticsEmptyPeriodWarning,
      @NonNull PlaceholderView statisticsPlaceholder, @NonNull SectionLayout statisticsSection,
      @NonNull WeightPreviewChartView weightChartView, @NonNull FrameLayout weightContents,
      @NonNull DCTextView weightDeltaText, @NonNull View weightDivider,
      @NonNull PlaceholderView weightPlaceholder, @NonNull SectionLayout weightSection) {
    this.root = root;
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
    this.rootLayout = rootLayout;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the layout params while returning
    // the follow-up root itself, which bind needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_follow_up, parent, false);
    // Manual attach after inflation; this requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout containing all twenty-three
   * ids; it inflates nothing itself.
   */
  @NonNull
  public static FragmentFollowUpBinding bind(@NonNull View rootView) {
    // Look up each child by id; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any of the twenty-three checks jump straight to the error lines
    // below, while id keeps the last id tried; reaching the end of the block without a break is
    // impossible, because success returns inside it.
    missingId: {
      id = R.id.chartLayout;
      RelativeLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.currentWeightDateText;
      DCTextView currentWeightDateText = ViewBindings.findChildViewById(rootView, id);
      if (currentWeightDateText == null) {
        break missingId;
      }

      id = R.id.currentWeightText;
      DCTextView currentWeightText = ViewBindings.findChildViewById(rootView, id);
      if (currentWeightText == null) {
        break missingId;
      }

      id = R.id.deltaDescriptionText;
      DCTextView deltaDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (deltaDescriptionText == null) {
        break missingId;
      }

      id = R.id.descriptionsLayout;
      ConstraintLayout descriptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionsLayout == null) {
        break missingId;
      }

      id = R.id.filtersBarrier;
      Barrier filtersBarrier = ViewBindings.findChildViewById(rootView, id);
      if (filtersBarrier == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.historyCarousel;
      CarouselView historyCarousel = ViewBindings.findChildViewById(rootView, id);
      if (historyCarousel == null) {
        break missingId;
      }

      id = R.id.historyPlaceholder;
      PlaceholderView historyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (historyPlaceholder == null) {
        break missingId;
      }

      id = R.id.historySection;
      SectionLayout historySection = ViewBindings.findChildViewById(rootView, id);
      if (historySection == null) {
        break missingId;
      }

      id = R.id.metricTypeFilter;
      Spinner metricTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (metricTypeFilter == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the first eleven lookups succeed, and a missing earlier
      // child is reported first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.sportFilter;
      Spinner sportFilter = ViewBindings.findChildViewById(rootView, id);
      if (sportFilter == null) {
        break missingId;
      }

      id = R.id.statisticsChart;
      ChartView statisticsChart = ViewBindings.findChildViewById(rootView, id);
      if (statisticsChart == null) {
        break missingId;
      }

      id = R.id.statisticsContainer;
      ConstraintLayout statisticsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statisticsContainer == null) {
        break missingId;
      }

      id = R.id.statisticsEmptyPeriodWarning;
      TextView statisticsEmptyPeriodWarning = ViewBindings.findChildViewById(rootView, id);
      if (statisticsEmptyPeriodWarning == null) {
        break missingId;
      }

      id = R.id.statisticsPlaceholder;
      PlaceholderView statisticsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statisticsPlaceholder == null) {
        break missingId;
      }

      id = R.id.statisticsSection;
      SectionLayout statisticsSection = ViewBindings.findChildViewById(rootView, id);
      if (statisticsSection == null) {
        break missingId;
      }

      id = R.id.weightChartView;
      // WeightPreviewChartView, like ChartView above, is a project view; the assignment casts the
      // generic result, so a different view type under the id raises ClassCastException instead of
      // the missing-view error.
      WeightPreviewChartView weightChartView = ViewBindings.findChildViewById(rootView, id);
      if (weightChartView == null) {
        break missingId;
      }

      id = R.id.weightContents;
      FrameLayout weightContents = ViewBindings.findChildViewById(rootView, id);
      if (weightContents == null) {
        break missingId;
      }

      id = R.id.weightDeltaText;
      DCTextView weightDeltaText = ViewBindings.findChildViewById(rootView, id);
      if (weightDeltaText == null) {
        break missingId;
      }

      id = R.id.weightDivider;
      View weightDivider = ViewBindings.findChildViewById(rootView, id);
      if (weightDivider == null) {
        break missingId;
      }

      id = R.id.weightPlaceholder;
      PlaceholderView weightPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (weightPlaceholder == null) {
        break missingId;
      }

      id = R.id.weightSection;
      SectionLayout weightSection = ViewBindings.findChildViewById(rootView, id);
      if (weightSection == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object as rootLayout; all
      // twenty-four public references are passed in parameter order.
      return new FragmentFollowUpBinding((LinearLayout) rootView, chartLayout, currentWeightDateText,
          currentWeightText, deltaDescriptionText, descriptionsLayout, filtersBarrier,
          guidelineCenter, historyCarousel, historyPlaceholder, historySection, metricTypeFilter,
          rootLayout, sportFilter, statisticsChart, statisticsContainer,
          statisticsEmptyPeriodWarning, statisticsPlaceholder, statisticsSection,
          weightChartView, weightContents, weightDeltaText, weightDivider, weightPlaceholder,
          weightSection);
    }
    // Example: if sportFilter is absent, id is R.id.sportFilter at the break, and the message
    // reads Missing required view with ID: followed by the package-qualified id/sportFilter name;
    // later ids are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
