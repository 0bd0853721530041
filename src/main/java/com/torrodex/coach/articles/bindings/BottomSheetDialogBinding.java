/*
 * Binds a bottom sheet layout with a ConstraintLayout root to four typed child views: a frame
 * container, a scroll view, a handle image and a title. inflate builds the tree and delegates to
 * bind, and bind checks each child in turn and returns a binding only when all four are found.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class BottomSheetDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout contentContainer;

  public final ScrollView contentScrollContainer;

  public final ImageView handleBar;

  public final AppCompatTextView title;

  private BottomSheetDialogBinding(ConstraintLayout rootView,
      FrameLayout contentContainer, ScrollView contentScrollContainer,
      ImageView handleBar, AppCompatTextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.contentScrollContainer = contentScrollContainer;
    this.handleBar = handleBar;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomSheetDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetDialogBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds the first child not found, in
    // the order contentContainer, contentScrollContainer, handle_bar, title.
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentScrollContainer;
      ScrollView contentScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollContainer == null) {
        break missingId;
      }

      id = R.id.handle_bar;
      ImageView handleBar = ViewBindings.findChildViewById(rootView, id);
      if (handleBar == null) {
        break missingId;
      }

      // The title id is read from the other R class, named in full, not from the imported one.
      id = com.instabug.all.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetDialogBinding((ConstraintLayout) rootView, contentContainer,
          contentScrollContainer, handleBar, title);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
