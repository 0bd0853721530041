/*
 * Binds the inclined header widget, a ConstraintLayout holding a guideline, a dash view and a
 * DCTextView title. bind looks up those three children in order and throws with the missing id's
 * name if any is absent. It exposes the root a second time as the container field.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class InclinedHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View inclinedDash;

  @NonNull
  public final DCTextView inclinedHeaderTitle;

  @NonNull
  public final ConstraintLayout container;

  /**
   * container and rootView receive the same object from bind, so both fields point at one
   * ConstraintLayout.
   */
  private InclinedHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull View inclinedDash, @NonNull DCTextView inclinedHeaderTitle,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.inclinedDash = inclinedDash;
    this.inclinedHeaderTitle = inclinedHeaderTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InclinedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation; whether the header is added to it is
    // decided separately by attachToParent.
    View root = inflater.inflate(R.layout.widget_header_inclined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclinedHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.inclined_dash;
      // inclinedDash stays an untyped View, so no cast can fail for it, and any widget with this
      // id satisfies the binding.
      View inclinedDash = ViewBindings.findChildViewById(rootView, id);
      if (inclinedDash == null) {
        break missingId;
      }

      id = R.id.inclined_header_title;
      DCTextView inclinedHeaderTitle = (DCTextView) ViewBindings.findChildViewById(rootView, id);
      if (inclinedHeaderTitle == null) {
        break missingId;
      }

      // The root is reused rather than searched for, because findChildViewById only scans the
      // root's descendants.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new InclinedHeaderBinding((ConstraintLayout) rootView, guideline, inclinedDash,
          inclinedHeaderTitle, container);
    }
    // If the guideline and dash are present but the title is missing, id is
    // R.id.inclined_header_title here and the exception carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
