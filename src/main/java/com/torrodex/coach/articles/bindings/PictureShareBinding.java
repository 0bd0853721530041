/*
 * Binds the picture share activity layout: a LinearLayout root holding a header text, a toolbar
 * and two FrameLayouts. The one-argument inflate delegates with no parent and no attaching. The
 * three-argument form inflates and attaches when asked. Both end in bind, which resolves the four
 * children in order and throws with the name of the first one missing.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class PictureShareBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so the layout root must
   * be one.
   */
  private final LinearLayout rootView;

  public final FrameLayout pictureShareContainer;

  public final DCTextView pictureShareHeader;

  public final Toolbar pictureShareToolbar;

  public final FrameLayout pictureShareToolbarFrame;

  private PictureShareBinding(LinearLayout rootView, FrameLayout pictureShareContainer,
      DCTextView pictureShareHeader, Toolbar pictureShareToolbar,
      FrameLayout pictureShareToolbarFrame) {
    this.rootView = rootView;
    this.pictureShareContainer = pictureShareContainer;
    this.pictureShareHeader = pictureShareHeader;
    this.pictureShareToolbar = pictureShareToolbar;
    this.pictureShareToolbarFrame = pictureShareToolbarFrame;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, no parent supplies layout parameters and addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here so root is the layout's own LinearLayout, even when a parent is given.
    View root = inflater.inflate(R.layout.activity_picture_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureShareBinding bind(@NonNull View view) {
    int id;
    // Lookup order is container, header, toolbar, then toolbar frame. For example, a layout
    // without pictureShareToolbar fails with that name, and the frame is never checked.
    missingId: {
      id = R.id.pictureShareContainer;
      FrameLayout pictureShareContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (pictureShareContainer == null) {
        break missingId;
      }

      id = R.id.pictureShareHeader;
      DCTextView pictureShareHeader = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (pictureShareHeader == null) {
        break missingId;
      }

      id = R.id.pictureShareToolbar;
      Toolbar pictureShareToolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (pictureShareToolbar == null) {
        break missingId;
      }

      id = R.id.pictureShareToolbarFrame;
      FrameLayout pictureShareToolbarFrame = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (pictureShareToolbarFrame == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a missing child is reported
      // before a wrong root type could throw ClassCastException.
      return new PictureShareBinding((LinearLayout) view, pictureShareContainer, pictureShareHeader, pictureShareToolbar, pictureShareToolbarFrame);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
