/*
 * Gives typed access to the size-entry onboarding contents under a ConstraintLayout root: a page
 * indicator, two TypefaceNumberPicker instances, a dot TextView, the LinearLayout picker container
 * and two more text views. inflate creates the tree and hands it to bind. bind resolves each of
 * the seven children by ID and either returns a binding holding them or throws.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.CircularPageIndicator;
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;
import com.geonaute.geonaute.R;

public final class OnboardingSizeContentsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CircularPageIndicator onboardingSizePageIndicator;

  public final TypefaceNumberPicker pickerDecimal;

  public final TextView pickerDecimalDot;

  public final TypefaceNumberPicker pickerInteger;

  public final LinearLayout pickerView;

  public final TextView sizeDescriptionText;

  public final TextView unitView;

  private OnboardingSizeContentsBinding(ConstraintLayout rootView,
      CircularPageIndicator onboardingSizePageIndicator, TypefaceNumberPicker pickerDecimal,
      TextView pickerDecimalDot, TypefaceNumberPicker pickerInteger, LinearLayout pickerView,
      TextView sizeDescriptionText, TextView unitView) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The seven lookups run in field order, and each assignment to id comes before its lookup, so
   * after a break the shared id variable names the child that was missing. Example: if
   * pickerInteger is absent, the first three lookups succeed, id is set to R.id.pickerInteger, the
   * null check breaks, and the message reports that name.
   */
  public static OnboardingSizeContentsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.onboardingSizePageIndicator;
      CircularPageIndicator onboardingSizePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSizePageIndicator == null) {
        break missingId;
      }

      id = R.id.pickerDecimal;
      TypefaceNumberPicker pickerDecimal = ViewBindings.findChildViewById(rootView, id);
      if (pickerDecimal == null) {
        break missingId;
      }

      id = R.id.pickerDecimalDot;
      TextView pickerDecimalDot = ViewBindings.findChildViewById(rootView, id);
      if (pickerDecimalDot == null) {
        break missingId;
      }

      id = R.id.pickerInteger;
      TypefaceNumberPicker pickerInteger = ViewBindings.findChildViewById(rootView, id);
      if (pickerInteger == null) {
        break missingId;
      }

      id = R.id.pickerView;
      LinearLayout pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.sizeDescriptionText;
      TextView sizeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (sizeDescriptionText == null) {
        break missingId;
      }

      id = R.id.unitView;
      TextView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // Reached only when all seven views are non-null. The cast requires the root to be a
      // ConstraintLayout.
      return new OnboardingSizeContentsBinding((ConstraintLayout) rootView,
          onboardingSizePageIndicator, pickerDecimal, pickerDecimalDot, pickerInteger, pickerView,
          sizeDescriptionText, unitView);
    }
    // The message joins a fixed prefix with the resource name of the last ID tried, which is
    // always the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OnboardingSizeContentsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against parent but not attached, so adding it is left to the
    // attachToParent branch. When that flag is false, the caller is responsible for adding the
    // returned root.
    View root = inflater.inflate(R.layout.include_fragment_onboarding_size_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
