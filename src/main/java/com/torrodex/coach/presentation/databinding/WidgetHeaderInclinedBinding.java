/*
 * Binds the widget_header_inclined layout's guideline, dash view and header title to typed fields,
 * with the root ConstraintLayout stored both as the root and as inclinedRoot. inflate creates the
 * tree and passes the root to bind, which searches the three child ids in order. It throws naming
 * the first one absent, or builds the binding when all are found.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class WidgetHeaderInclinedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View inclinedDash;

  @NonNull
  public final DCTextView inclinedHeaderTitle;

  /**
   * Refers to the same ConstraintLayout as the root; bind assigns it from the root without a
   * search.
   */
  @NonNull
  public final ConstraintLayout inclinedRoot;

  private WidgetHeaderInclinedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull View inclinedDash,
      @NonNull DCTextView inclinedHeaderTitle, @NonNull ConstraintLayout inclinedRoot) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.inclinedDash = inclinedDash;
    this.inclinedHeaderTitle = inclinedHeaderTitle;
    this.inclinedRoot = inclinedRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHeaderInclinedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHeaderInclinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.widget_header_inclined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHeaderInclinedBinding bind(@NonNull View rootView) {
    int id;
    // If guideline is absent, the search stops there and the message names guideline even when the
    // dash and title are missing too.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.inclined_dash;
      View inclinedDash = rootView.findViewById(id);
      if (inclinedDash == null) {
        break missingId;
      }

      id = R.id.inclined_header_title;
      DCTextView inclinedHeaderTitle = rootView.findViewById(id);
      if (inclinedHeaderTitle == null) {
        break missingId;
      }

      // Not searched by id, so it cannot fail as missing; a root that is not a ConstraintLayout
      // throws ClassCastException instead.
      ConstraintLayout inclinedRoot = (ConstraintLayout) rootView;

      return new WidgetHeaderInclinedBinding((ConstraintLayout) rootView, guideline, inclinedDash,
          inclinedHeaderTitle, inclinedRoot);
    }
    // id still holds the child id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
