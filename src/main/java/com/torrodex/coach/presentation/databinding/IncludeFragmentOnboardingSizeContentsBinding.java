/*
 * Gives typed access to the seven required views of the include_fragment_onboarding_size_contents
 * layout: a page indicator, two number pickers with a dot label, their containing row, a
 * description and a unit label. The inflate overloads create the view tree and delegate to bind.
 * bind resolves each child by id in a fixed order and builds the binding only when all are found.
 * The root is held privately and exposed through getRoot as a ConstraintLayout.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.CircularPageIndicator;
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;

public final class IncludeFragmentOnboardingSizeContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularPageIndicator onboardingSizePageIndicator;

  @NonNull
  public final TypefaceNumberPicker pickerDecimal;

  @NonNull
  public final TextView pickerDecimalDot;

  @NonNull
  public final TypefaceNumberPicker pickerInteger;

  @NonNull
  public final LinearLayout pickerView;

  @NonNull
  public final TextView sizeDescriptionText;

  @NonNull
  public final TextView unitView;

  private IncludeFragmentOnboardingSizeContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularPageIndicator onboardingSizePageIndicator,
      @NonNull TypefaceNumberPicker pickerDecimal, @NonNull TextView pickerDecimalDot,
      @NonNull TypefaceNumberPicker pickerInteger, @NonNull LinearLayout pickerView,
      @NonNull TextView sizeDescriptionText, @NonNull TextView unitView) {
    this.rootView = rootView;
    this.onboardingSizePageIndicator = onboardingSizePageIndicator;
    this.pickerDecimal = pickerDecimal;
    this.pickerDecimalDot = pickerDecimalDot;
    this.pickerInteger = pickerInteger;
    this.pickerView = pickerView;
    this.sizeDescriptionText = sizeDescriptionText;
    this.unitView = unitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentOnboardingSizeContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until some
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentOnboardingSizeContentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. The addView below attaches the root, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_fragment_onboarding_size_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentOnboardingSizeContentsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Children are looked up in a fixed order, and the first null ends the search, so only the
    // first missing id is reported. For example, if pickerDecimal and unitView were both missing,
    // id would stay R.id.pickerDecimal and the later lookups would never run.
    missingId: {
      id = R.id.onboardingSizePageIndicator;
      CircularPageIndicator onboardingSizePageIndicator = rootView.findViewById(id);
      if (onboardingSizePageIndicator == null) {
        break missingId;
      }

      id = R.id.pickerDecimal;
      TypefaceNumberPicker pickerDecimal = rootView.findViewById(id);
      if (pickerDecimal == null) {
        break missingId;
      }

      id = R.id.pickerDecimalDot;
      TextView pickerDecimalDot = rootView.findViewById(id);
      if (pickerDecimalDot == null) {
        break missingId;
      }

      id = R.id.pickerInteger;
      TypefaceNumberPicker pickerInteger = rootView.findViewById(id);
      if (pickerInteger == null) {
        break missingId;
      }

      id = R.id.pickerView;
      LinearLayout pickerView = rootView.findViewById(id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.sizeDescriptionText;
      TextView sizeDescriptionText = rootView.findViewById(id);
      if (sizeDescriptionText == null) {
        break missingId;
      }

      id = R.id.unitView;
      TextView unitView = rootView.findViewById(id);
      if (unitView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose top element is another type fails
      // here with a ClassCastException even when every child was found.
      return new IncludeFragmentOnboardingSizeContentsBinding((ConstraintLayout) rootView,
          onboardingSizePageIndicator, pickerDecimal, pickerDecimalDot, pickerInteger, pickerView,
          sizeDescriptionText, unitView);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the exception
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
