/*
 * Wraps the inflated widget_section_placeholder_view layout, holding its background image, an
 * empty-state group with title and description, an error text, an overlay view, a progress bar and
 * the root itself. Both inflate methods inflate the layout and pass the root to bind. bind looks
 * up seven children by id in a fixed order, throwing at the first one missing, and only then casts
 * the root, which serves as both rootView and placeholderRoot.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class WidgetSectionPlaceholderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView placeholderBackground;

  @NonNull
  public final LinearLayout placeholderEmpty;

  @NonNull
  public final DCTextView placeholderEmptyDescription;

  @NonNull
  public final DCTextView placeholderEmptyTitle;

  @NonNull
  public final DCTextView placeholderError;

  /**
   * Typed as a plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View placeholderOverlay;

  @NonNull
  public final ProgressBar placeholderProgress;

  /**
   * Same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final ConstraintLayout placeholderRoot;

  private WidgetSectionPlaceholderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView placeholderBackground, @NonNull LinearLayout placeholderEmpty,
      @NonNull DCTextView placeholderEmptyDescription,
      @NonNull DCTextView placeholderEmptyTitle, @NonNull DCTextView placeholderError,
      @NonNull View placeholderOverlay, @NonNull ProgressBar placeholderProgress,
      @NonNull ConstraintLayout placeholderRoot) {
    this.rootView = rootView;
    this.placeholderBackground = placeholderBackground;
    this.placeholderEmpty = placeholderEmpty;
    this.placeholderEmptyDescription = placeholderEmptyDescription;
    this.placeholderEmptyTitle = placeholderEmptyTitle;
    this.placeholderError = placeholderError;
    this.placeholderOverlay = placeholderOverlay;
    this.placeholderProgress = placeholderProgress;
    this.placeholderRoot = placeholderRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSectionPlaceholderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSectionPlaceholderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching yields parent-derived layout parameters and
    // returns the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.widget_section_placeholder_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSectionPlaceholderViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure path after the labeled block can name
    // the missing view.
    int id;
    missingId: {
      id = R.id.placeholder_background;
      // A view found under this id but of another type throws ClassCastException at this
      // assignment instead of the missing-id exception.
      ImageView placeholderBackground = rootView.findViewById(id);
      if (placeholderBackground == null) {
        break missingId;
      }

      id = R.id.placeholder_empty;
      LinearLayout placeholderEmpty = rootView.findViewById(id);
      if (placeholderEmpty == null) {
        break missingId;
      }

      id = R.id.placeholder_empty_description;
      DCTextView placeholderEmptyDescription = rootView.findViewById(id);
      if (placeholderEmptyDescription == null) {
        break missingId;
      }

      id = R.id.placeholder_empty_title;
      DCTextView placeholderEmptyTitle = rootView.findViewById(id);
      if (placeholderEmptyTitle == null) {
        break missingId;
      }

      id = R.id.placeholder_error;
      DCTextView placeholderError = rootView.findViewById(id);
      if (placeholderError == null) {
        break missingId;
      }

      id = R.id.placeholder_overlay;
      // The only lookup with no type constraint beyond View, so it can fail only when the id is
      // absent.
      View placeholderOverlay = rootView.findViewById(id);
      if (placeholderOverlay == null) {
        break missingId;
      }

      id = R.id.placeholder_progress;
      ProgressBar placeholderProgress = rootView.findViewById(id);
      if (placeholderProgress == null) {
        break missingId;
      }

      // The cast comes after all seven lookups, so a missing child is reported before a root of
      // the wrong type would raise ClassCastException.
      ConstraintLayout placeholderRoot = (ConstraintLayout) rootView;

      // Reached only when every lookup succeeded; the root is passed twice, as the private
      // rootView and as placeholderRoot.
      return new WidgetSectionPlaceholderViewBinding((ConstraintLayout) rootView,
          placeholderBackground, placeholderEmpty, placeholderEmptyDescription,
          placeholderEmptyTitle, placeholderError, placeholderOverlay, placeholderProgress,
          placeholderRoot);
    }
    // For example, a layout lacking placeholder_overlay passes five lookups, breaks on the sixth,
    // and the message names placeholder_overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
