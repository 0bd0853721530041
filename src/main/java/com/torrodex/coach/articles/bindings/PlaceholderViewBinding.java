/*
 * Binds a section placeholder widget: a ConstraintLayout root with a background image, an overlay
 * view, a progress bar, an error text, and an empty-state group with title and description texts.
 * bind resolves the seven children in order, throws naming the first missing one, and otherwise
 * returns a holder. inflate comes after bind in the class but also ends by calling it.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class PlaceholderViewBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView placeholderBackground;

  public final LinearLayout placeholderEmpty;

  public final DCTextView placeholderEmptyDescription;

  public final DCTextView placeholderEmptyTitle;

  public final DCTextView placeholderError;

  /**
   * Typed as a plain View, so any view class under placeholder_overlay passes the lookup.
   */
  public final View placeholderOverlay;

  public final ProgressBar placeholderProgress;

  /**
   * The root itself, not a child. bind assigns the same view to containerLayout and rootView, so
   * this equals getRoot().
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  private PlaceholderViewBinding(ConstraintLayout rootView, ImageView placeholderBackground,
      LinearLayout placeholderEmpty, DCTextView placeholderEmptyDescription,
      DCTextView placeholderEmptyTitle, DCTextView placeholderError, View placeholderOverlay,
      ProgressBar placeholderProgress, @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.placeholderBackground = placeholderBackground;
    this.placeholderEmpty = placeholderEmpty;
    this.placeholderEmptyDescription = placeholderEmptyDescription;
    this.placeholderEmptyTitle = placeholderEmptyTitle;
    this.placeholderError = placeholderError;
    this.placeholderOverlay = placeholderOverlay;
    this.placeholderProgress = placeholderProgress;
    this.containerLayout = containerLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderViewBinding bind(@NonNull View view) {
    int id;
    // The seven lookups run from placeholder_background through placeholder_progress, in field
    // order. The first null breaks out with id still naming that child, and the children after it
    // are never searched.
    missingId: {
      id = R.id.placeholder_background;
      ImageView placeholderBackground = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (placeholderBackground == null) {
        break missingId;
      }

      id = R.id.placeholder_empty;
      LinearLayout placeholderEmpty = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (placeholderEmpty == null) {
        break missingId;
      }

      id = R.id.placeholder_empty_description;
      DCTextView placeholderEmptyDescription = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (placeholderEmptyDescription == null) {
        break missingId;
      }

      id = R.id.placeholder_empty_title;
      DCTextView placeholderEmptyTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (placeholderEmptyTitle == null) {
        break missingId;
      }

      id = R.id.placeholder_error;
      DCTextView placeholderError = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (placeholderError == null) {
        break missingId;
      }

      id = R.id.placeholder_overlay;
      View placeholderOverlay = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (placeholderOverlay == null) {
        break missingId;
      }

      id = R.id.placeholder_progress;
      ProgressBar placeholderProgress = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (placeholderProgress == null) {
        break missingId;
      }

      // This cast and the one below happen only after every child is found, so a missing child is
      // reported before a wrong root type would throw ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) view;

      return new PlaceholderViewBinding((ConstraintLayout) view, placeholderBackground,
          placeholderEmpty, placeholderEmptyDescription, placeholderEmptyTitle, placeholderError,
          placeholderOverlay, placeholderProgress, containerLayout);
    }
    // For example, a layout lacking placeholder_error produces a message ending in its
    // package:type/entry name, ending in id/placeholder_error.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlaceholderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's ConstraintLayout rather than
    // parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.widget_section_placeholder_view, parent, false);
    // When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
