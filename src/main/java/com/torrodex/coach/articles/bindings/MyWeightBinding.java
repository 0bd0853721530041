/*
 * Holds typed references to the twenty child views of the fragment_my_weight layout: measure and
 * delta texts, period buttons, chart, metric spinner, pinch interceptor, progress bar, dividers
 * and containers, so a caller can reach them without repeated lookups. inflate builds the layout
 * and passes its root to bind. bind resolves the children in alphabetical id order, stops at the
 * first one that is absent and throws, and otherwise calls the private constructor, which only
 * stores the references.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.main.report.chart.weight.view.WeightChartView;
import com.torrodex.coach.presentation.main.report.weight.gesture.InterceptPinchFrameLayout;
import com.torrodex.coach.presentation.main.report.weight.spinner.OpenAwareSpinner;
import com.geonaute.geonaute.R;

public final class MyWeightBinding implements ViewBinding {
  /**
   * This is the view getRoot returns; it is typed LinearLayout because bind casts the passed root
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionsMore;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final DCTextView deltaDescriptionText;

  @NonNull
  public final TextView displayTitleTextView;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final DCTextView mainMeasureDeltaText;

  @NonNull
  public final DCTextView mainMeasureText;

  @NonNull
  public final Button monthButton;

  @NonNull
  public final DCTextView periodDescriptionText;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final DCTextView secondMeasureText;

  @NonNull
  public final DCTextView thirdMeasureText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final Button weekButton;

  @NonNull
  public final WeightChartView weightChartView;

  @NonNull
  public final OpenAwareSpinner weightMetricSpinner;

  @NonNull
  public final InterceptPinchFrameLayout weightPinchInterceptor;

  @NonNull
  public final ProgressBar weightProgress;

  @NonNull
  public final LinearLayout weightSpinnerContainer;

  @NonNull
  public final Button yearButton;

  /**
   * Private so that each instance comes from bind, which has already checked that every argument
   * is non-null; the constructor itself does no checks.
   */
  private MyWeightBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionsMore,
      @NonNull View bottomDivider, @NonNull DCTextView deltaDescriptionText,
      @NonNull TextView displayTitleTextView, @NonNull TextView emptyMessage,
      @NonNull DCTextView mainMeasureDeltaText, @NonNull DCTextView mainMeasureText,
      @NonNull Button monthButton, @NonNull DCTextView periodDescriptionText,
      @NonNull ConstraintLayout relativeLayout, @NonNull DCTextView secondMeasureText,
      @NonNull DCTextView thirdMeasureText, @NonNull View topDivider, @NonNull Button weekButton,
      @NonNull WeightChartView weightChartView, @NonNull OpenAwareSpinner weightMetricSpinner,
      @NonNull InterceptPinchFrameLayout weightPinchInterceptor,
      @NonNull ProgressBar weightProgress, @NonNull LinearLayout weightSpinnerContainer,
      @NonNull Button yearButton) {
    this.rootView = rootView;
    this.actionsMore = actionsMore;
    this.bottomDivider = bottomDivider;
    this.deltaDescriptionText = deltaDescriptionText;
    this.displayTitleTextView = displayTitleTextView;
    this.emptyMessage = emptyMessage;
    this.mainMeasureDeltaText = mainMeasureDeltaText;
    this.mainMeasureText = mainMeasureText;
    this.monthButton = monthButton;
    this.periodDescriptionText = periodDescriptionText;
    this.relativeLayout = relativeLayout;
    this.secondMeasureText = secondMeasureText;
    this.thirdMeasureText = thirdMeasureText;
    this.topDivider = topDivider;
    this.weekButton = weekButton;
    this.weightChartView = weightChartView;
    this.weightMetricSpinner = weightMetricSpinner;
    this.weightPinchInterceptor = weightPinchInterceptor;
    this.weightProgress = weightProgress;
    this.weightSpinnerContainer = weightSpinnerContainer;
    this.yearButton = yearButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching separately means the parent's layout params apply to the new
    // root, while the root is added only when asked; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static MyWeightBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup and read only after a break, so on the error path it
    // holds exactly the id whose lookup failed.
    int id;
    // Each break leaves this labeled block and skips the constructor call, and the block ends in a
    // return, so control reaches the code after it only through a break.
    missingId: {
      id = R.id.actionsMore;
      // findChildViewById is generic, so a view found under this id but of another type throws
      // ClassCastException at this assignment instead of reaching the missing-id message.
      ImageButton actionsMore = ViewBindings.findChildViewById(rootView, id);
      if (actionsMore == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.deltaDescriptionText;
      DCTextView deltaDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (deltaDescriptionText == null) {
        break missingId;
      }

      id = R.id.displayTitleTextView;
      TextView displayTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayTitleTextView == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.mainMeasureDeltaText;
      DCTextView mainMeasureDeltaText = ViewBindings.findChildViewById(rootView, id);
      if (mainMeasureDeltaText == null) {
        break missingId;
      }

      id = R.id.mainMeasureText;
      DCTextView mainMeasureText = ViewBindings.findChildViewById(rootView, id);
      if (mainMeasureText == null) {
        break missingId;
      }

      id = R.id.monthButton;
      Button monthButton = ViewBindings.findChildViewById(rootView, id);
      if (monthButton == null) {
        break missingId;
      }

      id = R.id.periodDescriptionText;
      DCTextView periodDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (periodDescriptionText == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      // Declared as ConstraintLayout, so the view under relativeLayout must be a ConstraintLayout
      // or a subclass for this assignment to succeed.
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.secondMeasureText;
      DCTextView secondMeasureText = ViewBindings.findChildViewById(rootView, id);
      if (secondMeasureText == null) {
        break missingId;
      }

      id = R.id.thirdMeasureText;
      DCTextView thirdMeasureText = ViewBindings.findChildViewById(rootView, id);
      if (thirdMeasureText == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.weekButton;
      Button weekButton = ViewBindings.findChildViewById(rootView, id);
      if (weekButton == null) {
        break missingId;
      }

      // Lookups run in a fixed sequence: if weightChartView and yearButton were both absent, the
      // exception would name weightChartView, since the break happens at the first gap and later
      // ids are never tried.
      id = R.id.weightChartView;
      WeightChartView weightChartView = ViewBindings.findChildViewById(rootView, id);
      if (weightChartView == null) {
        break missingId;
      }

      id = R.id.weightMetricSpinner;
      OpenAwareSpinner weightMetricSpinner = ViewBindings.findChildViewById(rootView, id);
      if (weightMetricSpinner == null) {
        break missingId;
      }

      id = R.id.weightPinchInterceptor;
      InterceptPinchFrameLayout weightPinchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (weightPinchInterceptor == null) {
        break missingId;
      }

      id = R.id.weightProgress;
      ProgressBar weightProgress = ViewBindings.findChildViewById(rootView, id);
      if (weightProgress == null) {
        break missingId;
      }

      id = R.id.weightSpinnerContainer;
      LinearLayout weightSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (weightSpinnerContainer == null) {
        break missingId;
      }

      id = R.id.yearButton;
      Button yearButton = ViewBindings.findChildViewById(rootView, id);
      if (yearButton == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MyWeightBinding((LinearLayout) rootView, actionsMore, bottomDivider,
          deltaDescriptionText, displayTitleTextView, emptyMessage, mainMeasureDeltaText,
          mainMeasureText, monthButton, periodDescriptionText, relativeLayout, secondMeasureText,
          thirdMeasureText, topDivider, weekButton, weightChartView, weightMetricSpinner,
          weightPinchInterceptor, weightProgress, weightSpinnerContainer, yearButton);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, so callers cannot tell a missing child from
    // other null errors by exception type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
