/*
 * Binds the views of R.layout.fragment_my_weight: measure and description texts, three period
 * buttons, a metric spinner, a weight chart inside a pinch-intercepting frame, a progress bar and
 * an empty-state message. inflate turns the layout into a tree whose root must be a LinearLayout.
 * bind then resolves nineteen child ids in alphabetical order and builds the binding only if all
 * are found. A missing id aborts with a NullPointerException naming the first absent resource. A
 * view of the wrong class under an id fails with ClassCastException at its own lookup.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.main.report.followup.chart.weight.view.WeightChartView;
import com.torrodex.coach.presentation.main.report.followup.weight.gesture.InterceptPinchFrameLayout;

public final class FragmentMyWeightBinding implements ViewBinding {
  /**
   * Unlike the frame roots of the other layouts here, this root is a LinearLayout, and getRoot
   * returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionsMore;

  /**
   * Held as a plain View, as is topDivider, so only View methods are available through it without
   * a cast.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * Six fields use DCTextView; their lookups cast straight to it, so the layout must declare those
   * ids with that class.
   */
  @NonNull
  public final DCTextView deltaDescriptionText;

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

  /**
   * Typed as ConstraintLayout despite its name; the lookup below casts to ConstraintLayout.
   */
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
  public final Spinner weightMetricSpinner;

  @NonNull
  public final InterceptPinchFrameLayout weightPinchInterceptor;

  @NonNull
  public final ProgressBar weightProgress;

  @NonNull
  public final LinearLayout weightSpinnerContainer;

  @NonNull
  public final Button yearButton;

  private FragmentMyWeightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionsMore, @NonNull View bottomDivider,
      @NonNull DCTextView deltaDescriptionText, @NonNull TextView emptyMessage,
      @NonNull DCTextView mainMeasureDeltaText, @NonNull DCTextView mainMeasureText,
      @NonNull Button monthButton, @NonNull DCTextView periodDescriptionText,
      @NonNull ConstraintLayout relativeLayout, @NonNull DCTextView secondMeasureText,
      @NonNull DCTextView thirdMeasureText, @NonNull View topDivider, @NonNull Button weekButton,
      @NonNull WeightChartView weightChartView, @NonNull Spinner weightMetricSpinner,
      @NonNull InterceptPinchFrameLayout weightPinchInterceptor,
      @NonNull ProgressBar weightProgress, @NonNull LinearLayout weightSpinnerContainer,
      @NonNull Button yearButton) {
    this.rootView = rootView;
    this.actionsMore = actionsMore;
    this.bottomDivider = bottomDivider;
    this.deltaDescriptionText = deltaDescriptionText;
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
  public static FragmentMyWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root LinearLayout gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyWeightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionsMore;
      ImageButton actionsMore = rootView.findViewById(id);
      if (actionsMore == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      // A plain View lookup, so any view class satisfies this id; only presence is checked.
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.deltaDescriptionText;
      DCTextView deltaDescriptionText = rootView.findViewById(id);
      if (deltaDescriptionText == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = rootView.findViewById(id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.mainMeasureDeltaText;
      DCTextView mainMeasureDeltaText = rootView.findViewById(id);
      if (mainMeasureDeltaText == null) {
        break missingId;
      }

      id = R.id.mainMeasureText;
      DCTextView mainMeasureText = rootView.findViewById(id);
      if (mainMeasureText == null) {
        break missingId;
      }

      id = R.id.monthButton;
      Button monthButton = rootView.findViewById(id);
      if (monthButton == null) {
        break missingId;
      }

      id = R.id.periodDescriptionText;
      DCTextView periodDescriptionText = rootView.findViewById(id);
      if (periodDescriptionText == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.secondMeasureText;
      DCTextView secondMeasureText = rootView.findViewById(id);
      if (secondMeasureText == null) {
        break missingId;
      }

      id = R.id.thirdMeasureText;
      DCTextView thirdMeasureText = rootView.findViewById(id);
      if (thirdMeasureText == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.weekButton;
      Button weekButton = rootView.findViewById(id);
      if (weekButton == null) {
        break missingId;
      }

      id = R.id.weightChartView;
      // The chart and the pinch-intercepting frame below are project classes; the generic lookup
      // casts at assignment, so a mismatched class in the layout throws ClassCastException here.
      WeightChartView weightChartView = rootView.findViewById(id);
      if (weightChartView == null) {
        break missingId;
      }

      id = R.id.weightMetricSpinner;
      Spinner weightMetricSpinner = rootView.findViewById(id);
      if (weightMetricSpinner == null) {
        break missingId;
      }

      id = R.id.weightPinchInterceptor;
      InterceptPinchFrameLayout weightPinchInterceptor = rootView.findViewById(id);
      if (weightPinchInterceptor == null) {
        break missingId;
      }

      id = R.id.weightProgress;
      ProgressBar weightProgress = rootView.findViewById(id);
      if (weightProgress == null) {
        break missingId;
      }

      id = R.id.weightSpinnerContainer;
      LinearLayout weightSpinnerContainer = rootView.findViewById(id);
      if (weightSpinnerContainer == null) {
        break missingId;
      }

      id = R.id.yearButton;
      // Last check; if both weekButton and yearButton are absent, the earlier break reports
      // weekButton and this lookup never runs.
      Button yearButton = rootView.findViewById(id);
      if (yearButton == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout. Arguments must follow the constructor order exactly.
      // Three Buttons, six DCTextViews and two plain Views share types, so a swap among them would
      // still compile.
      return new FragmentMyWeightBinding((LinearLayout) rootView, actionsMore, bottomDivider,
          deltaDescriptionText, emptyMessage, mainMeasureDeltaText, mainMeasureText, monthButton,
          periodDescriptionText, relativeLayout, secondMeasureText, thirdMeasureText, topDivider,
          weekButton, weightChartView, weightMetricSpinner, weightPinchInterceptor, weightProgress,
          weightSpinnerContainer, yearButton);
    }
    // id still holds the resource id that caused the break, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
